/*
 * Drives typed request/response calls end to end over real loopback sockets, first over TCP and
 * then over UDP, under Robolectric so Android logging is captured. Each side wraps a transport
 * task with a manager built on one shared ConverterRegistry. The requester dispatches typed data
 * and waits on a RequestCallback, while the answering side routes each request type to a Server
 * that builds the reply. The helpers block on callbacks and poll task state, so the test thread
 * waits for the network threads it started.
 */
package app.codec

import app.connection.ConnectionHandler
import app.connection.ConnectionListener
import app.connection.ConnectionRequest
import app.connection.ConnectionTask
import app.connection.RunningState
import app.log.AndroidLog
import app.net.RequestCallback
import app.tcp.TcpChannelTask
import app.tcp.TcpClient
import app.tcp.TcpServer
import com.almero.tfiletransporter.transferproto.p2pconn.model.P2pHandshakeReq
import com.almero.tfiletransporter.transferproto.p2pconn.model.P2pHandshakeResp
import failure.ServerManagerImpl
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.altevel.BindAddress
import net.altevel.ConnectAddress
import net.altevel.UdpTransport
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RequestReplyTest {
    private val loopback = InetAddress.getByName("127.0.0.1")
    private val registry = ConverterRegistry()

    /**
     * Result of one call: a success fills the two addresses and the result, and a failure fills
     * only error.
     */
    class Outcome(val local: InetSocketAddress?, val remote: InetSocketAddress?, val result: Any?, val error: String?)

    /**
     * Turns the callback API into a blocking call; if neither callback fires within 10 s, get
     * throws TimeoutException and the test fails.
     */
    private fun call(send: (RequestCallback) -> Unit): Outcome {
        val future = CompletableFuture<Outcome>()
        send(object : RequestCallback {
            override fun onSuccess(localAddress: InetSocketAddress?, remoteAddress: InetSocketAddress?, result: Any?) {
                future.complete(Outcome(localAddress, remoteAddress, result, null))
            }
            override fun onFail(errorMsg: String) {
                future.complete(Outcome(null, null, null, errorMsg))
            }
        })
        return future.get(10, TimeUnit.SECONDS)
    }

    /**
     * Polls every 10 ms until the task runs, fails after 5 s, then returns the address its channel
     * is bound to.
     */
    private fun address(task: ConnectionTask): InetSocketAddress {
        val end = System.currentTimeMillis() + 5000
        while (task.currentState() !is RunningState) {
            check(System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
        return (task.currentState() as RunningState).channel.localAddress() as InetSocketAddress
    }

    /**
     * Registers one handler for each request type 1 to 4, with the classes used to decode the
     * request and encode the reply, then starts serving; for example, type 2 turns the bytes 1,2,3
     * into 3,2,1.
     */
    private fun answerAll(manager: ServerManager) {
        manager.addServer(Server(1, String::class.java, String::class.java) { _, _, req -> "echo $req" })
        manager.addServer(Server(2, ByteArray::class.java, ByteArray::class.java) { _, _, req -> (req as ByteArray).reversedArray() })
        manager.addServer(Server(3, P2pHandshakeReq::class.java, P2pHandshakeResp::class.java) { _, _, req ->
            P2pHandshakeResp("owner of " + (req as P2pHandshakeReq).deviceName)
        })
        manager.addServer(Server(4, Unit::class.java, Unit::class.java) { _, _, _ -> Unit })
        manager.startServer()
    }

    /** Every kind of request gets its typed reply; send(type, data, requestClass, responseClass, callback). */
    private fun assertTypedReplies(serverAddress: InetSocketAddress, send: (Int, Any, Class<*>, Class<*>, RequestCallback) -> Unit) {
        val text = call { send(1, "hi", String::class.java, String::class.java, it) }
        assertEquals("echo hi", text.result)
        // The reply's remote address must be the server that the request went to.
        assertEquals(serverAddress, text.remote)
        assertArrayEquals(byteArrayOf(3, 2, 1), call { send(2, byteArrayOf(1, 2, 3), ByteArray::class.java, ByteArray::class.java, it) }.result as ByteArray)
        assertEquals(
            P2pHandshakeResp("owner of phone"),
            call { send(3, P2pHandshakeReq(1, "phone"), P2pHandshakeReq::class.java, P2pHandshakeResp::class.java, it) }.result
        )
        assertEquals(Unit, call { send(4, Unit, Unit::class.java, Unit::class.java, it) }.result)
    }

    @Test
    fun typedRequestsOverTcpGetTypedRepliesAndUnansweredOnesFailAfterRetries() {
        val children = LinkedBlockingQueue<TcpChannelTask>()
        // Port 0 lets the kernel pick; each accepted connection's child task is queued so the test
        // can build the answering side on it.
        val server = TcpServer(loopback, 0, 10_000L) { children.add(it as TcpChannelTask) }
        server.start()
        val client = TcpClient(loopback, address(server).port, 10_000L)
        val requester = ForwardingConnectionTask(client, ClientManagerImpl(client, registry, AndroidLog))
        requester.start()
        val clientAddress = address(requester)
        // The child is the server end of the requester's connection, and requests arrive on it, so
        // the answering manager wraps the child rather than the server.
        val child = children.poll(5, TimeUnit.SECONDS)!!
        val answerer = ServerManagerForwarder(child, ServerManagerImpl(child, registry, false))
        answerer.start()
        answerAll(answerer)
        val serverAddress = InetSocketAddress(loopback, address(server).port)

        assertTypedReplies(serverAddress) { type, data, req, resp, cb -> requester.dispatch(type, data, req, resp, 0, 2000L, cb) }
        val seen = call { requester.dispatch(1, "x", String::class.java, String::class.java, 0, 2000L, it) }
        // The local address in a success is the client's own bound address.
        assertEquals(clientAddress, seen.local)

        val unanswered = LinkedBlockingQueue<Long>()
        // Type 99 has no registered server, so nothing answers it; the listener records the
        // messageId of each copy that arrives.
        child.addListener(object : ConnectionListener {
            override fun onStateChanged(task: ConnectionTask, state: ConnectionHandler) {}
            override fun onReceived(src: InetSocketAddress, dst: InetSocketAddress, task: ConnectionTask, msg: ConnectionRequest) {
                if (msg.type == 99) unanswered.add(msg.messageId)
            }
        })
        // With two retries and 200 ms per try, the request is sent three times, each time with the
        // same messageId, and then fails with a timeout.
        val failed = call { requester.dispatch(99, "nobody", String::class.java, String::class.java, 2, 200L, it) }
        assertTrue(failed.error!!.startsWith("Request timeout"))
        assertEquals(3, unanswered.size)
        assertEquals(1, unanswered.toSet().size)
        server.stop()
    }

    @Test
    fun typedRequestsOverUdpGetTypedReplies() {
        val bound = UdpTransport(BindAddress(loopback, 0), false)
        // One UDP transport carries both roles here: it answers requests and can also send its
        // own.
        val answerer = ServerClientConnectionTask(bound, ServerManagerImpl(bound, registry, true), ClientManagerImpl(bound, registry, AndroidLog))
        answerAll(answerer)
        answerer.start()
        val boundAddress = address(answerer)
        // It is connected to the bound port, so its datagrams go to the answerer.
        val connected = UdpTransport(ConnectAddress(loopback, boundAddress.port), false)
        val requester = ForwardingConnectionTask(connected, ClientManagerImpl(connected, registry, AndroidLog))
        requester.start()
        address(requester)

        assertTypedReplies(boundAddress) { type, data, req, resp, cb -> requester.deliver(type, data, req, resp, boundAddress, 0, 2000L, cb) }
        bound.stop()
        connected.stop()
    }

    @Test
    fun aFailedSendIsLoggedAndFailsTheRequest() {
        // This client is never started, so its task is not running and port 1 is never contacted.
        val idle = TcpClient(loopback, 1, 10_000L)
        val manager = ClientManagerImpl(idle, registry, AndroidLog)

        // With 3 retries of 10 s each, the failure must still arrive within the 10 s wait in call,
        // so a failed send ends the request without waiting out its timeouts.
        val outcome = call { manager.dispatch(1, "x", String::class.java, String::class.java, 3, 10_000L, it) }
        assertTrue(outcome.error!!.startsWith("Task is not running"))
        // The same message is logged under the DefaultClientManager tag, which ShadowLog captures.
        assertTrue(ShadowLog.getLogsForTag("DefaultClientManager").any { it.msg == outcome.error })
    }
}
