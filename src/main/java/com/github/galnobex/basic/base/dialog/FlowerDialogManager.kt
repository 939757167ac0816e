/*
 * Implements the dialog callback interface and logging, with only an empty companion object.
 */
package com.github.galnobex.basic.base.dialog

import com.github.galnobex.utils.kt.RDLogger

class FlowerDialogManager : IFlowerDialogCallBack, RDLogger {
    companion object
}
