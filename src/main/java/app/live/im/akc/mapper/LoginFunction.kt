/*
 * Logs into the live IM room using the access token emitted upstream. It first logs out any
 * current session, then blocks until the login observable gives its first result.
 */
package app.live.im.akc.mapper

import com.welrerio.im.live.IMLiveService
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class LoginFunction(@JvmField val uid: String, @JvmField val roomId: String) : Function<Any, Boolean> {
    override fun apply(`o`: Any): Boolean {
        val accessToken = `o` as String
        IMLiveService.getInstance().logout(null)
        var loginSuccess = false
        // Any error from login or blockingFirst, including a stream that ends without a value, is
        // swallowed and reported as false.
        try {
            loginSuccess = IMLiveService.getInstance().login(uid, accessToken, roomId)
                    .observeOn(Schedulers.io())
                    .blockingFirst()
        } catch (ignored: Exception) {
        }
        return loginSuccess
    }
}
