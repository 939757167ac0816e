/*
 * Class-level annotation kept at runtime so its name, code and desc can be read into MarkPageArgs;
 * code and desc default to empty strings.
 */
package com.bridalix.arch.mark.protocol.bean.annotaion

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Page(
    /**
     * 页面名称
     */
   val name: String,
    /**
     * 页面id
     */
    val code: String = "",
    /**
     * 页面备注
     */
    val desc: String = ""
)
