/*
 * Tests the IM socket layer in two parts. The first is a round trip of protobuf packets: IMSender
 * writes them into a byte buffer and IMReader parses them back. The second is an IM client,
 * assembled from the router factories, signing in over TLS at the host and port the gateway
 * reports. newClient builds every client and stores it in a shared field, so stopClient can log it
 * out after each test, and the heartbeat callback sets the shared pong flag. Connects run on the
 * client's own threads, so tests wait through syncWaitConnectACK or poll state with sleeps against
 * a deadline.
 */
package com.welrerio.im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.router.IMConfiguration;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.chat.protocol.router.IMDispatcherRouter;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.exception.IMConnectException;
import com.welrerio.im.core.protocol.router.IMAutoConnectorRouter;
import com.welrerio.im.core.protocol.router.IMClientRouter;
import com.welrerio.im.core.protocol.router.IMHeartbeatRouter;
import com.welrerio.im.core.protocol.router.IMReaderRouter;
import com.welrerio.im.core.protocol.router.IMSenderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.ImAkcArea;
import backend.ImSocket;

/** Job 25 (IM login): the socket codec, and the IM client signing in at the IM socket server over TLS. */
@RunWith(RobolectricTestRunner.class)
public class IMCodecAndClientTest {

    private IClient client;
    /**
     * Set to true by the heartbeat callback once a ping gets a response; read by polling in the
     * sign-in test.
     */
    private final boolean[] pong = {false};

