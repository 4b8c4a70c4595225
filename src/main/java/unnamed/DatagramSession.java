/*
 * Represents one datagram peer of a MINA NioDatagramAcceptor as a session over the given channel.
 * The constructor builds a ChannelDatagramConfig on the channel, stores it in the inherited config
 * field and fills it from the acceptor's e settings. The remote address comes from the caller, and
 * the local one is read from the channel's socket.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.DatagramChannel;

import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;

public final class DatagramSession
        extends ChannelSession {
    public static final TransportInfo TYPE;

    public final InetSocketAddress localAddress;
    public final InetSocketAddress remoteAddress;

    static {
        TYPE = new TransportInfo("", "datagram", true, false, InetSocketAddress.class, DatagramConfig.class,
                new Class[] {MessageBuffer.class});
    }

    public DatagramSession(final NioDatagramAcceptor service,
                           final DatagramChannel channel, final NioDatagramAcceptor filterChainBuilder,
                           final SocketAddress remoteAddress) {
        super(filterChainBuilder, service, channel);
        SessionConfigBase sessionConfig = new ChannelDatagramConfig(channel);
        config = sessionConfig;
        sessionConfig.applyFrom((DatagramConfig) service.e);
        // Both addresses are cast to InetSocketAddress, so any other SocketAddress type fails here
        // with ClassCastException.
        this.remoteAddress = (InetSocketAddress) remoteAddress;
        localAddress = (InetSocketAddress) channel.socket()
                .getLocalSocketAddress();
    }

    @Override
    public TransportInfo getTransportInfo() {
        return TYPE;
    }

    @Override
    public SocketAddress getRemoteAddress() {
        return remoteAddress;
    }

    @Override
    public SessionConfig getConfig() {
        return (DatagramConfig) config;
    }

    @Override
    public SocketAddress getLocalAddress() {
        return localAddress;
    }
}
