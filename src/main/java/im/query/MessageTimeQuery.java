/*
 * RxJava error fallback: when the upstream fails, the throwable is ignored and messages for the
 * conversation are loaded from the local database message service instead.
 */
package im.query;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;

import io.reactivex.functions.Function;

import java.util.List;

public final class MessageTimeQuery implements Function<Throwable, List<MChatMessage>> {
    public final String conversationId;
    public final long startTime;
    public final MChatMessage anchorMessage;

    public MessageTimeQuery(String conversationId, long startTime, MChatMessage anchor) {
        this.conversationId = conversationId;
        this.startTime = startTime;
        anchorMessage = anchor;
    }

    @Override
    public final List<MChatMessage> apply(Throwable throwable) {
        String conversationId = this.conversationId;
        long startTime = this.startTime;
        MChatMessage anchor = anchorMessage;
        // The range runs from startTime to the anchor message's server time; a null anchor would
        // throw NullPointerException while the error is being handled.
        return DBServiceRouter.get().getMessageService().getMessageBetweenTime(conversationId, startTime, anchor.getServerTime());
    }
}
