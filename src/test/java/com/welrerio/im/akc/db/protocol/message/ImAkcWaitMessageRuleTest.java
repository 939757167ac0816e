package com.welrerio.im.akc.db.protocol.message;

import static org.junit.Assert.assertEquals;

import com.bridalix.arch.utils.AppSettings;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 22 rests on this rule: the "waiting for an agent" notice (content type 401) that the
 * customer service sends belongs to the chat of the group named in its body, not to its sender.
 */
@RunWith(RobolectricTestRunner.class)
public class ImAkcWaitMessageRuleTest {

    /** Signs the app user out again: AppSettings keeps a read user id for the whole process. */
    @After
    public void signOut() throws ReflectiveOperationException {
        AppSettings.putString("KEY_USER_ID", "");
        Field cached = AppSettings.class.getDeclaredField("cachedUserId");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void aWaitNoticeIsFiledUnderItsCustomerServiceGroup() {
        AppSettings.putString("KEY_USER_ID", "u-2001");
        IMContext.get().setContext(RuntimeEnvironment.getApplication());
        // what IM login sets first
        IMGlobalSettings.get().setClientUserId("u-2001");
        Config.userSettings().setImUserId("u-2001");

        MChatMessage message = MessageFactory.deserializeMessage(
                "{\"type\":401,\"messageId\":\"w-1\",\"body\":{\"csGroupId\":\"g-shop\"}}");
        message.setFromId("cs-1001");
        message.setFromUserType(2);
        message.setToId("u-2001");
        MessageFactory.setMessageChatId(message);

        assertEquals("g-shop", message.getChatId());
    }
}
