/*
 * execute builds the request bytes once, then tries an idle pooled socket for the route and
 * otherwise a new one from connect, so the same head and body can be sent twice. exchange writes
 * the request, then reads the status line, the headers and a body framed by the status, chunking,
 * Content-Length or connection close. It then returns the socket to the pool or closes it. Any
 * IOException or RuntimeException inside exchange closes the socket before it propagates, so a
 * failed socket is never pooled. Request and response bodies are held whole in memory.
 */
package connection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import http.ConnectionRoute;
import http.HeaderSet;
import http.HttpEngine;
import http.HttpRequest;
import http.HttpResponse;

/**
 * One HTTP/1.1 exchange of a request on a socket, taken from the engine's pool when one to the same
 * route is idle; the connection goes back to the pool when the response allows it. A failure on a
 * pooled connection (the server may have closed it) is retried once on a new one.
 */
public final class PendingCall {
    public final HttpEngine engine;
    public final HttpRequest request;

    public PendingCall(HttpEngine engine, HttpRequest request, boolean forWebSocket) {
        this.engine = engine;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        URI uri = engine.resolve(request.url);
        boolean secure = "https".equalsIgnoreCase(uri.getScheme());
        int port = uri.getPort() != -1 ? uri.getPort() : secure ? 443 : 80;
        // Host, port and TLS flag together form the key under which sockets are pooled and taken.
        ConnectionRoute route = new ConnectionRoute(uri.getHost(), port, secure);
        PooledConnections pool = (PooledConnections) engine.connectionPool.data;
        byte[] head = requestHead(uri, port, secure);
        // The body is written to bytes up front, so its length is known for Content-Length and a
        // retry can resend the same bytes.
        byte[] body = null;
        if (request.body != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            request.body.writeTo(out);
            body = out.toByteArray();
        }
        // A null result means no idle socket, and the new-connection path below runs directly.
        Socket pooled = pool.take(route);
        if (pooled != null) {
            try {
                // Only an IOException falls through to the retry; exchange has already closed this
                // socket. A RuntimeException goes straight to the caller.
                return exchange(pool, route, pooled, head, body);
            } catch (IOException e) {
                // A stale pooled connection; try once more on a new one.
            }
        }
        // The new connection gets no second retry; its failure reaches the caller.
        return exchange(pool, route, connect(route), head, body);
    }

