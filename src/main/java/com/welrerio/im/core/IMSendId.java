/*
 * Builds the key that pairs a sent packet with its reply. The key is the head type number, plus an
 * underscore and the message's own id for the six message kinds that carry one. The init hook does
 * nothing.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.core.protocol.ISendId;
import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

import org.jetbrains.annotations.Nullable;

/**
 * Description 创建数据包ID
 */
@Route("/im/core/sendId")
@Export
public class IMSendId implements ISendId {
    @Override
    public void init(@Nullable Bundle arguments) {

    }

    /**
     * 创建Id
     */
    @Override
    public String getId(int type, GeneratedMessageLite<?, ?> message) {
        // Every key starts with the type number. A null message, or any other message kind, leaves
        // the key as just that number: type 7 gives "7".
        String id = String.valueOf(type);
        if(message instanceof Packet.Submit) {
            Packet.Submit temp = (Packet.Submit)message;
            // Example: type 5 with a Submit whose id is 42 gives "5_42". The five other branches
            // build the same form from their own message id.
            id = id + "_" + temp.getId();
        }
        else if(message instanceof Packet.SubmitAck) {
            Packet.SubmitAck temp = (Packet.SubmitAck) message;
            id = id + "_" + temp.getId();
        }
        else if(message instanceof Packet.CrSubmit) {
            Packet.CrSubmit temp = (Packet.CrSubmit) message;
            id = id + "_" + temp.getId();
        }
        else if(message instanceof Packet.CrSubmitAck) {
            Packet.CrSubmitAck temp = (Packet.CrSubmitAck) message;
            id = id + "_" + temp.getId();
        }
        else if(message instanceof Packet.Action) {
            Packet.Action temp = (Packet.Action) message;
            id = id + "_" + temp.getId();
        }
        else if(message instanceof Packet.ActionAck) {
            Packet.ActionAck temp = (Packet.ActionAck) message;
            id = id + "_" + temp.getId();
        }
        return id;
    }
}
