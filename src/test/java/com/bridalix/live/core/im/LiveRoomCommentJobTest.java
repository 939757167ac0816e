/*
 * Exercises the live room's IM chat against an in-process socket backend: join a chat room, send a
 * text comment, read the history, leave, and send after the connection drops. signIn maps a token
 * to a user, sets the live number and nickname in the live settings, and asks the live-service
 * router for its service so the room's IM client exists before any test runs. Each step answers
 * through a callback or an observable whose value is captured in a one-element array and polled
 * with waitUntil. leave logs the IM service out after every test.
 */
package com.bridalix.live.core.im;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridalix.live.core.protocol.IMXLiveSettings;
import com.bridalix.live.core.protocol.MXLiveSettingsRouter;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageTextBody;
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultEntity;
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultExtraEntity;
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomUserInfoEntity;
import com.bridalix.x.live.ui.MXLiveServiceRouter;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.welrerio.im.core.IMClient;
import com.welrerio.im.live.IMLiveService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.ImSocket;

/** Job 8: a comment sent in the live room's chat comes back in the room's first page of history. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomCommentJobTest {

    @Before
    public void signIn() {
        Backend.start();
        Backend.get().sessions.put("app-token-room", "13800000001");
        XAppSettingsRouter.getAppSettings().setToken("app-token-room");
        IMXLiveSettings settings = MXLiveSettingsRouter.getInstance();
        settings.setLiveNo("LU100001");
        // This nickname is what the history test later expects as the comment's senderName.
        settings.setNickName("小店主");
        // the room's IM client as the live service's init sets it up (the live SDK's start)
        MXLiveServiceRouter.getService();
    }

    @After
    public void leave() {
        // Runs after every test whatever its outcome; no callback is passed for the logout.
        IMLiveService.getInstance().logout(null);
    }

    @Test
    public void anOwnCommentComesBackInTheHistoryUnderTheViewersName() throws Exception {
        LiveIMOptionResultEntity[] joined = {null};
        LiveIMModel.getImService().getRoomService().joinChatRoom("LU100001", "L3002", "room1001", value -> joined[0] = value);
        waitUntil(() -> joined[0] != null);
        // The result's message is used as the assertion text, so a failed join shows the reason.
        assertTrue(joined[0].message, joined[0].success);

        // Message count the socket holds for room1001 before sending, so the later wait can detect
        // the new one.
        int before = ImSocket.start().rooms.get("room1001").size();
        LiveIMOptionResultExtraEntity<?>[] sent = {null};
        LiveIMModel.getImService().getMessageService().sendTextMessage("LU100001", "好看", "room1001",
                new LiveIMRoomUserInfoEntity(), value -> sent[0] = value);
        waitUntil(() -> sent[0] != null);
        assertTrue(sent[0].message, sent[0].success);

        // the room keeps the message once the submit is acknowledged
        waitUntil(() -> ImSocket.start().rooms.get("room1001").size() > before);
        List<?>[] history = {null};
        // Loaded only after the room has grown, so the first page can already include the new
        // comment.
        LiveIMModel.getImService().getMessageService().loadHistoryMessages("room1001", true, 20)
                .subscribe(list -> history[0] = list, Throwable::printStackTrace);
        waitUntil(() -> history[0] != null);

        // The own comment is expected as the page's last entry: type 1 with a text body.
        LiveChatMessageEntity last = (LiveChatMessageEntity) history[0].get(history[0].size() - 1);
        assertEquals(1, last.type);
        assertEquals("好看", ((LiveChatMessageTextBody) last.body).content);
        assertEquals("小店主", last.senderName);
    }

    @Test
    public void leavingTheRoomReportsTheLogoutToTheCaller() throws Exception {
        LiveIMOptionResultEntity[] joined = {null};
        LiveIMModel.getImService().getRoomService().joinChatRoom("LU100001", "L3002", "room1001", value -> joined[0] = value);
        waitUntil(() -> joined[0] != null);

        LiveIMOptionResultEntity[] left = {null};
        LiveIMModel.getImService().getRoomService().quitChatRoom("room1001", value -> left[0] = value);
        waitUntil(() -> left[0] != null);
        // Quitting answers the caller with a success result.
        assertTrue(left[0].message, left[0].success);
    }

    @Test
    public void aCommentSentWhileTheRoomsConnectionIsDownIsReportedAsNotSent() throws Exception {
        LiveIMOptionResultEntity[] joined = {null};
        LiveIMModel.getImService().getRoomService().joinChatRoom("LU100001", "L3002", "room1001", value -> joined[0] = value);
        waitUntil(() -> joined[0] != null);
        assertTrue(joined[0].message, joined[0].success);

        // the connection drops
        ((IMClient) IMLiveService.getClient()).disconnect();
        LiveIMOptionResultExtraEntity<?>[] sent = {null};
        LiveIMModel.getImService().getMessageService().sendTextMessage("LU100001", "好看", "room1001",
                new LiveIMRoomUserInfoEntity(), value -> sent[0] = value);
        // The send still answers its callback, with success false, so the wait ends.
        waitUntil(() -> sent[0] != null);
        assertFalse(sent[0].success);
    }
}
