package com.github.galnobex.basic.base.dialog

/**
 * What FlowerDialogManager answers to.
 */
interface IFlowerDialogCallBack
