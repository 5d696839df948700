/*
 * Opens TLS sockets for the Apache HTTP client. connectSocket binds when asked, connects within
 * the connect timeout, sets the read timeout, completes the handshake and checks the host name
 * before returning the socket; the layered createSocket wraps an existing connection and runs the
 * same host check.
 */
package com.mia.miababy.network;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The https sockets of HttpClientStack, over the platform's SSL socket factory and its trust.
 * HttpClientStack always passes trustAll false; no trust-all mode is built.
 */
public final class TlsSocketFactory implements LayeredSocketFactory {
    private final SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
    public TlsSocketFactory(boolean trustAll) {
    }

    @Override
    public Socket createSocket() throws IOException {
        return factory.createSocket();
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
                                HttpParams params) throws IOException {
        // A socket passed in must already be an SSLSocket, such as one from createSocket().
        SSLSocket socket = (SSLSocket) (sock != null ? sock : createSocket());
        // Binds only when a local address or positive port is given; a negative port becomes 0,
        // letting the system choose.
        if (localAddress != null || localPort > 0) {
            socket.bind(new InetSocketAddress(localAddress, localPort < 0 ? 0 : localPort));
        }
        try {
            socket.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
        } catch (SocketTimeoutException e) {
            // Rethrown as the client's connect-timeout type so it is reported as a connect
            // timeout, not a read timeout.
            throw new ConnectTimeoutException("Connect to " + host + ":" + port + " timed out");
        }
        socket.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
        // The handshake runs here so the session holds the peer certificate before the host check.
        socket.startHandshake();
        verifyHost(socket, host);
        return socket;
    }

    private static void verifyHost(SSLSocket socket, String host) throws IOException {
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.getSession())) {
            // Closed before throwing so a mismatched connection is not left open.
            socket.close();
            throw new SSLPeerUnverifiedException("Host name " + host + " does not match the peer certificate");
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket layered = factory.createSocket(socket, host, port, autoClose);
        // No explicit handshake here; asking the socket for its session in verifyHost starts one
        // if needed.
        verifyHost((SSLSocket) layered, host);
        return layered;
    }

    @Override
    public boolean isSecure(Socket sock) {
        return sock instanceof SSLSocket;
    }
}
