/*
 * Frames packets and writes them to an output stream from its own thread. Callers queue packets
 * with put, and run takes each one and decides whether a resend is due. send records the packet in
 * the sending map by id, then writes one type byte, a variable-length length and the payload. ack
 * recomputes the id from a reply, removes the matching packet and reports success or an error code
 * to its callback; exhausted resends end in onTimeout. Until init supplies a stream, run only
 * polls; exit stops the loop and closes the stream.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.ISender;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.exception.IMSendException;
import com.welrerio.im.core.protocol.router.IMSendIdRouter;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.Nullable;

/**
 * Description 发送器：将数据包进行编码并写入输出流
 */
@Route("/im/core/sender")
@Export
public class IMSender extends Thread implements ISender {
    /**
     * Prefix for log lines. setTag replaces it without changing the thread name.
     */
    private String TAG = "IMSender";
    /**
     * Null until init, and set back to null by exit or by a SocketException during a write. run
     * idles while it is null.
     */
    private OutputStream stream;
    /**
     * Held across the three writes of one frame so frames from concurrent send calls never
     * interleave on the stream.
     */
    private final Object sendLock = new Object();
    /**
     * Volatile because exit sets it from another thread while run polls it.
     */
    private  volatile boolean isExit = false;
    /**
     * The values line up with EncodeType.Bit4 and EncodeType.Bit8.
     */
    private int encodeType = 0; //0==4bit编码;1==8bit编码
    /**
     * Unbounded, so put never blocks; run blocks on take when the queue is empty.
     */
    private LinkedBlockingQueue<IPacket> queue = new LinkedBlockingQueue<>();
    /**
     * Packets already written and awaiting a reply, keyed by IPacket.getId(). Entries are removed
     * by ack, onFailed and onTimeout.
     */
    public ConcurrentHashMap<String, IPacket> sending = new ConcurrentHashMap<>();

    public IMSender() {
        super();
        // The thread is named after the initial tag, "IMSender".
        setName(TAG);
    }

    @Override
    public void init(@Nullable Bundle arguments) {

    }

    /**
     * 对数据的长度进行编码（每字节7位，最高位为续位标志，最多4字节）
     */
    private byte[] encodeLength(int length) {
        // A zero length encodes as the single byte 0x00.
        if (length == 0) {
            return new byte[]{0};
        }
        byte[] temp = new byte[4];
        int encodedBytes = 0;
        // Each byte carries seven bits, lowest group first, with the high bit set when another
        // byte follows. For example, 300 becomes 0xAC (44 with the flag) and then 0x02.
        do {
            byte digit = (byte) (length % 128);
            length /= 128;
            if (length > 0) {
                digit = (byte) (digit | 0x80);
            }
            temp[encodedBytes++] = digit;
        } while (length > 0 && encodedBytes < 4);
        // The loop stops after four bytes, so lengths of 128^4 or more are cut off with the last
        // byte still flagged. A full four-byte result needs no trimming.
        if (encodedBytes == 4) {
            return temp;
        }
        // Shorter results are trimmed to the bytes actually used.
        byte[] res = Arrays.copyOf(temp, encodedBytes);
        return res;
    }

    /**
     * 获取编码的类型
     * @return encodeType 4bit或者8bit
     */
    public int getEncodeType() {
        return encodeType;
    }

    /**
     * 设置编码类型（4bit或8bit）
     */
    public ISender setEncodeType(int type) {
        encodeType = type;
        return this;
    }

    /**
     * 将类型进行编码获取byte数据
     */
    private byte encodeType(int type) {
        int res = 0;
        // 4-bit mode keeps only the low nibble of the type and moves it into the high nibble. Type
        // 3 gives 0x30, and type 0x13 also gives 0x30.
        if (encodeType == 0) {
            res = (byte) (type & 0x0F) << 4;
        } else {
            // 8-bit mode swaps the two nibbles of the low byte: type 0x12 gives 0x21.
            res = (byte) (type & 0xFF);
            res = ((res >> 4) | ((res & 0x0F) << 4));
        }
        return (byte) res;
    }

