package com.welrerio.im.akc.sdk.runnable.message;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.IChatMsgAnsyle;
import com.welrerio.im.chat.protocol.ISyncMessageHandler;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMSyncState;
import com.welrerio.im.core.protocol.Packet;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Keeps the client's sync state for one dispatcher: a Sync from the server (its session's pending
 * messages follow as delivers) puts the client into Synchronizing until the queued syncs are
 * worked off; the connect confirm marks it Synchronized, which lets the client become ready.
 */
public class SyncMessage implements ISyncMessageHandler {
    private static final String TAG = "SyncMessage";

    private final IClient client;
    private final BlockingQueue<Packet.Sync> syncs = new LinkedBlockingQueue<>();
    private IChatMsgAnsyle handler;
    private volatile boolean closed;

    public SyncMessage(IClient client) {
        this.client = client;
    }

    @Override
    public void addSync(Packet.Sync sync) {
        if (closed) {
            return;
        }
        client.setSyncState(IMSyncState.Synchronizing);
        syncs.offer(sync);
    }

    @Override
    public void cfm() {
        IMLogger.i(TAG, "cfm");
        client.setSyncState(IMSyncState.Synchronized);
    }

    @Override
    public void close() {
        closed = true;
        syncs.clear();
        // wakes the worker so that it ends
        syncs.offer(Packet.Sync.getDefaultInstance());
    }

    @Override
    public void setHandler(IChatMsgAnsyle handler) {
        this.handler = handler;
    }

    @Override
    public void start(ExecutorService executorService) {
        executorService.execute(this);
    }

    @Override
    public void run() {
        while (!closed) {
            try {
                Packet.Sync sync = syncs.take();
                if (closed) {
                    break;
                }
                IMLogger.i(TAG, "sync, sessionId:" + sync.getSessionid());
                if (syncs.isEmpty()) {
                    client.setSyncState(IMSyncState.Synchronized);
                }
            } catch (InterruptedException e) {
                break;
            }
        }
        IMLogger.i(TAG, "exited");
    }
}
