/*
 * Contract for chat message view holders. getLayout names the layout, findView looks up views in
 * it, and the setters pass in the message, position, user, member and display flags that
 * bindMessage then renders. The host supplies a Listener, which holders use to read the location
 * type and to send or fetch feedback for a message; results come back through Callback.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;

import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;

public interface IHolder {

    void findView(View itemView);

    void bindMessage();

    void setListener(Listener listener);

    void setMessage(MChatMessage message);

    void setPosition(int position);

    void setCsUser(MCsUser csUser);

    void setMember(MMember member);

    View getItemView();

    void setShowTime(boolean showTime);

    void updateMessage(MChatMessage message,int diffProperty);

    void updateHolderMarginBottom(boolean isLast);

    void updateHolderMarginTop(boolean isLast);

    void setClickListener(View.OnClickListener onClickListener);

    void setLongClickListener(View.OnLongClickListener onLongClickListener);

    void setHistory(boolean history);

    boolean isHistory();

    Listener getListener();

    int getPosition();

    void setChecked(boolean checked);

    void setShowCheckBox(boolean showCheckBox);

    void setTeam(boolean isTeam);

    /**
     * 获取布局
     * @return 布局资源 id
     */
    int getLayout();

    MChatMessage getMessage();

    /**
     * Receives a feedback outcome as a satisfied flag plus the message id it belongs to.
     */
    interface Callback {
        void feedbackCallBack(boolean isSatisfy, int msgId);
    }

    interface Listener {
        int getLocationType();

        void feedback(RobotChatMessageSatisfactionV1Req req, Callback callback, MChatMessage message);

        void getFeedbackConfig(Callback callback, MChatMessage message);

    }
}
