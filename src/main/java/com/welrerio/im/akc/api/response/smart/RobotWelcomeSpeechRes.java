package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The robot session opened for a chat and its welcome text.
 */
@Keep
public class RobotWelcomeSpeechRes implements Serializable {
    public String sessionId;
    public String welcomeSpeech;
}
