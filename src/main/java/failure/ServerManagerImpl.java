/*
 * Routes received requests to registered servers and sends their replies back. startServer
 * registers this object as a listener of the task; each received request goes to the first server
 * with a matching type, whose result is encoded with the registry and sent back over UDP or TCP
 * depending on the udp flag.
 */
package failure;

import app.codec.PayloadConverter;
import app.codec.PayloadRegistry;
import app.codec.Server;
import app.codec.ServerManager;
import app.codec.ValueConverter;
import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.Logger;
import app.connection.Processor;
import app.log.AndroidLog;
import app.storage.DebugLog;

import java.net.InetSocketAddress;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers each request whose type a registered server takes, with the same message id, to its
 * sender (over UDP to the sender's address); other packages are left alone.
 */
public final class ServerManagerImpl implements ServerManager, ConnectionListener {
    public final ConnectionTask task;
    public final PayloadRegistry registry;
    public final boolean udp;
    /**
     * Copy-on-write, so adding or removing servers while onReceived is looping is allowed.
     */
    private final CopyOnWriteArrayList<Server> servers = new CopyOnWriteArrayList<>();
    private final Logger logger = message -> DebugLog.error(AndroidLog.INSTANCE, "DefaultServerManager", message);

    public ServerManagerImpl(ConnectionTask task, PayloadRegistry registry, boolean udp) {
        this.task = task;
        this.registry = registry;
        this.udp = udp;
    }

    @Override
    public void addServer(Server server) {
        servers.add(server);
    }

    @Override
    public void removeServer(Server server) {
        servers.remove(server);
    }

    @Override
    public void startServer() {
        // Until this is called, the manager receives nothing from the task.
        task.addListener(this);
    }

    @Override
    public void onReceived(InetSocketAddress srcAddr, InetSocketAddress dstAddr, ConnectionTask task, ConnectionRequest msg) {
        for (Server server : servers) {
            // Servers are tried in order of registration; the return at the end means only the
            // first matching server answers.
            if (server.getRequestType() != msg.type) {
                continue;
            }
            PayloadConverter converter = registry.findConverter(msg.type, server.getRequestClass());
            // With no converter, the server is called with a null request.
            Object request = converter == null ? null : converter.unpack(server.getRequestClass(), msg);
            // The server gets the local address first, then the sender's.
            Object response = server.getCall().invoke(dstAddr, srcAddr, request);
            int responseType = server.getResponseType();
            ValueConverter codec = registry.findCodec(responseType, server.getResponseClass());
            // The reply keeps the request's messageId, so the sender can match it to its request.
            ConnectionRequest reply = codec == null ? null : codec.convert(responseType, msg.messageId, response, server.getResponseClass());
            if (reply == null) {
                // A reply that cannot be encoded is logged and not sent.
                logger.error("Can't convert reply of " + server.getResponseClass());
            } else if (udp) {
                // Over UDP, the reply is addressed to the source address of the request.
                task.sendUdp(new Processor(reply, srcAddr), logger);
            } else {
                task.send(reply, logger);
            }
            return;
        }
    }

    @Override
    public void onStateChanged(ConnectionTask task, ConnectionHandler state) {
    }
}
