/*
 * Covers one connection from start to end: parse the address, connect with a ten-second timeout,
 * give the client a writer, then feed each received line to onLine until the stream ends.
 */
package app.echo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import ru.telrotor.screentwoauto.App;

/**
 * Connects an EchoClient to the device at the given address (the Wi-Fi gateway) or, when the
 * system property echo.device is set, at that address; then reads the device's lines until the
 * connection ends. App.echoRunning is true while connected.
 */
public final class EchoConnectTask implements Runnable {
    public final EchoClient client;
    public final String host;

    public EchoConnectTask(EchoClient client, String host) {
        this.client = client;
        this.host = host;
    }

    @Override
    public final void run() {
        String address = System.getProperty(EchoClient.DEVICE_PROPERTY, host);
        int colon = address.lastIndexOf(':');
        String deviceHost = colon > 0 ? address.substring(0, colon) : address;
        int port = colon > 0 ? Integer.parseInt(address.substring(colon + 1)) : EchoClient.PORT;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(deviceHost, port), 10_000);
            // Autoflush sends each println at once, so a command reaches the device without an
            // explicit flush.
            client.log = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            App.echoRunning = true;
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // readLine returns null when the device closes the stream; the loop ends and
            // try-with-resources closes the socket.
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                client.onLine(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both flags are cleared on every exit, whether the connection ended, failed to open
            // or broke.
            App.echoRunning = false;
            // Lets the next scan connect again.
            App.connected = false;
        }
    }
}
