/*
 * Runs ServerConnection against a loopback ServerSocket and checks the bytes of a login packet on
 * the wire. Each test binds port 0 so the system picks a free port, connects and starts the
 * connection's own thread, then sends a login through AccountPacketSender. The test side then
 * accepts the socket and reads the frame. Packets begin with an unsigned 16-bit length that counts
 * those two bytes too. Replies the peer writes must come back to the callback as one whole array.
 */
package com.belralio.app.android.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belralio.app.android.protocol2.AccountPacketSender;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {

    @Test
    public void loginPacketIsFramedOnTheWireAndRepliesComeBackWhole() throws Exception {
        // Filled from the connection's reader thread, so a blocking queue hands each packet over
        // to the test thread.
        final BlockingQueue<byte[]> received = new ArrayBlockingQueue<>(4);
        ConnectionCallback callback = new ConnectionCallback() {
            public void onData(byte[] packet) { received.add(packet); }
            public void onConnected() { }
            public void onDisconnected() { }
        };
        // A backlog of 1 is enough for the single connection the test makes.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServerConnection connection = new ServerConnection(callback, false);
            connection.connect("127.0.0.1", server.getLocalPort());
            new Thread(connection).start();
            // The login is sent before the test accepts; the listening socket's backlog holds the
            // connection until accept below.
            AccountPacketSender.getInstance().sendLogin(connection, 7, "bob", "pw", false);

            Socket peer = server.accept();
            // A 5 s read timeout keeps a missing or short frame from hanging the test.
            peer.setSoTimeout(5000);
            DataInputStream in = new DataInputStream(peer.getInputStream());
            int len = in.readUnsignedShort();
            // The length counts its own two bytes, so only len - 2 remain to read.
            byte[] rest = new byte[len - 2];
            in.readFully(rest);
            DataInputStream body = new DataInputStream(new java.io.ByteArrayInputStream(rest));
            // Worked size: 2 for the length, 2 for the type, 4 for the int, 1 + 3 for "bob" and 1
            // + 2 for "pw" total 15. With encryption off, nothing follows the password.
            assertEquals(15, len);
            assertEquals(3002, body.readUnsignedShort());
            assertEquals(7, body.readInt());
            // Each string goes out as a one-byte length followed by its UTF-8 bytes.
            byte[] name = new byte[body.readUnsignedByte()];
            body.readFully(name);
            byte[] password = new byte[body.readUnsignedByte()];
            body.readFully(password);
            assertEquals("bob", new String(name, "UTF-8"));
            assertEquals("pw", new String(password, "UTF-8"));

            // The server's key packet reaches the callback whole, length prefix included.
            byte[] key = {72, 53, 0x29, (byte) 0x83, 5, 120, 125, 13};
            new DataOutputStream(peer.getOutputStream()).write(key);
            // Waits up to 5 s; a null here fails the array comparison below.
            byte[] got = received.poll(5, TimeUnit.SECONDS);
            assertArrayEquals(key, got);
            connection.close();
            peer.close();
        }
    }

    @Test
    public void encryptedLoginCarriesTheMd5OfThePassword() throws Exception {
        final BlockingQueue<byte[]> none = new ArrayBlockingQueue<>(1);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServerConnection connection = new ServerConnection(new ConnectionCallback() {
                public void onData(byte[] packet) { none.add(packet); }
                public void onConnected() { }
                public void onDisconnected() { }
            }, false);
            connection.connect("127.0.0.1", server.getLocalPort());
            new Thread(connection).start();
            // With encryption on, the password "abc" must go out as a 32-character hex digest, not
            // as plain text.
            AccountPacketSender.getInstance().sendLogin(connection, 1, "a", "abc", true);
            Socket peer = server.accept();
            peer.setSoTimeout(5000);
            DataInputStream in = new DataInputStream(peer.getInputStream());
            byte[] packet = new byte[in.readUnsignedShort() - 2];
            in.readFully(packet);
            // The digest is the last 32 bytes of the frame, read as UTF-8 text.
            String tail = new String(packet, packet.length - 32, 32, "UTF-8");
            assertEquals("900150983cd24fb0d6963f7d28e17f72", tail);
            // The byte before the digest is its one-byte length, 32, the same length-then-bytes
            // layout as the plain login.
            assertTrue(packet[packet.length - 33] == 32);
            connection.close();
            peer.close();
        }
    }
}
