/*
 * Process-wide trailer URL, cover and title strings, each starting empty and freely reassignable.
 */
package com.bridalix.x.home.utils

class LiveTrailerHelper {
    companion object{

        var trailerUrl = ""
        var trailerCover = ""
        var trailerTitle = ""

    }
}
