/*
 * Lists the URL paths that belong to Flutter pages and rewrites URLs onto the Flutter scheme;
 * XRouter and XRouterInterceptor both call it.
 */
package com.bridalix.x.router.define

import android.net.Uri

/**
 *
 *
 * 定义一些需要跳转到Flutter界面路由
 *
 *
 */
object XFlutterRoute {
    const val FLUTTER_SCHEMA_URL = "xapp://flutter.app.example"

    private val flutterPaths: List<String> = listOf(
        "/personalCenter"
        , "/discover"
        , "/accountSettings"
        , "/aboutUs"
        , "/personalInfo"
    )

    fun toFlutterUrl(url: String): String {
        if (url.startsWith(FLUTTER_SCHEMA_URL, true)) {
            return url
        }
        return FLUTTER_SCHEMA_URL + Uri.parse(url).path
    }

    /**
     * Prefix match ignoring case, so "/discoverMore" also counts as "/discover".
     */
    fun isFlutterPath(url: String?): Boolean {
        val uri = Uri.parse(url)
        uri.path?.let { path ->
            flutterPaths.forEach { p ->
                if (path.startsWith(p, true)) {
                    return true
                }
            }
        }
        return false
    }
}
