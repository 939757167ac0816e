/*
 * Maps MIME type strings to dotted file extensions; unknown types give null on lookup, and both
 * video/mpeg4 and video/mp4 map to .mp4.
 */
package com.github.galnobex.net.file

val extensionMap = mapOf(
"application/vnd.android.package-archive" to ".apk",
"java/*" to ".class",
"text/css" to ".css",
"image/gif" to ".gif",
"text/html" to ".html",
"application/x-jpg" to ".jpg",
"image/jpeg" to ".jpeg",
"text/xml" to ".xml",
"image/png" to ".png",
"video/mpg" to ".mpeg",
"audio/mp3" to ".mp3",
"video/mpeg4" to ".mp4",
"video/mp4" to ".mp4",
"video/avi" to ".avi"
)
