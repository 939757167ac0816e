/*
 * Observable source that has Glide download an image at the shared width and height, then emits
 * the local file path once without calling onComplete.
 */
package app.media

import com.bumptech.glide.Glide
import com.idlefish.flutterboost.FlutterBoost
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import kotlin.jvm.internal.Ref

class ThumbnailSubscribe(private val url: Ref.ObjectRef<String>, private val width: Ref.IntRef, private val height: Ref.IntRef) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // The refs are read at subscribe time, so changes made to them before subscribing take
        // effect.
        val future = Glide.with(FlutterBoost.instance().currentActivity())
                .download(url.element)
                .submit(width.element, height.element)
        // get() blocks until the download ends, so subscribe must run off the main thread; a
        // failure throws and reaches subscribers as onError.
        val file: File = future.get()
        emitter.onNext(file.path)
    }

}
