package app.media

import com.bumptech.glide.Glide
import com.idlefish.flutterboost.FlutterBoost
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

/**
 * Observable source that has Glide fetch a video cover as a file and emits its local path once.
 */
class VideoCoverSubscribe(private val coverUrl: String) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val builder = Glide.with(FlutterBoost.instance().currentActivity())
                .asFile()
                .load(coverUrl)
        // The request asks for 100 by 100, and get() blocks, so this must be subscribed off the
        // main thread.
        val future = builder.submit(100, 100)
        val file: File = future.get()
        emitter.onNext(file.path)
    }

}
