package com.bridalix.arch.upgrade.protocol.options

/**
 * desc: 升级更新通用选项
 */
class UpgradeOptions
