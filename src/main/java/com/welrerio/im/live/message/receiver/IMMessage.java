/*
 * Pairs a numeric packet type with its raw protobuf message and decodes it on demand into a
 * wrapper from this package. getData picks the wrapper by type, caches it in data and returns it
 * cast to whatever IPacketData type the caller expects.
 */
package com.welrerio.im.live.message.receiver;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

public class IMMessage {
    private int type;
    private GeneratedMessageLite raw;
    private IPacketData data;

    public IMMessage(int type, GeneratedMessageLite raw) {
        this.type = type;
        this.raw = raw;
    }

    /**
     * The cast is unchecked, so asking for Action when type is 20 compiles but fails with
     * ClassCastException where the result is assigned. raw must also match the type, or the
     * constructor cast fails.
     */
    public <T extends IPacketData> T getData() {
        if (data == null) {
            // the packet type decides which wrapper the raw message is decoded into
            switch (type) {
                case 20:
                    data = new CrDeliver((Packet.CrDeliver) raw);
                    break;
                case 10:
                    data = new Action((Packet.Action) raw);
                    break;
                default:
                    // For an unknown type, data stays null, so each later call logs again and
                    // returns null.
                    IMLogger.e("IMMessage", new StringBuilder("unknown type:").append(type).toString());
                    return null;
            }
        }
        return (T)data;
    }

    public GeneratedMessageLite getRaw() {
        return raw;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return new StringBuilder("IMMessage{type=")
                .append(type)
                .append(", data=")
                .append(data)
                .append(", raw=")
                .append(raw)
                .append('}')
                .toString();
    }
}
