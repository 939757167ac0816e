/*
 * RxJava mapping step that casts the incoming value to a List and returns the chat model's
 * filterMessages result for it, passing along the flag fixed at construction.
 */
package chat.filter2;

import com.welrerio.im.ui.chat.model.ChatModel;

import io.reactivex.functions.Function;

import java.util.List;

public final class MessageFilterFunction implements Function {

    public final ChatModel model;
    public final boolean flag;

    @Override
    public final Object apply( Object it){
        return model.filterMessages((List) it, flag);
    }

    public MessageFilterFunction(ChatModel model, boolean flag){
        this.model  = model;
        this.flag  = flag;
    }
}
