// Replacement backend, the IM socket server (stand-in for the IM gateway): protobuf packets over
// TLS on loopback (a certificate for 127.0.0.1 made at start, which the JVM's default trust is
// pointed at: the javax.net.ssl.trustStore properties name a store written for it), framed as the
// client's IMSender writes them (type byte, length in 7-bit groups, message). It signs clients in
// with the IM token the token endpoint issued (CONNECT), answers pings, acks submitted messages and
// delivers them to the connected recipient, and runs the chat rooms of the live client (CRCONNECT,
// CRSUBMIT, CRDELIVER) with their history.
package backend;

import com.google.protobuf.GeneratedMessageLite;
import com.welrerio.im.core.protocol.Packet;

import okhttp3.internal.tls.OkHostnameVerifier;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;

public final class ImSocket {

    /** The system property MXGateway reads the IM socket port from. */
    public static final String PORT_PROPERTY = "mx.backend.im.port";

    private static ImSocket running;

    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final AtomicLong sequence = new AtomicLong(1);
    /** Chat-room history: roomId → the delivered messages, oldest first. */
    public final Map<String, List<Packet.CrDeliver>> rooms = new ConcurrentHashMap<>();

    private ImSocket() throws IOException {
        server = tls().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "ImSocket");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server once and publishes its port; returns it. */
    public static synchronized ImSocket start() {
        if (running == null) {
            try {
                running = new ImSocket();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(PORT_PROPERTY, String.valueOf(running.port()));
        return running;
    }

    /**
     * A key and a certificate for 127.0.0.1, made now; the certificate goes into a trust store
     * written for it, which the javax.net.ssl.trustStore properties point the JVM's default trust
     * at (the app's IM client builds its SSL context with the default trust, and checks the host
     * name with HttpsURLConnection's default verifier). Returns the server side's socket factory.
     */
    private static SSLServerSocketFactory tls() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            KeyPair key = generator.generateKeyPair();
            X500Name name = new X500Name("CN=127.0.0.1");
            long now = System.currentTimeMillis();
            X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                    name, BigInteger.valueOf(now), new Date(now - 3_600_000L), new Date(now + 86_400_000L * 365), name,
                    key.getPublic())
                    .addExtension(Extension.subjectAlternativeName, false,
                            new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")))
                    .build(new JcaContentSignerBuilder("SHA256withECDSA").build(key.getPrivate())));
            char[] password = "imsocket".toCharArray();
            KeyStore trust = KeyStore.getInstance("JKS");
            trust.load(null, null);
            trust.setCertificateEntry("imsocket", cert);
            File store = File.createTempFile("imsocket-trust", ".jks");
            store.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(store)) {
                trust.store(out, password);
            }
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "JKS");
            System.setProperty("javax.net.ssl.trustStorePassword", "imsocket");
            // the platform's default host name check, as Android's (the JDK's default refuses every name)
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);

            KeyStore keys = KeyStore.getInstance("JKS");
            keys.load(null, null);
            keys.setKeyEntry("imsocket", key.getPrivate(), password, new Certificate[]{cert});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context.getServerSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Signed-in clients: the IM user (akid) of each connection, null while not signed in. */
    public List<String> signedIn() {
        List<String> users = new CopyOnWriteArrayList<>();
        for (Conn c : conns) if (c.uid != null) users.add(c.uid);
        return users;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(c, "ImSocket-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection. */
    private final class Conn implements Runnable {
        final Socket socket;
        final OutputStream out;
        String uid;
        String roomId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int b = in.readUnsignedByte();
                    // Types below 16 are the same byte in both of the client's encodings; the
                    // live client's 8-bit encoding swaps the nibbles.
                    int type = ((b & 0x0F) << 4) | ((b & 0xF0) >> 4);
                    // not a packet of this protocol: the connection is dropped
                    if (Packet.HeadType.forNumber(type) == null) break;
                    int length = 0;
                    int multiplier = 1;
                    int digit;
                    int count = 0;
                    do {
                        digit = in.readUnsignedByte();
                        length += (digit & 0x7F) * multiplier;
                        multiplier *= 128;
                        count++;
                    } while ((digit & 0x80) != 0 && count < 4);
                    byte[] data = new byte[length];
                    in.readFully(data);
                    if (!handle(Packet.HeadType.forNumber(type), data)) break;
                }
            } catch (IOException ignored) {
                // the client went away
            } finally {
                conns.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        synchronized void send(Packet.HeadType type, GeneratedMessageLite<?, ?> message) throws IOException {
            int t = type.getNumber();
            byte[] data = message == null ? new byte[0] : message.toByteArray();
            out.write(((t & 0x0F) << 4) | ((t & 0xF0) >> 4));
            int length = data.length;
            do {
                int digit = length % 128;
                length /= 128;
                out.write(length > 0 ? digit | 0x80 : digit);
            } while (length > 0);
            out.write(data);
            out.flush();
        }

        /** Answers one packet; false ends the connection. */
        private boolean handle(Packet.HeadType type, byte[] data) throws IOException {
            long now = System.currentTimeMillis();
            switch (type) {
                case CONNECT: {
                    Packet.Connect connect = Packet.Connect.parseFrom(data);
                    String akid = ImAkcArea.imTokens.get(connect.getToken());
                    if (akid == null) {
                        send(Packet.HeadType.CONNACK, Packet.ConnectACK.newBuilder()
                                .setAckCode(Packet.ConnAckCode.TOKEN_EXPIRY).setTimestamp(now).build());
                        return true;
                    }
                    uid = akid;
                    send(Packet.HeadType.CONNACK, Packet.ConnectACK.newBuilder()
                            .setAckCode(Packet.ConnAckCode.ACCEPTED).setUid(akid).setTimestamp(now).build());
                    // nothing is waiting offline: the sync is confirmed at once
                    send(Packet.HeadType.CONNECTCFM, null);
                    return true;
                }
                case CRCONNECT: {
                    Packet.CrConnect connect = Packet.CrConnect.parseFrom(data);
                    if (connect.getToken().isEmpty() || connect.getRoomId().isEmpty()) {
                        send(Packet.HeadType.CRCONNACK, Packet.CrConnectACK.newBuilder()
                                .setAckCode(Packet.ConnAckCode.CLIENTED_REJECTED).setTimestamp(now).build());
                        return true;
                    }
                    uid = connect.getClientid();
                    roomId = connect.getRoomId();
                    rooms.putIfAbsent(roomId, new CopyOnWriteArrayList<>());
                    send(Packet.HeadType.CRCONNACK, Packet.CrConnectACK.newBuilder()
                            .setAckCode(Packet.ConnAckCode.ACCEPTED).setUid(uid).setTimestamp(now).build());
                    return true;
                }
                case PINGREQ:
                    send(Packet.HeadType.PINGRESP, null);
                    return true;
                case SUBMIT: {
                    if (uid == null) return false;
                    Packet.Submit submit = Packet.Submit.parseFrom(data);
                    long seq = sequence.getAndIncrement();
                    send(Packet.HeadType.SUBMITACK, Packet.SubmitAck.newBuilder().setId(submit.getId())
                            .setSequence(seq).setSessionid(seq).setTimestamp(now).build());
                    Packet.Deliver deliver = Packet.Deliver.newBuilder().setSequence(seq).setSessionID(seq)
                            .setFrom(uid).setTo(submit.getTo()).setToType(submit.getToType())
                            .setMsgType(submit.getMsgType()).setTimestamp(now).setPayload(submit.getPayload()).build();
                    for (Conn c : conns) {
                        if (c != this && submit.getTo().equals(c.uid) && c.roomId == null) {
                            c.send(Packet.HeadType.DELIVER, deliver);
                        }
                    }
                    return true;
                }
                case CRSUBMIT: {
                    if (roomId == null) return false;
                    Packet.CrSubmit submit = Packet.CrSubmit.parseFrom(data);
                    long seq = sequence.getAndIncrement();
                    Packet.CrDeliver deliver = Packet.CrDeliver.newBuilder().setSequence(seq).setSessionID(seq)
                            .setFrom(uid).setTo(roomId).setMsgType(submit.getMsgType()).setTimestamp(now)
                            .setPayload(submit.getPayload()).addAllReceiver(submit.getAtsList()).build();
                    // in the room's history before the sender hears of it
                    rooms.get(roomId).add(deliver);
                    send(Packet.HeadType.CRSUBMITACK, Packet.CrSubmitAck.newBuilder().setId(submit.getId())
                            .setSequence(seq).setSessionid(seq).setTimestamp(now).build());
                    for (Conn c : conns) {
                        if (c != this && roomId.equals(c.roomId)) c.send(Packet.HeadType.CRDELIVER, deliver);
                    }
                    return true;
                }
                case DISCONNECT:
                    return false;
                default:
                    // acks of what this server delivered need no answer
                    return true;
            }
        }
    }
}
