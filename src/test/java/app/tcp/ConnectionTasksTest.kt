/*
 * Exercises the TCP and UDP connection tasks on loopback without the request layer. Raw
 * ConnectionRequest packages are sent and then recorded through ConnectionListener, and the tasks
 * are polled through their states from running to stopped or failed. Each test starts real
 * sockets, so the helpers wait with timeouts instead of assuming an order between the test thread
 * and the network threads.
 */
package app.tcp

import app.Loopback
import app.connection.ConnectionHandler
import app.connection.ConnectionListener
import app.connection.ConnectionRequest
import app.connection.ConnectionTask
import app.connection.FailedState
import app.connection.Processor
import app.connection.RunningState
import app.connection.StoppedState
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.altevel.BindAddress
import net.altevel.ConnectAddress
import net.altevel.UdpTransport
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConnectionTasksTest {
    private val loopback = Loopback.address

    /**
     * One delivery as a listener saw it: source, destination and the package.
     */
    class Received(val src: InetSocketAddress, val dst: InetSocketAddress, val msg: ConnectionRequest)

    class Recorder : ConnectionListener {
        val received = LinkedBlockingQueue<Received>()
        override fun onStateChanged(task: ConnectionTask, state: ConnectionHandler) {}
        override fun onReceived(src: InetSocketAddress, dst: InetSocketAddress, task: ConnectionTask, msg: ConnectionRequest) {
            received.add(Received(src, dst, msg))
        }
        /**
         * Waits up to 5 s for the next delivery; a missing one fails the test instead of hanging.
         */
        fun next(): Received = received.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("nothing received")
    }

    /**
     * Polls every 10 ms until the state passes test, and fails after 5 s with the last state.
     */
    private fun awaitState(task: ConnectionTask, test: (ConnectionHandler) -> Boolean): ConnectionHandler {
        val end = System.currentTimeMillis() + 5000
        while (!test(task.currentState())) {
            check(System.currentTimeMillis() < end) { "state stayed ${task.currentState()}" }
            Thread.sleep(10)
        }
        return task.currentState()
    }

    private fun localAddress(task: ConnectionTask) =
        (awaitState(task) { it is RunningState } as RunningState).channel.localAddress() as InetSocketAddress

    /**
     * The payload is the text's UTF-8 bytes; type and id go into the package unchanged.
     */
    private fun request(type: Int, id: Long, text: String) = ConnectionRequest(type, id, text.toByteArray())

    /**
     * Any send error reported to this logger fails the test by throwing.
     */
    private val failOnError = app.connection.Logger { throw AssertionError(it) }

    @Test
    fun serverAndTwoClientsExchangePackagesBothWaysAndStopTogether() {
        val children = LinkedBlockingQueue<Pair<TcpChannelTask, Recorder>>()
        // Each accepted child gets its Recorder inside the accept callback, before the test can
        // send to it, so no package to it goes unrecorded.
        val server = TcpServer(loopback, 0, 10_000L) { child: Any? ->
            val recorder = Recorder()
            (child as TcpChannelTask).addListener(recorder)
            children.add(child to recorder)
        }
        server.start()
        val serverAddress = localAddress(server)
        val clients = List(2) { TcpClient(loopback, serverAddress.port, 10_000L) }
        val recorders = clients.map { client -> Recorder().also { client.addListener(it); client.start() } }
        val clientAddresses = clients.map { localAddress(it) }
        // Accept order need not match client order, so children are keyed by their remote address,
        // which equals the matching client's local address.
        val childFor = List(2) { children.poll(5, TimeUnit.SECONDS)!! }
            .associateBy { it.first.socketChannel.remoteAddress() as InetSocketAddress }

        // Each client sends a ping with type 1 and id i, and the child must see that client as
        // source and the server as destination.
        clients.forEachIndexed { i, client ->
            client.send(request(1, i.toLong(), "ping $i"), failOnError)
            val (child, childRecorder) = childFor.getValue(clientAddresses[i])
            val got = childRecorder.next()
            assertEquals(clientAddresses[i], got.src)
            assertEquals(serverAddress, got.dst)
            assertEquals("ping $i", String(got.msg.payload))

            // The reply reuses the received messageId and arrives at the client with source and
            // destination swapped.
            child.send(request(2, got.msg.messageId, "pong $i"), failOnError)
            val reply = recorders[i].next()
            assertEquals(serverAddress, reply.src)
            assertEquals(clientAddresses[i], reply.dst)
            assertEquals(2, reply.msg.type)
            assertEquals(i.toLong(), reply.msg.messageId)
            assertEquals("pong $i", String(reply.msg.payload))
        }

        // Stopping the server ends its children and both clients in StoppedState, not FailedState,
        // and empties the server's client task deque.
        server.stop()
        childFor.values.forEach { assertEquals(StoppedState.INSTANCE, awaitState(it.first) { s -> s !is RunningState }) }
        clients.forEach { assertEquals(StoppedState.INSTANCE, awaitState(it) { s -> s !is RunningState }) }
        assertTrue((server.clientTasks.value as java.util.concurrent.LinkedBlockingDeque<*>).isEmpty())
    }

    @Test
    fun clientFailsWhereNothingListensAndAQuietConnectionIsClosed() {
        val freePort = Loopback.freePort()
        val refused = TcpClient(loopback, freePort, 10_000L)
        refused.start()
        // Waits for either end state, then requires FailedState: a refused connect fails rather
        // than stops.
        assertTrue(awaitState(refused) { it is FailedState || it is StoppedState } is FailedState)

        val server = TcpServer(loopback, 0, 10_000L) {}
        server.start()
        // With 200 instead of 10000 as the last argument, a connection that carries no traffic
        // leaves RunningState and ends in StoppedState.
        val quiet = TcpClient(loopback, localAddress(server).port, 200L)
        quiet.start()
        // Waiting for RunningState first matters, because before that the state is already not
        // running and the next check would pass at once.
        localAddress(quiet)
        assertEquals(StoppedState.INSTANCE, awaitState(quiet) { it !is RunningState })
        server.stop()
    }

    @Test
    fun boundAndConnectedUdpTransportsExchangePackages() {
        val bound = UdpTransport(BindAddress(loopback, 0), false)
        val boundRecorder = Recorder().also { bound.addListener(it) }
        bound.start()
        val boundAddress = localAddress(bound)
        val connected = UdpTransport(ConnectAddress(loopback, boundAddress.port), true)
        val connectedRecorder = Recorder().also { connected.addListener(it) }
        connected.start()
        val connectedAddress = localAddress(connected)

        // sendUdp carries the destination in the Processor; the bound side sees the connected
        // side's local address as the source.
        connected.sendUdp(Processor(request(3, 9L, "hello"), boundAddress), failOnError)
        val got = boundRecorder.next()
        assertEquals(connectedAddress, got.src)
        assertEquals(9L, got.msg.messageId)
        assertArrayEquals("hello".toByteArray(), got.msg.payload)

        // Replying to the received source address reaches the connected transport.
        bound.sendUdp(Processor(request(4, 9L, "back"), got.src), failOnError)
        val reply = connectedRecorder.next()
        assertEquals(boundAddress, reply.src)
        assertEquals("back", String(reply.msg.payload))

        bound.stop()
        connected.stop()
        assertEquals(StoppedState.INSTANCE, awaitState(bound) { it !is RunningState })
    }

    @Test
    fun sendsThatATaskCannotMakeAreRefusedThroughTheLogger() {
        val errors = LinkedBlockingQueue<String>()
        val logger = app.connection.Logger { errors.add(it) }
        val children = LinkedBlockingQueue<TcpChannelTask>()
        val server = TcpServer(loopback, 0, 10_000L) { children.add(it as TcpChannelTask) }
        server.start()
        val client = TcpClient(loopback, localAddress(server).port, 10_000L)
        client.start()
        val child = children.poll(5, TimeUnit.SECONDS)!!
        // A TCP child refuses sendUdp and reports it through the logger instead of throwing.
        child.sendUdp(Processor(request(1, 1L, "x"), InetSocketAddress(loopback, 1)), logger)
        assertEquals("Tcp not support send udp data", errors.poll(5, TimeUnit.SECONDS))

        val udp = UdpTransport(BindAddress(loopback, 0), false)
        udp.start()
        localAddress(udp)
        // In the same way, a UDP transport refuses send, which has no destination.
        udp.send(request(1, 1L, "x"), logger)
        assertEquals("Udp not support send tcp data.", errors.poll(5, TimeUnit.SECONDS))

        // This client is never started, so send is refused as not running.
        val idle = TcpClient(loopback, 1, 10_000L)
        idle.send(request(1, 1L, "x"), logger)
        assertTrue(errors.poll(5, TimeUnit.SECONDS)!!.startsWith("Task is not running"))

        udp.stop()
        server.stop()
    }
}