    private byte[] requestHead(URI uri, int port, boolean secure) {
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            path += "?" + uri.getRawQuery();
        }
        // The Host header carries the port only when it is not the scheme's default, for example
        // "Host: h:8443" for https on port 8443.
        boolean defaultPort = port == (secure ? 443 : 80);
        // The head ends after its last header line without the blank line. exchange adds
        // Content-Length and the terminating CRLF, so this head must not be sent on its own.
        // identity encoding asks for an uncompressed body, since nothing here decodes one.
        StringBuilder head = new StringBuilder(request.method).append(' ').append(path).append(" HTTP/1.1\r\n")
                .append("Host: ").append(uri.getHost()).append(defaultPort ? "" : ":" + port).append("\r\n")
                .append("Connection: keep-alive\r\n")
                .append("Accept-Encoding: identity\r\n");
        if (request.body != null) {
            head.append("Content-Type: ").append(request.body.contentType()).append("\r\n");
        }
        return head.toString().getBytes(StandardCharsets.UTF_8);
    }

    private Socket connect(ConnectionRoute route) throws IOException {
        Socket socket = new Socket();
        try {
            // connectTimeoutMillis bounds the TCP connect, and readTimeoutMillis bounds every
            // later read, so a silent server ends in SocketTimeoutException.
            socket.connect(new InetSocketAddress(route.host, route.port), engine.connectTimeoutMillis);
            socket.setSoTimeout(engine.readTimeoutMillis);
            if (!route.secure) {
                return socket;
            }
            // TLS is layered over the already connected socket; autoClose true makes closing tls
            // close the plain socket too.
            SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                    .createSocket(socket, route.host, route.port, true);
            SSLParameters parameters = tls.getSSLParameters();
            // With HTTPS endpoint identification, the handshake also checks the certificate
            // against route.host and fails when it does not match.
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            tls.setSSLParameters(parameters);
            // The handshake runs here, inside the try, so a failed handshake closes the plain
            // socket.
            tls.startHandshake();
            return tls;
        } catch (IOException e) {
            socket.close();
            throw e;
        }
    }

    private HttpResponse exchange(PooledConnections pool, ConnectionRoute route, Socket socket, byte[] head, byte[] body)
            throws IOException {
        try {
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            out.write(head);
            if (body != null) {
                // Content-Length is the last header, followed by the blank line that ends the
                // head; for example, a 12-byte body sends "Content-Length: 12".
                out.write(("Content-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
            } else {
                // Without a body, this CRLF alone ends the head, and no Content-Length is sent.
                out.write(new byte[] {'\r', '\n'});
            }
            // The flush must come before the first read; otherwise the buffered request may never
            // leave, and the read waits for its timeout.
            out.flush();

            InputStream in = new BufferedInputStream(socket.getInputStream());
            String statusLine = readLine(in);
            // A limit of 3 keeps a reason phrase with spaces in one part. For example, "HTTP/1.1
            // 404 Not Found" gives code 404; "HTTP/2 200" is refused below.
            String[] status = statusLine.split(" ", 3);
            if (status.length < 2 || !status[0].startsWith("HTTP/1.")) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            int code;
            try {
                code = Integer.parseInt(status[1]);
            } catch (NumberFormatException e) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            HeaderSet.Builder headersBuilder = new HeaderSet.Builder();
            // Headers end at the first empty line; readLine has already stripped the CR.
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                try {
                    // A line without a colon makes substring(0, -1) throw; the catch also covers a
                    // name or value the builder refuses with IllegalArgumentException.
                    headersBuilder.add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    // A malformed header line is skipped.
                }
            }
            HeaderSet headers = headersBuilder.build();
            String length = headers.get("Content-Length");
            String encoding = headers.get("Transfer-Encoding");
            byte[] responseBody;
            // Keep-alive holds unless the server sends Connection: close or answers as HTTP/1.0.
            boolean reusable = !"close".equalsIgnoreCase(headers.get("Connection")) && !statusLine.startsWith("HTTP/1.0");
            // 1xx, 204 and 304 responses carry no body whatever their headers say, so nothing is
            // read for them.
            if (code == 204 || code == 304 || (code >= 100 && code < 200)) {
                responseBody = new byte[0];
            } else if (encoding != null && encoding.toLowerCase(Locale.US).contains("chunked")) {
                responseBody = readChunked(in);
            } else if (length != null) {
                // A non-numeric length throws NumberFormatException, which the catch below turns
                // into a closed socket and a rethrow.
                responseBody = readFully(in, Long.parseLong(length));
            } else {
                // Without framing, the body ends only when the server closes the connection, so
                // the socket cannot be reused.
                responseBody = in.readAllBytes();
                reusable = false;
            }
            // The whole body has been consumed before pooling, so the next exchange on this socket
            // starts at a new status line.
            if (reusable) {
                pool.put(route, socket);
            } else {
                socket.close();
            }
            return new HttpResponse(code, responseBody);
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Reads byte by byte up to LF. A stream that ends first throws EOFException, which on a
        // pooled socket triggers the retry in execute.
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1) {
                throw new EOFException("unexpected end of stream");
            }
            line.write(b);
        }
        String text = line.toString("UTF-8");
        // Only one trailing CR is removed, so both CRLF and bare LF line ends work.
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    private static byte[] readFully(InputStream in, long count) throws IOException {
        // readNBytes returns fewer bytes only at the end of the stream, and that case is turned
        // into EOFException.
        byte[] bytes = in.readNBytes((int) count);
        if (bytes.length < count) {
            throw new EOFException("unexpected end of stream");
        }
        return bytes;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        while (true) {
            String sizeLine = readLine(in);
            int semicolon = sizeLine.indexOf(';');
            // The size is hex and may carry ;extensions; for example, "1a;x=y" gives 26 bytes. A
            // line that is not hex throws NumberFormatException.
            long size = Long.parseLong((semicolon >= 0 ? sizeLine.substring(0, semicolon) : sizeLine).trim(), 16);
            if (size == 0) {
                // The zero-size chunk ends the body; reading on to the empty line leaves the
                // socket at the start of the next response.
                while (!readLine(in).isEmpty()) {
                    // Trailers are read and dropped.
                }
                return body.toByteArray();
            }
            body.write(readFully(in, size));
            // Discards the CRLF that follows each chunk's data.
            readLine(in);
        }
    }
}
