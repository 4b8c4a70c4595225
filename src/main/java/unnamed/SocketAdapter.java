/*
 * Interface for adapters over SSLSocket. Its methods match a socket, read the socket's selected
 * protocol, run operation c with a server name and protocol list, and report whether the adapter
 * is supported.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean matchesSocket(SSLSocket sslSocket);

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    void c(SSLSocket socket, String serverName, List protocols, n40 config) throws IOException, NoSuchMethodException;

    boolean isSupported();
}
