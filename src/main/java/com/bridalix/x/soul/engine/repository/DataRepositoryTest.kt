/*
 * Declares a class with an empty companion object and no members.
 */
package com.bridalix.x.soul.engine.repository

/**
 * 仓库 数据
 */
class DataRepositoryTest {

    companion object {
    }
}
