/*
 * Filters a conversation list down to the groups the server knows and refreshes each kept
 * conversation's avatar, name and other fields from the server data. It then moves some
 * conversations to the front. The list passed in is changed in place and is also the returned
 * value. Both data calls block the calling thread through blockingFirst, so apply must not run on
 * the main thread.
 */
package app.chat.conversation.sort;

import android.text.TextUtils;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.smart.SmartParentGroupInfoReq;
import com.welrerio.im.akc.api.response.smart.SmartParentGroupInfoRes;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class ConversationSmartSorter implements Function<List<MConversation>, List<MConversation>> {

    public static final ConversationSmartSorter INSTANCE = new ConversationSmartSorter();

    @Override
    public final List<MConversation> apply(List<MConversation> conversations) throws Exception {
        ArrayList<MConversation> topConversation = new ArrayList<>();
        // An empty input skips the server query and goes straight to the front-placement step.
        if (conversations.size() > 0) {
            SmartParentGroupInfoReq request = new SmartParentGroupInfoReq();
            for (MConversation child : conversations) {
                String chatId = child.getChatId();
                // Conversations with a null or empty chat id are not sent in the request; a null
                // id also never matches below, so that conversation is removed.
                if (!TextUtils.isEmpty(chatId)) {
                    request.groupIds.add(chatId);
                }
            }
            List<SmartParentGroupInfoRes> groupInfoResList = APIService.getInstance().getCsApi()
                .querySmartParentGroupInformation(request)
                .map(new SimpleResponseMapping<List<SmartParentGroupInfoRes>>())
                .blockingFirst();

            // An empty server answer removes every conversation, so the list then holds only what
            // the next step inserts.
            if (groupInfoResList.size() == 0) {
                conversations.clear();
            } else {
                // The index only advances when the current item is kept, because a removal shifts
                // the next item into slot i. Example: for [A, B, C] with only B known, A is
                // removed, B stays at index 0, and C is then checked at index 1.
                for (int i = 0; i < conversations.size(); ) {
                    MConversation conversation = conversations.get(i);

                    boolean smartKeep = false;
                    for (SmartParentGroupInfoRes groupInfoRes : groupInfoResList) {
                        if (conversation.getChatId() != null && conversation.getChatId().equals(groupInfoRes.groupId)) {
                            smartKeep = true;
                            conversation.setAvatar(groupInfoRes.avatar);
                            conversation.setChatName(groupInfoRes.name);
                            conversation.setMerchantCode(groupInfoRes.merchantCode);
                            conversation.setRobotStatus(groupInfoRes.robotStatus);
                            conversation.setGroupChannel(groupInfoRes.groupChannel);
                            // Only groupChannel 1 marks a conversation for the front; other values
                            // still keep it in the list.
                            if (groupInfoRes.groupChannel == 1) {
                                topConversation.add(conversation);
                            }
                            break;
                        }
                    }

                    if (!smartKeep) {
                        conversations.remove(conversation);
                    } else {
                        i++;
                    }
                }
            }
        }

        // With no marked conversation, the groups returned by getSmartCSGroup("", 1) are inserted
        // at the front in the order they arrive.
        if (topConversation.size() == 0) {
            conversations.addAll(0, IMService.get().getConversationService()
                .getSmartCSGroup("", 1).blockingFirst());
        } else {
            // Each marked conversation is moved to index 0 in turn, so marked ones end up
            // reversed: if A is marked before B, the list starts with [B, A].
            for (MConversation conversation : topConversation) {
                conversations.remove(conversation);
                conversations.add(0, conversation);
            }
        }

        return conversations;
    }
}
