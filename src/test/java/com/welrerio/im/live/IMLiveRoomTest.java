package com.welrerio.im.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridalix.MainLooper;
import com.bridalix.x.live.ui.MXLiveServiceRouter;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.live.api.response.MessageResp;
import com.welrerio.im.live.message.receiver.CrSubmitAck;
import com.welrerio.im.live.message.send.Body;
import com.welrerio.im.live.message.send.Payload;
import com.welrerio.im.live.service.impl.RoomMessageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The live room's IM (im.live, used by live.core): signing in to a room over the IM socket, sending
 * a text there, and reading the room's history and mute state over the IM HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
public class IMLiveRoomTest {

    @Before
    public void init() {
        Backend.start();
        // the room's IM client as the live service's init sets it up (the live SDK's start)
        MXLiveServiceRouter.getService();
    }

    @After
    public void logout() {
        IMLiveService.getInstance().logout(null);
    }

    @Test
    public void aTextSentToTheRoomIsInItsHistory() {
        Boolean[] loggedIn = {null};
        IMLiveService.getInstance().login("ak1001", "sig-ak1001", "room1001")
                .subscribe(ok -> loggedIn[0] = ok, e -> loggedIn[0] = false);
        MainLooper.await(() -> loggedIn[0] != null);
        assertTrue(loggedIn[0]);
        assertTrue(IMLiveService.getInstance().isLogin());

        Payload payload = new Payload();
        Body body = new Body();
        body.setContent("hello room");
        payload.setBody(body);
        CrSubmitAck[] ack = {null};
        IMLiveService.getInstance().getConversation("room1001").sendMessage(payload, new IMValueCallback<CrSubmitAck>() {
            @Override
            public void onSuccess(CrSubmitAck value) {
                ack[0] = value;
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        MainLooper.await(() -> ack[0] != null);

        MessageResp[] history = {null};
        new RoomMessageService().getMessageByRoom("room1001", -1L, 20, 1).subscribe(r -> history[0] = r);
        MainLooper.await(() -> history[0] != null);
        assertEquals(ack[0].getSequence(), history[0].msgs.get(0).sequence);
        assertTrue(history[0].msgs.get(0).payload.contains("hello room"));
    }

    /** A refusal in the API's envelope reaches the subscriber as an IMException with its code. */
    @Test
    public void anUnknownRoomIsAnError() {
        Throwable[] error = {null};
        IMLiveService.getInstance().getRoomService().getRoomDetail("room-none")
                .subscribe(r -> { }, e -> error[0] = e);
        MainLooper.await(() -> error[0] != null);
        assertEquals(404, ((IMException) error[0]).getErrorCode());
    }
}
