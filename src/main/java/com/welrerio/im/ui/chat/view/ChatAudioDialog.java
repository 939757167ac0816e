package com.welrerio.im.ui.chat.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user the voice message was too short to send.
 */
public class ChatAudioDialog extends AlertDialog {

    public ChatAudioDialog(Context context) {
        super(context);
        setMessage("说话时间太短");
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}
