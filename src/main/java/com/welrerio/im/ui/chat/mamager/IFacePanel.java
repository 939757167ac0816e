/*
 * Groups the callback interfaces the chat panel uses to report typed text, chosen gifs, recorded
 * audio and panel events to its owner. The outer class itself holds no state.
 */
package com.welrerio.im.ui.chat.mamager;

import android.text.SpannableString;

import com.welrerio.im.ui.chat.gif.ViewGifCover;

import java.util.List;

public class IFacePanel {
    public interface ISendTextListener {
        void onSendTextContent(String text);
    }
    public interface ISendGifListener {
        /**
         * Passes both the tapped cover and the name of the gif type it came from.
         */
        void onSendGif(ViewGifCover gifPath, String file_type);
    }
    public interface ISendAudioListener {
        void onSendAudio(int time, String path);
    }

    public interface IStopPlayAudioListener {
        void onStop();
    }

    public interface IInputSpecialChar {
        void onInputSpecialChar(int key);
    }

    public interface ISendHideFacePanel {
        /**
         * The caller receives the IHideFacePanel it can later call to hide the panel.
         */
        void onHideFacePanel(IHideFacePanel listener);
    }
    public interface IOnSmartThink {
        void onSmartThink(List<SpannableString> gifPath);

    }
    public interface IHideFacePanel {
        void hideFacePanel();
    }

    public interface IPublicNumOnClick {
        void onPublicNumClick(String clientId);
    }
    public interface IScrollToEnd {
        void onScrollToEnd();
    }

}
