package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The opinions a user may pick when a robot answer did not help.
 */
@Keep
public class RobotChatSatisfactionConfigRes implements Serializable {
    public List<String> opinionList;
}
