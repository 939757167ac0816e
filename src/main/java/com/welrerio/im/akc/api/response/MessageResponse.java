/*
 * A server message record that toChatMessage turns into an MChatMessage. The payload is decoded
 * and deserialized first, and the record's own fields then overwrite the routing, timing and state
 * values on the result.
 */
package com.welrerio.im.akc.api.response;

import android.util.Base64;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;

import java.io.Serializable;
import java.math.BigInteger;

@Keep
public class MessageResponse implements Serializable {

  public BigInteger sessionID;
  public String from;
  public int fromType;
  public int msgType;
  public String to;
  public int toType;
  public String payload;
  public String sid;
  public long timestamp;
  public String messageId;
  public long sequence;
  public boolean upgrade;
  public boolean isDelete;
  public long customerSeq;
  public boolean readState = true;
  public String akid;

  public MChatMessage toChatMessage() {
    // payload is Base64 text, and the decoded bytes become a String in the platform default
    // charset before MessageFactory parses them.
    MChatMessage message = MessageFactory.deserializeMessage(new String(Base64.decode(payload, Base64.DEFAULT)));
    try {
      // String.valueOf turns a null sessionID into "null". Any failure in setSessionID is only
      // logged, and the conversion goes on.
      message.setSessionID(String.valueOf(sessionID));
    } catch (Exception ex) {
      IMLogger.e("MessageResponse", "toChatMessage failed!", ex);
    }
    message.setFromId(from);
    message.setFromUserType(fromType);
    message.setToId(to);
    message.setToUserType(toType);
    message.setServerTime(timestamp);
    message.setMsgType(msgType);
    message.setSequence(sequence);
    message.setUpgrade(upgrade);
    MessageFactory.setMessageChatId(message);

    message.setSendState(MChatMessage.SUCCESS);
    // readState defaults to true, so it maps to 1 unless the response sets it to false, which maps
    // to 0.
    message.setReadState(readState ? 1 : 0);
    message.setMessageId(messageId);
    message.setDelete(isDelete);
    // isDelete sets both the delete flag and the recall flag.
    message.setRecall(isDelete);
    message.setSid(sid);
    message.setCustomerSeq(customerSeq);
    message.setAkid(akid);
    return message;
  }

}
