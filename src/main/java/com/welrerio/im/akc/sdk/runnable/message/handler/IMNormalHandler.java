package com.welrerio.im.akc.sdk.runnable.message.handler;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizOldBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.chat.protocol.annotations.IMMessage;

/**
 * Handles custom-type messages, finishing most of them but deleting live call-artificial requests
 * instead of keeping them.
 */
@Keep
public class IMNormalHandler extends AbsHandler {

    private static final String TAG = "IMNormalHandler";
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Returns false only for a custom message whose body exists and has bizType
     * BIZ_1_CALL_ARTIFICIAL; any other type or a null body returns true.
     */
    public static boolean isNeedSaveMessage(MChatMessage message) {
        CustomSimpleBody customSimpleBody;

        int contentType = message.getContentType();
        if (contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
            // The body fetched under BizOldBody.BIZ_TYPE is cast to CustomBody, so a different
            // body class throws ClassCastException.
            customSimpleBody = ((CustomBody)message.getBodyOf(BizOldBody.BIZ_TYPE));
            if (customSimpleBody == null) {
                return true;
            }

            return customSimpleBody.bizType != BizType.BIZ_1_CALL_ARTIFICIAL;
        }

        return true;
    }



    /**
     * 自定义消息类型
     */
    @IMMessage(contentType = ContentType.TYPE_CUSTOM_MESSAGE)
    public void customMessage(MChatMessage message, boolean isSync) {
        CustomBody customBody;

        customBody = ((CustomBody)message.getBodyOf(BizOldBody.BIZ_TYPE));
        // Without a body the message is neither finished nor deleted.
        if (customBody == null) {
            return;
        }

        // Synced messages are always finished. Live ones are deleted by id when isNeedSaveMessage
        // rejects them, e.g. a live call-artificial request.
        if (isSync || isNeedSaveMessage(message)) {
            finish(message, isSync);
        } else {
            DBServiceRouter.get().getMessageService().delete(message.getMessageId());
        }
    }


}
