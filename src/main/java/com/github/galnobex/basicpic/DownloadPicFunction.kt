/*
 * Writes a downloaded response body to a file and emits that file as an Observable.
 */
package com.github.galnobex.basicpic

import android.os.Environment
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import okhttp3.ResponseBody

internal class DownloadPicFunction(private val controller: IconController, private val savePath: String?) : Function<ResponseBody, Observable<File>> {

    @Throws(Exception::class)
    override fun apply(t: ResponseBody): Observable<File> {
        // A negative length, which OkHttp reports when the length is unknown, becomes an error.
        if (t.contentLength() < 0) {
            return Observable.error(NullPointerException());
        }
        // A null or empty savePath falls back to a time-stamped jpg in the public DCIM folder.
        val path = if (TextUtils.isEmpty(savePath)) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/pic_" + System.currentTimeMillis() + ".jpg"
        } else {
            savePath
        }

        val file = File(path)
        val bs = t.bytes()
        file.writeBytes(bs)
        return Observable.just(file)
    }
}
