package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

import java.io.Serializable;

/**
 * Base of the robot (smart) reply bodies: validity is true once the user has answered the reply,
 * option is the answer given (1 useful, 2 useless).
 */
@Keep
public class SmartBody implements IBody, Serializable {
    public boolean validity;
    public int option;

    @Override
    public String getDescription() {
        return "[智能回复]";
    }

    @Override
    public String toString() {
        return "SmartBody{validity=" + validity + ", option=" + option + '}';
    }
}
