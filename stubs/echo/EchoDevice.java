// Stand-in for the echo device (car hardware that is not here): a TCP peer on loopback speaking the
// app's line protocol (see app.echo.EchoClient). It records every command line it receives and sends
// the lines given to send() (e.g. "brightness|true", "status|Incoming call|+100"). The app reaches it when
// the system property echo.device is set to address() instead of the Wi-Fi gateway.
// Start: EchoDevice.start(port) (port 0 picks a free one), or main: [port]; then lines typed on
// stdin are sent.
package echo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EchoDevice {
    public final ServerSocket serverSocket;
    /** Command lines received from the app, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<PrintWriter> clients = new CopyOnWriteArrayList<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();

    private EchoDevice(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Listens on 127.0.0.1:port (0 picks a free port) until stop(). */
    public static EchoDevice start(int port) throws IOException {
        EchoDevice device = new EchoDevice(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread accept = new Thread(device::acceptLoop, "echo-device");
        accept.setDaemon(true);
        accept.start();
        return device;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The value for the echo.device property, e.g. "127.0.0.1:8888". */
    public String address() {
        return "127.0.0.1:" + port();
    }

    /** Sends one line to every connected app. */
    public void send(String line) {
        for (PrintWriter client : clients) {
            client.println(line);
        }
    }

    /** Whether an app is connected. */
    public boolean connected() {
        return !clients.isEmpty();
    }

    /** Stops listening and drops every connected app. */
    public void stop() throws IOException {
        serverSocket.close();
        for (Socket socket : sockets) {
            socket.close();
        }
    }

    public static void main(String[] args) throws IOException {
        EchoDevice device = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("Echo device stand-in at " + device.address());
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = stdin.readLine(); line != null; line = stdin.readLine()) {
            device.send(line);
        }
    }

    private void acceptLoop() {
        try {
            while (!serverSocket.isClosed()) {
                Socket socket = serverSocket.accept();
                sockets.add(socket);
                Thread reader = new Thread(() -> serve(socket), "echo-device-client");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException e) {
            // Closed by stop().
        }
    }

    private void serve(Socket socket) {
        PrintWriter out = null;
        try (socket) {
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            clients.add(out);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                received.add(line);
            }
        } catch (IOException e) {
            // The app went away.
        } finally {
            clients.remove(out);
            sockets.remove(socket);
        }
    }
}
