/*
 * Defines seven environment codes, 0 to 6, as an IntDef annotation. Its SOURCE retention means it
 * checks annotated Ints only at lint time.
 */
package com.bridalix.arch.gateway.protocol

@androidx.annotation.IntDef(
        MXEnv.ENV_DEV,
        MXEnv.ENV_TEST_1,
        MXEnv.ENV_TEST_2,
        MXEnv.ENV_PRE,
        MXEnv.ENV_RELEASE,
        MXEnv.ENV_PRODUCT,
        MXEnv.ENV_STABLE,
)
@Retention(AnnotationRetention.SOURCE)
annotation class MXEnv {
    companion object {
        const val ENV_DEV = 0
        const val ENV_TEST_1 = 1
        const val ENV_TEST_2 = 2
        const val ENV_PRE = 3
        const val ENV_RELEASE = 4
        const val ENV_PRODUCT = 5
        const val ENV_STABLE = 6
    }
}