    @Before
    public void startBackend() {
        // The backend must be running before each test so the IM socket server accepts the
        // client's TLS connection.
        Backend.start();
        IMContext.get().setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopClient() {
        // Null when a test built no client, as in the codec test.
        if (client != null) client.logout();
    }

    /** What IMSender writes, IMReader reads back: type and message, in both type encodings. */
    @Test
    public void packetsSurviveTheCodec() throws Exception {
        // 300 bytes of payload need two length bytes; CRSUBMIT (18) needs the 8-bit type encoding
        Packet.Submit submit = Packet.Submit.newBuilder().setId(7).setTo("ak2")
                .setPayload(ByteString.copyFromUtf8(new String(new char[300]).replace('\0', 'x'))).build();
        Packet.CrSubmit crSubmit = Packet.CrSubmit.newBuilder().setId(8).setTo("room1").build();
        // Each encoding gets a fresh sender and buffer, so its reader sees only what that pass
        // wrote. CRSUBMIT is sent only with encoding 1.
        for (int encodeType : new int[]{0, 1}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IMSender sender = new IMSender();
            sender.setEncodeType(encodeType).init(out);
            // send reports success as true. A false here means the packet was not written to the
            // stream.
            assertTrue(sender.send(Packet.HeadType.SUBMIT, submit));
            if (encodeType == 1) assertTrue(sender.send(Packet.HeadType.CRSUBMIT, crSubmit));

            List<Object[]> read = new ArrayList<>();
            IMReader reader = new IMReader();
            reader.setEncodeType(encodeType).init(new ByteArrayInputStream(out.toByteArray()));
            // The callback receives the head type and the raw message bytes. read() is called once
            // per packet written, hence the second call for encoding 1.
            reader.setCallback((type, data) -> read.add(new Object[]{type, data}));
            reader.read();
            if (encodeType == 1) reader.read();

            // The SUBMIT packet must come back with head type 3, and its bytes must parse to a
            // message equal to the one sent.
            assertEquals(3, ((Number) read.get(0)[0]).intValue());
            assertEquals(submit, Packet.Submit.parseFrom((byte[]) read.get(0)[1]));
            if (encodeType == 1) {
                assertEquals(18, ((Number) read.get(1)[0]).intValue());
                assertEquals(crSubmit, Packet.CrSubmit.parseFrom((byte[]) read.get(1)[1]));
            }
        }
    }

    /**
     * Uses the gateway's IM port, the normal case. The two-argument form lets tests aim at a port
     * where nothing listens or nothing answers.
     */
    private IClient newClient(String token) {
        return newClient(token, MXGatewayRouter.getGateway().getPort());
    }

    private IClient newClient(String token, int port) {
        // TLS is on and connects give up after 5000 ms. The host comes from the gateway, like the
        // port in the usual case.
        IConfiguration configuration = IMConfiguration.newInstance()
                .setHost(MXGatewayRouter.getGateway().getPassHost())
                .setPort(port)
                .setSSLEnable(true)
                .setConnectTimeOut(5000);
        // The client is stored in the field before configuring, because the auto-connector lambda
        // reads the field when it runs and must send the connect on this same client.
        client = IMClientRouter.newInstance();
        return client.setClientName("TestClient").setImToken(token).setConfiguration(configuration).setNoSync(true)
                .setSenderFactory(IMSenderRouter::newInstance)
                .setReaderFactory(IMReaderRouter::newInstance)
                .setHeartbeatFactory(() -> IMHeartbeatRouter.newInstance().setCallback(new OnSendMessageCallback() {
                    @Override
                    public void onFailed(IMException exception) {
                    }

                    @Override
                    public void onResponse(GeneratedMessageLite<?, ?> response) {
                        // Any response to a heartbeat ping sets the pong flag.
                        pong[0] = true;
                    }

                    @Override
                    public void onTimeout() {
                    }
                }))
                .setHandlerFactory(c -> IMDispatcherRouter.newInstance().setClient(c))
                .setAutoConnectorFactory(() -> IMAutoConnectorRouter.newInstance()
                        .setConnector(callback -> client.sendConnect(1, 0, 0, callback)));
    }

    @Test
    public void theClientSignsInWithAnIssuedToken() throws Exception {
        // Registers the token with the backend under the IM user id that the client is then
        // expected to report.
        ImAkcArea.imTokens.put("imt-test-1", "ak1001");
        long start = System.currentTimeMillis();

        // syncWaitConnectACK waits up to 10 s from the given start time and returns true once the
        // server's connect ack arrives.
        assertTrue(newClient("imt-test-1").start().syncWaitConnectACK(start, 10_000));

        assertTrue(client.isReady());
        assertEquals("ak1001", client.getImUserId());
        // The server side must also list the user as signed in, not just the client.
        assertTrue(ImSocket.start().signedIn().contains("ak1001"));
        // the heartbeat pings once the client is ready, and the ping is answered
        long end = System.currentTimeMillis() + 5000;
        while (!pong[0] && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(pong[0]);
    }

    @Test
    public void anUnknownTokenIsRefused() throws Exception {
        // The token was never registered, so the connect ack carries TOKEN_EXPIRY and
        // syncWaitConnectACK throws IMConnectException with that code.
        long start = System.currentTimeMillis();
        try {
            newClient("imt-unknown").start().syncWaitConnectACK(start, 10_000);
            fail("signed in with an unknown token");
        } catch (IMConnectException e) {
            assertEquals(Packet.ConnAckCode.TOKEN_EXPIRY.getNumber(), e.getErrorCode());
        }
        assertFalse(client.isReady());
    }

    /**
     * A connect that fails (nothing listens on the port) is retried after the client's back-off
     * (2 s after the first failure).
     */
    @Test
    public void aFailedConnectIsRetriedAfterTheBackOff() throws Exception {
        ImAkcArea.imTokens.put("imt-test-2", "ak1001");
        List<Long> dials = new java.util.concurrent.CopyOnWriteArrayList<>();
        List<Long> failures = new java.util.concurrent.CopyOnWriteArrayList<>();
        int closed;
        // A server socket on port 0 gets a free loopback port. Closing it leaves nothing listening
        // there, so every connect to it fails.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = free.getLocalPort();
        }
        newClient("imt-test-2", closed).setConnectListener(new IClient.OnConnectListener() {
            @Override
            public void stateChanged(IClient c, int connState, int signState, int syncState) {
                // The test treats state 2 as a dial starting and state 0 after a dial as that
                // dial's failure, timing each with the wall clock.
                if (connState == 2) dials.add(System.currentTimeMillis());
                if (connState == 0 && !dials.isEmpty()) failures.add(System.currentTimeMillis());
            }

            @Override
            public void onDisconnected(IClient c) {
            }

            @Override
            public void onConnected(IClient c) {
            }

            @Override
            public void onFailed(IClient c, int code, String message) {
            }
        });
        client.start();

        // A 5 s deadline covers the first dial, its failure, the 2 s back-off and the second dial.
        long end = System.currentTimeMillis() + 5000;
        while (dials.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
        // the first attempt (from start()), its failure, then the retry
        assertEquals(2, dials.size());
        // For example, a first failure at t ms means the retry may start no earlier than t + 2000
        // ms.
        assertTrue(dials.get(1) - failures.get(0) >= 2000);
        assertFalse(client.isReady());
    }

    /** start() again after a failed connect (the socket thread waiting to retry) signs in. */
    @Test
    public void aStartAfterAFailedConnectSignsIn() throws Exception {
        ImAkcArea.imTokens.put("imt-test-3", "ak1001");
        int closed;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = free.getLocalPort();
        }
        // This first start fails on the closed port. The loop waits until the state drops to 0
        // before the port is changed.
        newClient("imt-test-3", closed).start();
        long end = System.currentTimeMillis() + 5000;
        while (client.getConnState() != 0 && System.currentTimeMillis() < end) Thread.sleep(20);

        // The port is changed on the configuration object the client holds, so the next start
        // dials the real server and must sign in within 5 s.
        client.getConfiguration().setPort(MXGatewayRouter.getGateway().getPort());
        long start = System.currentTimeMillis();
        assertTrue(client.start().syncWaitConnectACK(start, 5_000));
    }

    /** reconnect() while a connect is still under way answers false instead of never answering. */
    @Test
    public void aReconnectWhileConnectingAnswers() throws Exception {
        // accepts the connection but never answers the TLS handshake
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The silent socket accepts the connection but never answers the handshake, so the
            // client is still in state 2 right after start.
            newClient("imt-unknown", silent.getLocalPort()).start();
            assertEquals(2, client.getConnState());
            // reconnect must emit false during a pending connect. If it never emits, the 3 s
            // timeout makes blockingFirst throw and the test fails instead of hanging.
            assertFalse(client.reconnect().timeout(3, java.util.concurrent.TimeUnit.SECONDS).blockingFirst());
        }
    }
}
