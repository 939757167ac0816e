/*
 * Refreshes app name and avatar for the conversation behind an assistant message before the
 * message is finished.
 */
package com.welrerio.im.akc.sdk.runnable.message.handler;

import android.text.TextUtils;

import com.welrerio.im.akc.api.response.AppDetailResponse;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.IMLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class IMAssistantHandler extends AbsHandler {


    @Override
    public String getName() {
        return "IMAssistantHandler";
    }

    /**
     * It looks up the message's conversation, then asks the service for app details of that chat
     * id. It copies name and avatar into every stored conversation whose chat id matches a
     * returned appId. Finishing waits for the reply, so it happens asynchronously.
     */
    public void assistantMessage(final MChatMessage message, final boolean isSync) {
        MConversation messageConversation;
        messageConversation = IMService.get().getConversationService().getConversationByMessage(message);

        // Without a conversation it returns before the request, so finish is not called for this
        // message.
        if (messageConversation == null) {
            IMLogger.e(getName(), "conversation is null error");
            return;
        }

        ArrayList<String> dataList = new ArrayList<>();
        dataList.add(messageConversation.getChatId());
        // The Disposable from onSubscribe is not kept, so the request cannot be cancelled from
        // here.
        IMService.get().getIMSdkService().getAppDetail(dataList).subscribe(new Observer<List<AppDetailResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<AppDetailResponse> detailResponseList) {
                if (detailResponseList != null) {
                    IMLogger.d(getName(), new StringBuilder().append("conversation:").append("size = ").append(detailResponseList.size()).toString());
                    for (AppDetailResponse response : detailResponseList) {
                        MConversation conversation;
                        conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(response.appId);
                        if (conversation == null) {
                            IMLogger.e(getName(), "conversation is null error");
                            continue;
                        }
                        // The lookup was by appId, so this normally holds. TextUtils.equals also
                        // treats two nulls as equal.
                        if (TextUtils.equals(response.appId, conversation.getChatId())) {
                            conversation.setChatName(response.appName);
                            conversation.setAvatar(response.appAvatar);
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    }
                } else {
                    IMLogger.d(getName(), "conversation data is null ");
                }
                // finish runs whether the list was null or empty, so a missing reply does not
                // stall the message.
                finish(message, isSync);
            }

            @Override
            public void onError(Throwable e) {
                // On error nothing is updated, but the message is still finished with its original
                // isSync flag.
                finish(message, isSync);
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
