/*
 * Empty open class that paged response types can extend.
 */
package com.github.galnobex.router.response

open class PageResponseDTO {
}
