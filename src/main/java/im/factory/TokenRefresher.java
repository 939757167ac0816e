/*
 * RxJava subscribe callback that, on each subscription, clears the stored IM token and then asks
 * the wrapped IMService to refresh it.
 */
package im.factory;

import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TokenRefresher implements ObservableOnSubscribe {
    public final IMService service;

    /**
     * The emitter is never used, so this source emits no items and never completes.
     */
    @Override public final void subscribe(ObservableEmitter emitter) {
        IMService service = this.service;
        // Clear the stored token so that a fresh one is fetched
        Config.userSettings().setImToken("");
        service.refreshToken();
    }

    public TokenRefresher(IMService service) {
        this.service = service;
    }
}
