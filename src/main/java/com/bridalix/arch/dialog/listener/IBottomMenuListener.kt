/*
 * Callback reporting a tapped menu entry's name and list position.
 */
package com.bridalix.arch.dialog.listener

/**
 * IBottomMenuListener
 * 抽屉菜单监听接口
 */
interface IBottomMenuListener {
    fun onMenuClick(menuName: String?, position: Int)
}
