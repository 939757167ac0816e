/*
 * Checks the lottery entrance list that LiveController returns for room L3002 from the test
 * backend, as a user signed in through a token the backend maps to a phone number. entrance() runs
 * the query, waits for the wrapper and flattens its lotteryList into "rewardId/status" strings.
 * The tests submit an address and check the shortened list, and check that the backend refuses an
 * address for a prize that was not won.
 */
package com.bridalix.live.core.business;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryEntranceItemEntity;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryListWrapEntity;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Job 9: the room's lottery entrance lists the lottery taken part in and the prizes still lacking an address. */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryListJobTest {

    @Before
    public void signIn() {
        Backend.start();
        // The backend maps this token to the user, and the app settings carry the same token so
        // requests are signed in.
        Backend.get().sessions.put("app-token-lottery", "13800000001");
        XAppSettingsRouter.getAppSettings().setToken("app-token-lottery");
    }

    private static List<String> entrance(String liveNo, LiveLotteryListWrapEntity[] out) throws Exception {
        // Cleared first so waitUntil waits for this query's answer, not the one a previous call
        // left; errors are only printed, so a failed query leaves it null and waitUntil decides
        // the outcome.
        out[0] = null;
        LiveController.queryLotteryList(liveNo).subscribe(wrap -> out[0] = wrap, Throwable::printStackTrace);
        waitUntil(() -> out[0] != null);
        List<String> items = new ArrayList<>();
        for (LiveLotteryEntranceItemEntity item : out[0].lotteryList) items.add(item.rewardId + "/" + item.status);
        return items;
    }

    @Test
    public void theJoinedLotteryComesFirstAndAGivenAddressTakesThePrizeOff() throws Exception {
        LiveLotteryListWrapEntity[] wrap = {null};

        // joined R3002 shows instead of the open R3003 (whose tasks stay listed); won R3001 lacks an address
        assertEquals(List.of("R3002/3", "R3001/5"), entrance("L3002", wrap));
        // No unjoined reward is named, yet the unjoined tasks are still listed, the first with key
        // "2020".
        assertNull(wrap[0].curUnJoinRewardId);
        assertEquals("2020", wrap[0].unJoinTaskList.get(0).taskKey);

        boolean[] saved = {false};
        // onFailure does nothing, so a refused submit leaves saved false and waitUntil runs until
        // its own limit.
        LiveController.submitLotteryAddress("L3002", "R3001", "A9").subscribe(new MXNetObserver<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                saved[0] = true;
            }

            @Override
            public void onFailure(MXNetException exception) {
            }
        });
        waitUntil(() -> saved[0]);

        // With address A9 given, R3001 drops out and only the joined R3002 with status 3 remains.
        assertEquals(List.of("R3002/3"), entrance("L3002", wrap));
    }

    @Test
    public void anAddressForAPrizeNotWonIsRefused() throws Exception {
        String[] code = {null};
        LiveController.submitLotteryAddress("L3002", "R3003", "A9").subscribe(new MXNetObserver<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                code[0] = "ok";
            }

            @Override
            public void onFailure(MXNetException exception) {
                code[0] = exception.getCode();
            }
        });
        waitUntil(() -> code[0] != null);

        // The refusal arrives through onFailure, and the code the backend answers is "404".
        assertEquals("404", code[0]);
    }
}
