package app.media

import com.bumptech.glide.Glide
import com.idlefish.flutterboost.FlutterBoost
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

class VideoCoverSubscribe(private val coverUrl: String) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val builder = Glide.e(FlutterBoost.LazyHolder.a.a)
                .c()
        // set the request's model directly and mark it as set
        builder.j = coverUrl
        builder.n = true
        // Fixed 100 by 100 size; emits one path and never completes.
        val future = builder.d(100, 100)
        val file: File = future.get()
        emitter.onNext(file.path)
    }

}
