/*
 * Result of an operation on a three-level order: the order number, an operation type and an
 * outcome code. It can also be posted as an event, and toString prints all three fields for logs.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.basic.protocol.IEvent;

@Keep
public class MSResultBody implements IBody, IEvent {

    public String threeOrderNo;

    public int opType;

    /**
     * Compared against Result. An instance built with the no-arg constructor starts at 0, which
     * reads as FAILED until a value is set.
     */
    public int opResult;

    public @interface OpType {
        int M_SIZE = 1;
    }

    public @interface Result {
        int FAILED = 0;
        int SUCCESS = 1;
    }


    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Leaves every field at its default so that JSON parsing can create an empty instance and then
     * fill it.
     */
    public MSResultBody() {
    }

    public MSResultBody(String threeOrderNo, int opType, int opResult) {
        this.threeOrderNo = threeOrderNo;
        this.opType = opType;
        this.opResult = opResult;
    }

    @Override
    public String toString() {
        return new StringBuilder("MSResultBody{")
                .append("threeOrderNo='").append(threeOrderNo).append('\'')
                .append(", opType=").append(opType)
                .append(", opResult=").append(opResult)
                .append('}')
                .toString();
    }
}
