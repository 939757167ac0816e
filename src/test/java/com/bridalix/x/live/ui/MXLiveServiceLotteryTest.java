/*
 * Checks that getting the live service installs a lottery delegation whose lottery page lists the
 * viewer's address book. The test signs in through a backend session token and gives the backend a
 * copy of the seeded book before the service is built. The dialog the delegation shows must end up
 * with one row per address in that copy. The delegation is a field on a singleton model, so
 * tearDown clears it.
 */
package com.bridalix.x.live.ui;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.live.lottery.common.LotteryModel;
import com.bridalix.x.live.ui.lottery.LotteryDelegationImpl;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;
import backend.LiveArea;

/** Job 9's hook in the live room: the live service gives the lottery the viewer's address book to pick a prize address from. */
@RunWith(RobolectricTestRunner.class)
public class MXLiveServiceLotteryTest {

    @After
    public void tearDown() {
        // The lottery model outlives this test, so the delegation installed here would otherwise
        // still be set in later tests.
        LotteryModel.getInstance().delegation = null;
    }

    @Test
    public void theLotteryOpensTheViewersAddressBookOnceTheLiveServiceStarted() throws Exception {
        Backend.start();
        // answers still on their way to an earlier test (an expired session logs the app out) land first
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The backend's session table maps this token to a phone number, so requests carrying it
        // count as signed in.
        Backend.get().sessions.put("app-token-prize", "13800000001");
        XAppSettingsRouter.getAppSettings().setToken("app-token-prize");
        List<JsonObject> book = new CopyOnWriteArrayList<>();
        // Each address is deep-copied, so the backend's list never shares objects with the seed. A
        // CopyOnWriteArrayList lets one thread iterate the list while another adds to it without a
        // ConcurrentModificationException.
        for (JsonElement a : Backend.get().seed("live").getAsJsonObject("addressBook").getAsJsonArray("100001")) {
            book.add(a.getAsJsonObject().deepCopy());
        }
        LiveArea.addressBooks.put("100001", book);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Clearing the cached service makes getService build it again, and the assertion below
        // checks that doing so installs the delegation.
        MXLiveServiceRouter.service = null;
        MXLiveServiceRouter.getService();
        assertTrue(LotteryModel.getInstance().getDelegation() instanceof LotteryDelegationImpl);

        LotteryModel.getInstance().getDelegation().openLotteryPage(activity, value -> { });
        // The dialog is polled for rather than checked at once, and so is the row count, which
        // must reach the size of the book given to the backend.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(com.bridalix.live.address.R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == book.size());
    }
}
