/*
 * Filters a file by its image header: a file whose header decodes as a bitmap produces an empty
 * Observable, and any other file is emitted once.
 */
package com.github.galnobex.basicpic

import android.graphics.BitmapFactory

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.io.File
import java.io.FileInputStream

class PicRepositoryImplInnerCompress1 : Function<File, Observable<File>> {
    override fun apply(file: File): Observable<File> {
        val options = BitmapFactory.Options()
        // A bounds-only decode reads just the header into outWidth and outHeight and allocates no
        // pixel memory.
        options.inJustDecodeBounds = true
        options.inSampleSize = 1
        // use closes the stream even if decodeStream throws.
        FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }
        // outWidth is -1 when the header cannot be decoded. For example, a text file gives -1 and
        // is emitted, while a 100-pixel-wide JPEG gives 100 and is dropped.
        if (options.outWidth > 0) {
            return Observable.empty()
        }
        return Observable.just(file)
    }
}
