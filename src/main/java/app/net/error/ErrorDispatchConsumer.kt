/*
 * Turns a Throwable from an RxJava error callback into an ErrorDTO and passes it to func. Network
 * and Gson syntax errors get fixed messages with codes -100 and -101. An HTTP error is read from
 * its error body as JSON with errDesc and errCode. Any other type, or any failure while reading
 * the body, falls back to delegate.createUnknownError().
 */
package app.net.error

import android.accounts.NetworkErrorException
import android.text.TextUtils
import com.github.galnobex.basic.base.exception.DefaultErrorDelegateImpl
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.utils.kt.info
import com.google.gson.JsonSyntaxException
import io.reactivex.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * func receives the mapped DTO; delegate supplies the logging and the fallback unknown-error DTO.
 */
class ErrorDispatchConsumer(private val func: Consumer<ErrorDTO>, private val delegate: DefaultErrorDelegateImpl) :
        Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        var errorDTO: ErrorDTO
        try {
            // Logs the calling thread; a logging failure is caught so the mapping still runs.
            delegate.info("---Exception Thread : " + Thread.currentThread())
        } catch (throwable: Exception) {
            t.printStackTrace()
        }
        // The first matching type decides, so the order of these checks matters.
        if (t is NetworkErrorException) {
            errorDTO = ErrorDTO("似乎已断开与互联网的连接", -100)
        } else if (t is JsonSyntaxException) {
            errorDTO = ErrorDTO("数据解析错误!", -101)
        } else if (t is HttpException) {
            val httpException = t
            try {
                // bytes() consumes the body. A null response or error body yields null and goes to
                // the unknown error.
                val body = httpException.response()?.errorBody()?.bytes()
                if(body != null && body.size != 0){
                    val string: String = String(body)
                    // A body that is not JSON throws JSONException, which is caught below.
                    val json = JSONObject(string)
                    var message = json.optString("errDesc")
                    if (!TextUtils.isEmpty(message)) {
                        // Stays 0 when errCode is absent or is not an integer, e.g. "abc".
                        var code=0;
                        try {
                            val errorCode = json.optString("errCode")
                            if (!TextUtils.isEmpty(errorCode)) {
                                code = Integer.parseInt(errorCode)
                            }
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }

                        // errDesc "x" with errCode "4001" gives ErrorDTO("x", 4001); a code of 0
                        // gives the unknown error.
                        if(TextUtils.isEmpty(message) || code==0){
                            errorDTO = delegate.createUnknownError()
                        }else{
                            errorDTO = ErrorDTO(message, code)
                        }
                    } else {
                        errorDTO = delegate.createUnknownError()
                    }
                }else{
                    errorDTO = delegate.createUnknownError()
                }

            } catch (throwable: Exception) {
                throwable.printStackTrace()
                errorDTO = delegate.createUnknownError()
            }

        } else {
            errorDTO = delegate.createUnknownError()
        }

        // Every branch above assigns errorDTO before it is delivered here.
        func.accept(errorDTO)
    }
}