    /**
     * 获取数据的十六进制字符串
     */
    private String getDataStr(byte[] datas) {
        // Each byte becomes two uppercase hex digits followed by a space. Null input gives an
        // empty string.
        String str = "";
        if (datas != null) {
            StringBuilder sb = new StringBuilder();
            for (byte data : datas) {
                sb.append(String.format("%02X", data)).append(" ");
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * 设置标签
     */
    @Override
    public ISender setTag(String tag) {
        TAG = tag;
        // The thread name is set to the class name, not to the new tag.
        setName(IMSender.class.getSimpleName());
        return this;
    }

    /**
     * 获取标签
     */
    public String getTag() {
        return TAG;
    }

    /**
     * 初始化
     */
    @Override
    public ISender init(OutputStream stream) {
        this.stream = stream;
        return this;
    }

    /**
     * 退出
     */
    @Override
    public synchronized void exit() {
        IMLogger.i(TAG, "exit");
        try {
            // The flag is set before the interrupt, so run stops whether it is blocked or between
            // iterations. If blocked, the interrupt ends take or sleep; otherwise the while test
            // sees the flag.
            isExit = true;
            if (!this.isInterrupted()) {
                this.interrupt();
            }
            // After the stream is nulled, later send calls hit a null stream and return false. An
            // IOException from close is only printed.
            if(stream != null){
                stream.close();
                stream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the sending map untouched, because ack has already removed the packet before calling
     * this.
     */
    public void onResponse(IPacket packet, GeneratedMessageLite<?, ?> response) {
        IMLogger.i(TAG, "onResponse,type:" + packet.getType().name() + ",id:" + packet.getId());
        if (packet.getCallback() != null) {
            packet.getCallback().onResponse(response);
        }
    }

    /**
     * Removes the packet from sending after its callback runs, so a later reply for it is logged
     * as a miss.
     */
    public void onFailed(IPacket packet, IMException exception) {
        IMLogger.e(TAG, "onFailed,type:" + packet.getType().name() + ",id:" + packet.getId());
        if (packet.getCallback() != null) {
            packet.getCallback().onFailed(exception);
        }
        sending.remove(packet.getId());
    }

    /**
     * Mirrors onFailed but calls onTimeout on the callback.
     */
    public void onTimeout(IPacket packet) {
        IMLogger.e(TAG, "onTimeout,type:" + packet.getType().name() + ",id:" + packet.getId());
        if (packet.getCallback() != null) {
            packet.getCallback().onTimeout();
        }
        sending.remove(packet.getId());
    }

    /**
     * 处理应答：按type和data生成id找到发送中的数据包；errorInfo不为空说明有错误码
     */
    @Override
    public void ack(Packet.HeadType type, GeneratedMessageLite<?, ?> data, ExtMsg errorInfo) {
        // This key must equal the one send(IPacket) stored under IPacket.getId(). If it differs,
        // or a duplicate reply arrives after removal, only a miss is logged.
        String id  = IMSendIdRouter.get().getId(type.getNumber(), data);
        IMLogger.i(TAG, "<-- ACK,type:" + type + ",id:" + id);
        // Removing before dispatch means each stored packet gets at most one reply callback
        // through this path.
        IPacket pkt = sending.remove(id);
        if (pkt == null) {
            IMLogger.e(TAG, "ack,Miss! type:" + type + ",id:" + id);
            return;
        }
        // A null errorInfo means success. Otherwise its code and description become an
        // IMSendException.
        if (errorInfo == null) {
            onResponse(pkt, data);
        } else {
            onFailed(pkt, new IMSendException(errorInfo.code, errorInfo.description));
        }
    }

    @Override
    public ConcurrentHashMap<String, IPacket> getSending() {
        return sending;
    }

    @Override
    public void put(IPacket packet) {
        IMLogger.i(TAG, "put,type: " + packet.getType().name() + ",id:" + packet.getId());
        queue.add(packet);
    }

    /**
     * 获取重发的延时
     */
    private int getResendDelay(int count) {
        //重发时间间隔
        int length = 0;
        // The argument is the number of sends already made. The extra wait is 2000 ms after one
        // send, 4000 ms after two, 6000 ms after three to five, and 0 otherwise.
        switch (count) {
            case 1:
                length = 2 * 1000;
                break;
            case 2:
                length = 4 * 1000;
                break;
            case 3:
            case 4:
            case 5:
                length = 6 * 1000;
                break;
            default:
                break;
        }
        return length;
    }

    @Override
    public void run() {
        IMLogger.e(TAG, "run...");
        while (!isExit) {
            IPacket packet = null;
            try {
                // Without a stream, packets stay queued and the loop checks again every 100 ms.
                if(stream == null){
                    Thread.sleep(100l);
                    continue;
                }
                // Blocks until a packet arrives; an interrupt from exit ends the wait.
                packet = queue.take();
                // A packet never sent before (count 0) is written at once.
                if (packet.getSendCount() != 0) {
                    long interval = getResendDelay(packet.getSendCount());
                    // A resend waits for the packet timeout plus the backoff, measured since the
                    // last write. With timeout 10000 and one prior send, that is 12000 ms; earlier
                    // takes skip the packet without sending it.
                    long spaceTime = System.currentTimeMillis() - packet.getSendTime();
                    // 此处获取发送包的超时时间，因为可以设置自定义的超时时间
                    if (spaceTime < packet.getTimeout() + interval) {
                        continue;
                    }
                    // The attempt limit is checked only after the wait has passed. A packet that
                    // has reached its maximum send count times out at that point instead of being
                    // written.
                    if (packet.getSendCount() >= packet.getMaxSendCount()) {
                        onTimeout(packet);
                        continue;
                    }
                    IMLogger.e(TAG, "Retry:" + (packet.getSendCount() + 1));
                }
                send(packet);
            } catch (InterruptedException e) {
                IMLogger.e(TAG, "Interrupted!!!");
                break;
            } catch (Exception e) {
                IMLogger.e(TAG, "send error!" , e);
                if(packet != null){
                    onFailed(packet, new IMException(e));
                }
            }
        }
        // Packets left in the queue or awaiting replies are only counted in the log; their
        // callbacks are not called.
        if(queue.size() > 0 || sending.size() > 0){
            IMLogger.i(TAG, "send cancel! queue:" + queue.size() + ",sending:" + sending.size());
        }
        IMLogger.e(TAG, "exited!!!");
    }

    /**
     * 发送
     * @return 发送成功
     */
    public boolean send(int type, byte[] data) {
        // The frame is the type byte, the length bytes from encodeLength, then the payload. Null
        // or empty data sends only the first two parts, with length 0x00.
        byte typeByte = encodeType(type);
        int remainingLength = data == null ? 0 : data.length;
        byte[] lenBytes = encodeLength(remainingLength);

        try {
            synchronized (sendLock) {
                stream.write(typeByte);
                stream.write(lenBytes);
                if (remainingLength > 0) {
                    stream.write(data);
                }
            }
            return true;

        } catch (SocketException e) {
            IMLogger.e(TAG, "--> send failed!!", e);
            try {
                stream.close();
                stream = null;
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        } catch (Exception e) {
            // Other errors, including a null stream, are logged and leave the stream as it is.
            // Both error paths return false.
            IMLogger.e(TAG, "--> send failed!!", e);
        }
        return false;
    }

    public boolean send(IPacket packet) {
        IMLogger.i(TAG, "--> send,id=" + packet.getId());
        // Registered before the write, so a reply that arrives quickly finds the packet in
        // sending.
        sending.put(packet.getId(), packet);
        boolean result = send(packet.getType().getNumber(), packet.getData());
        // Send time and count advance even when the write fails, so the failed write still counts
        // toward the resend limit. The packet also stays in sending.
        packet.setSendTime(System.currentTimeMillis());
        packet.setSendCount(packet.getSendCount() + 1);
        return result;
    }

    public boolean send(Packet.HeadType type, GeneratedMessageLite<?, ?> data) {
        // Writes straight away, bypassing the queue, the sending map and the send count, so
        // nothing is registered for a reply to match. A null message sends an empty frame.
        byte[] bytes = null;
        if (data != null) {
            bytes = data.toByteArray();
        }
        return send(type.getNumber(), bytes);
    }
}
