/*
 * Background loop that keeps driving the connector while the client's connection state equals 3.
 * start launches a new thread running run. Each pass calls the connector with the stored listener
 * when the sign state is 0, waits when it is 1, and leaves the loop otherwise. exit sets a flag
 * and interrupts the thread. init(IClient) has to come before start, since run reads the client
 * without a null check.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.IAutoConnector;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.OnSendMessageCallback;

@Route("/im/core/auto_connector")
@Export
public class IMAutoConnector implements Runnable, IAutoConnector {

    private String TAG = "IMAutoConnector";

    private IConnector signer;
    private OnSendMessageCallback listener;
    private IClient client;
    private Thread thread;
    /**
     * exit sets this and nothing here clears it, so a start after exit runs a loop that ends at
     * once.
     */
    private boolean isExit = false;

    @Override
    public synchronized void exit() {
        IMLogger.i(TAG, "exit");
        isExit = true;
        // The interrupt wakes a sleeping run so it leaves via InterruptedException. Clearing the
        // field makes start build a fresh thread.
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public IClient getClient() {
        return client;
    }

    @Override
    public IConnector getConnector() {
        return signer;
    }

    @Override
    public OnSendMessageCallback getListener() {
        return listener;
    }

    @Override
    public IAutoConnector init(IClient iClient) {
        client = iClient;
        return this;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public void run() {
        IMLogger.e(TAG, "run...");
        while (!isExit) {
            try {
                // Any connection state other than 3 ends the loop and the thread; start must be
                // called again to resume.
                if (client.getConnState() != 3) {
                    IMLogger.i(TAG, "SignTask disconnected!");
                    break;
                } else if (client.getSignState() == 0) {
                    if (signer != null) {
                        signer.connect(listener);
                    }
                    Thread.sleep(10);
                } else {
                    // Sign state 1 is polled every 100 ms; any other sign state ends the loop.
                    if (client.getSignState() == 1) {
                        Thread.sleep(100);
                    } else {
                        break;
                    }
                }
            } catch (InterruptedException e) {
                IMLogger.i(TAG, "Interrupted!!!");
                break;
            } catch (Exception e) {
                IMLogger.e(TAG, "error!", e);
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    break;
                }
            }
        }
        IMLogger.e(TAG, "exited!!!");
    }

    @Override
    public IAutoConnector setConnector(IConnector iConnector) {
        signer = iConnector;
        return this;
    }

    @Override
    public IAutoConnector setListener(OnSendMessageCallback onSendMessageCallback) {
        listener = onSendMessageCallback;
        return this;
    }

    @Override
    public void start() {
        // A previous thread is interrupted before the new one starts, so the old loop is told to
        // stop.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        thread = new Thread(this);
        thread.setName("IMAutoConnector");
        thread.start();
    }

}
