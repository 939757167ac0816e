/*
 * Holds one shared controller, created lazily; its getErrorDelegate installs the default delegate
 * on first use and returns that same delegate afterwards.
 */
package com.github.galnobex.basic.base.exception

class ErrorDelegateController private constructor() {

    private var errorDelegate: IErrorDelegate? = null

    fun getErrorDelegate(): IErrorDelegate {
        if (errorDelegate == null) {
            errorDelegate = DefaultErrorDelegateImpl()
        }
        return errorDelegate!!
    }

    companion object {
        @Volatile
        private var instance: ErrorDelegateController? = null

        fun getInstance(): ErrorDelegateController {
            if (instance == null) {
                synchronized(ErrorDelegateController::class.java) {
                    // Checked again inside the lock, so two threads that both saw null create only
                    // one controller.
                    if (instance == null) {
                        instance = ErrorDelegateController()
                    }
                }
            }
            return instance!!
        }
    }


}
