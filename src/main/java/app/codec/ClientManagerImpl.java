/*
 * Pairs requests with replies by message id. deliver converts the data into a package with a fresh
 * id, records it as Pending and sends it, arming a timeout on the shared scheduler for each
 * attempt. A reply, a send error and the last timeout race to remove that entry; only the one that
 * removes it calls the callback, so each request reports once.
 */
package app.codec;

import app.connection.ConnectionHandler;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.connection.ConnectionTask;
import app.connection.Processor;
import app.log.AndroidLog;
import app.net.RequestCallback;
import app.tcp.StateFactory;

import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Sends each request with a new message id and waits on the task for the reply with that id and
 * the reply type; with none in time the request goes again, up to its retry count.
 */
public final class ClientManagerImpl implements ClientManager, ConnectionListener {
    public final ConnectionTask task;
    public final PayloadRegistry registry;
    public final AndroidLog log;
    public final Lazy messageIds = LazyKt.lazy(new StateFactory(19));
    // One timer thread serves the timeouts of every client manager.
    public static final Lazy scheduler = LazyKt.lazy(new StateFactory(13));
    private final ConcurrentHashMap<Long, Pending> pending = new ConcurrentHashMap<>();

    public ClientManagerImpl(ConnectionTask task, PayloadRegistry registry, AndroidLog log) {
        this.task = task;
        this.registry = registry;
        this.log = log;
        task.addListener(this);
    }

    private static final class Pending {
        final ConnectionRequest request;
        final int responseType;
        final Class responseClass;
        final InetSocketAddress recipient;
        final long timeout;
        final RequestCallback callback;
        int retriesLeft;

        Pending(ConnectionRequest request, Class responseClass, InetSocketAddress recipient, int retries, long timeout, RequestCallback callback) {
            this.request = request;
            this.responseType = Server.responseType(request.type);
            this.responseClass = responseClass;
            this.recipient = recipient;
            this.retriesLeft = retries;
            this.timeout = timeout;
            this.callback = callback;
        }
    }

    @Override
    public void deliver(int type, Object data, Class requestClass, Class responseClass, InetSocketAddress recipient, int retries, long timeout, RequestCallback callback) {
        // A resend reuses this id, so a reply to any attempt still matches.
        long messageId = ((AtomicLong) messageIds.getValue()).incrementAndGet();
        ValueConverter codec = registry.findCodec(type, requestClass);
        ConnectionRequest request = codec == null ? null : codec.convert(type, messageId, data, requestClass);
        // No codec or a failed conversion ends the request here, before anything is stored or
        // sent.
        if (request == null) {
            callback.onFail("Can't convert request of " + requestClass);
            return;
        }
        Pending p = new Pending(request, responseClass, recipient, retries, timeout, callback);
        // Stored before sending, so even an immediate reply finds its entry.
        pending.put(messageId, p);
        send(p);
    }

    @Override
    public void dispatch(int type, Object data, Class requestClass, Class responseClass, int retries, long timeout, RequestCallback callback) {
        deliver(type, data, requestClass, responseClass, null, retries, timeout, callback);
    }

    private void send(Pending p) {
        // The lambda fails this request with the error message it is given.
        LogMessageHandler logger = new LogMessageHandler(this, message -> fail(p, message), 0);
        if (p.recipient == null) {
            task.send(p.request, logger);
        } else {
            task.sendUdp(new Processor(p.request, p.recipient), logger);
        }
        ((ScheduledExecutorService) scheduler.getValue()).schedule(() -> {
            // A different or absent entry means the request already ended, so this timer does
            // nothing.
            if (pending.get(p.request.messageId) != p) {
                return;
            }
            // Post-decrement: with retries 2 the request goes out three times and fails on the
            // third timeout, about 6000 ms after deliver with timeout 2000.
            if (p.retriesLeft-- > 0) {
                send(p);
            } else {
                fail(p, "Request timeout: type " + p.request.type + ", message id " + p.request.messageId);
            }
        }, p.timeout, TimeUnit.MILLISECONDS);
    }

    private void fail(Pending p, String message) {
        // Two-argument remove succeeds for only one caller, so onFail runs at most once.
        if (pending.remove(p.request.messageId, p)) {
            p.callback.onFail(message);
        }
    }

    @Override
    public void onReceived(InetSocketAddress srcAddr, InetSocketAddress dstAddr, ConnectionTask task, ConnectionRequest msg) {
        Pending p = pending.get(msg.messageId);
        // The type check stops a peer's own request with a matching id from being taken as the
        // reply; remove guards against a timeout or send error ending it meanwhile.
        if (p == null || p.responseType != msg.type || !pending.remove(msg.messageId, p)) {
            return;
        }
        PayloadConverter converter = registry.findConverter(msg.type, p.responseClass);
        if (converter == null) {
            p.callback.onFail("Can't convert reply to " + p.responseClass);
        } else {
            // dstAddr is this side and srcAddr the peer, in RequestCallback's order.
            p.callback.onSuccess(dstAddr, srcAddr, converter.unpack(p.responseClass, msg));
        }
    }

    @Override
    public void onStateChanged(ConnectionTask task, ConnectionHandler state) {
    }
}
