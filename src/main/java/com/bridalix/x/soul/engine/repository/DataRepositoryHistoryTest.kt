package com.bridalix.x.soul.engine.repository

/**
 * 会话历史消息数据管理
 * * 测试类 数据仓库
 */
class DataRepositoryHistoryTest {

    /**
     * The companion object is empty, so this class has no static members.
     */
    companion object {
    }
}
