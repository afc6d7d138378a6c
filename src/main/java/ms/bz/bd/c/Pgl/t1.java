/*
 * Wraps another SSLSocketFactory and forces a fixed list of enabled protocols on each socket it
 * creates. Each createSocket overload passes its arguments to the wrapped factory. If the result
 * is an SSLSocket, its enabled protocols are replaced with the one-entry array; other sockets come
 * back untouched. Cipher suite queries go straight to the wrapped factory. The wrapped factory
 * must be set before any call, since a null field throws on first use.
 */
package ms.bz.bd.c.Pgl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class t1 extends SSLSocketFactory {
    /**
     * The single protocol name applied to every socket. setEnabledProtocols throws
     * IllegalArgumentException if the platform does not support it.
     */
    public static final String[] oOoooĚoOoooюĚ = new String[]{
            (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{})
    };
    /**
     * The delegate that actually builds the sockets. It is public and is set from outside this
     * class.
     */
    public SSLSocketFactory oOooOęoOooOၑę;

    @Override
    public final Socket createSocket(String str, int port) throws IOException {
        Socket socket = this.oOooOęoOooOၑę.createSocket(str, port);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(oOoooĚoOoooюĚ);
        }
        return socket;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.oOooOęoOooOၑę.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.oOooOęoOooOၑę.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int port, InetAddress inetAddress2, int port2) throws IOException {
        Socket socket = this.oOooOęoOooOၑę.createSocket(inetAddress, port, inetAddress2, port2);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(oOoooĚoOoooюĚ);
        }
        return socket;
    }

    @Override
    public final Socket createSocket(String str, int port, InetAddress inetAddress, int port2) throws IOException {
        Socket socket = this.oOooOęoOooOၑę.createSocket(str, port, inetAddress, port2);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(oOoooĚoOoooюĚ);
        }
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        Socket socket = this.oOooOęoOooOၑę.createSocket(inetAddress, port);
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(oOoooĚoOoooюĚ);
        }
        return socket;
    }

    /**
     * Layers TLS over an already connected socket. z10 is passed on as the autoClose flag, which
     * decides whether closing the SSL socket also closes the underlying one.
     */
    @Override
    public final Socket createSocket(Socket socket, String str, int port, boolean z10) throws IOException {
        Socket socket2 = this.oOooOęoOooOၑę.createSocket(socket, str, port, z10);
        if (socket2 instanceof SSLSocket) {
            ((SSLSocket) socket2).setEnabledProtocols(oOoooĚoOoooюĚ);
        }
        return socket2;
    }
}
