package common.net.rx.util;

import com.bridalix.arch.net.protocol.rx.MXNetTransformer;

import io.reactivex.Observable;

/**
 * Net helpers of the report screen: puts a service call on the net threads (MXNetTransformer).
 */
public final class TextFormatUtil {

    private TextFormatUtil() {
    }

    /**
     * call names the service call, as written in the caller.
     */
    public static <T> Observable<T> applyNetTransformer(Observable<T> source, String call) {
        return source.compose(new MXNetTransformer<>());
    }
}
