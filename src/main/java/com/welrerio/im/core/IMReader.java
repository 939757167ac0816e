/*
 * Reads one framed packet per read call: a type byte, a variable-length size, then that many
 * payload bytes, which go to the callback with the type. init(InputStream) has to come before
 * read. A type outside the CONNECT to CRDELIVERACK range is dropped, and the next read treats the
 * following byte as a new header. exit drops any partial frame and closes the stream.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.IReader;
import com.welrerio.im.core.protocol.Packet;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

@Route("/im/core/reader")
@Export
public class IMReader implements IReader {

    private String TAG = "IMReader";

    private byte type;
    /**
     * -1 means no header is pending; otherwise this is the payload size of the current frame.
     */
    private int length = -1;
    private byte[] data;
    /**
     * Bytes of the current frame kept from before a read error; readData resumes writing after
     * them.
     */
    private int packetLen = 0;
    private int encodeType = 0;

    private Callback callback;
    private DataInputStream inputStream;

    private boolean checkTypeValid() {
        return type >= Packet.HeadType.CONNECT.getNumber() && type <= Packet.HeadType.CRDELIVERACK.getNumber();
    }

    /**
     * Base-128 size, low 7 bits first, read while the high bit is set and for at most 4 bytes.
     * Example: 0x96 0x01 gives 22 + 1 * 128 = 150.
     */
    private int decodeLength() throws IOException {
        int value = 0;
        int multiplier = 1;
        byte digit;
        int cnt = 0;
        do {
            digit = inputStream.readByte();
            value += (digit & 0x7f) * multiplier;
            multiplier *= 128;
            cnt++;
        } while ((digit & 0x80) != 0 && cnt < 4);
        return value;
    }

    /**
     * With encodeType 0 the type is the high nibble; otherwise the nibbles are swapped. Example:
     * 0x32 gives 3 or 0x23.
     */
    private byte decodeType(byte data) {
        return (byte) ((encodeType == 0) ? (data >>> 4) & 0xf : ((data & 0xf) << 4) | ((data & 0xf0) >> 4));
    }

    private void readData() throws IOException {
        int n;
        int offset = 0;
        int size;
        size = length - packetLen;
        if (size < 0) {
            return;
        }
        // read may return fewer bytes than asked, so the loop continues until the frame is full.
        while (offset < size) {
            n = -1;
            try {
                n = inputStream.read(data, offset + packetLen, size - offset);
            } catch (Exception e) {
                packetLen += offset;
                IMLogger.e(TAG, "read failed!", e);
            }
            if (n < 0) {
                throw new EOFException("disconnect");
            }
            offset += n;
        }
    }

    @Override
    public void exit() {
        IMLogger.i(TAG, "exit");
        length = -1;
        packetLen = 0;
        data = null;
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (Exception e) {
                IMLogger.e(TAG, "exit  error: ", e);
            }
        }
    }

    @Override
    public int getEncodeType() {
        return encodeType;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public IReader init(InputStream inputStream) {
        this.inputStream = new DataInputStream(inputStream);
        return this;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void read() throws IOException {
        if (length < 0) {
            type = decodeType(inputStream.readByte());
            if (checkTypeValid()) {
                length = decodeLength();
                // A size of 0 gives an empty payload that is still passed to the callback.
                data = new byte[length];
                packetLen = 0;
            }
        }
        if (length >= 0) {
            readData();
            // length is reset before the callback, so the next read starts a new header even if
            // the callback throws.
            length = -1;
            if (callback != null) {
                callback.onMessage(type, data);
            }
        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public IReader setEncodeType(int encodeType) {
        this.encodeType = encodeType;
        return this;
    }

    @Override
    public IReader setTag(String TAG) {
        this.TAG = TAG;
        return this;
    }
}
