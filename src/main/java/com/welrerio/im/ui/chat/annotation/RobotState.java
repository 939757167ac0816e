/*
 * Lint-checked int values for a robot switch, 0 for closed and 1 for open.
 */
package com.welrerio.im.ui.chat.annotation;

import androidx.annotation.IntDef;

@IntDef({RobotState.CLOSE, RobotState.OPEN})
public @interface RobotState {
    int CLOSE = 0;
    int OPEN = 1;
}
