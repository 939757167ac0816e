/*
 * Sets the given service number, which may be null, on a chat router builder; accept throws if t
 * is not a ChatActivityRouter.Builder.
 */
package app.chat.service

import com.welrerio.im.ui.chat.ChatActivityRouter

import io.reactivex.functions.Consumer

/**
 * 为聊天页设置服务号
 */
class ChatServiceNumberConsumer(private val serviceNumber:String?) : Consumer<Any> {

    override fun accept(t: Any) {
        (t as ChatActivityRouter.Builder)
            ?.serviceNumber(serviceNumber)
    }
}
