/*
 * Builds an MCsUser from the first virtual customer-service response and returns it as a one-item
 * Observable; any further entries in the list are ignored.
 */
package app.chat.csuser.map;

import com.welrerio.im.akc.api.response.VirtualCustomerServiceResp;
import com.welrerio.im.akc.db.protocol.model.MCsUser;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;

import java.util.List;

public final class VirtualCsUserMapper implements Function<List<VirtualCustomerServiceResp>, Observable<MCsUser>> {

    public static final VirtualCsUserMapper INSTANCE = new VirtualCsUserMapper();

    @Override
    public final Observable<MCsUser> apply(List<VirtualCustomerServiceResp> virtualCustomerServiceResps) throws Exception {
        // A null or empty list makes apply return null, not an empty Observable.
        if (virtualCustomerServiceResps != null && !virtualCustomerServiceResps.isEmpty()) {
            VirtualCustomerServiceResp response = virtualCustomerServiceResps.get(0);

            MCsUser csUser = new MCsUser();
            csUser.setCsGroupId(response.csGroupId);
            csUser.setCsGroupName(response.csGroupName);
            csUser.setAkid(response.akid);
            csUser.setCsName(response.csName);
            csUser.setAvatarUrl(response.avatarUrl);
            // vipSupported arrives as a string; if it is null or not numeric, parseInt throws
            // NumberFormatException out of apply.
            csUser.setVipSupported(Integer.parseInt(response.vipSupported));
            return new ObservableJust<>(csUser);
        }
        return null;
    }
}
