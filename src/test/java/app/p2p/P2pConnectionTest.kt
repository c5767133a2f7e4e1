/*
 * Runs two P2pConnections, an owner and a client, on one loopback port. The handshake exchanges
 * device names and addresses, each transfer request reaches the other side's callback, and closing
 * one side closes both. It also checks that a silent owner leaves the client closed, and that the
 * handshake reply only advances a connection that is in ConnectedState and has both addresses.
 */
package app.p2p

import app.Loopback
import app.stateful.StateUpdater
import app.tcp.TcpServer
import com.almero.tfiletransporter.transferproto.p2pconn.model.P2pHandshakeResp
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class P2pConnectionTest {
    private val loopback = Loopback.address
    /**
     * JUnit makes a new instance for each test, so each test gets its own free port, shared by its
     * owner and client.
     */
    private val port = Loopback.freePort()

    /**
     * Polls every 10 ms for a state of the given class, and fails after 10 s with the last state
     * seen.
     */
    private fun <T : P2pState> awaitState(connection: P2pConnection, type: Class<T>): T {
        val end = System.currentTimeMillis() + 10_000
        while (!type.isInstance(connection.getCurrentState())) {
            check(System.currentTimeMillis() < end) { "state stayed ${connection.getCurrentState()}" }
            Thread.sleep(10)
        }
        return type.cast(connection.getCurrentState())
    }

    private fun requestTransfer(connection: P2pConnection): String {
        val outcome = CompletableFuture<String>()
        // The first lambda handles success and the second receives the error text, so the result
        // is either "success" or that text.
        connection.requestTransferFile({ outcome.complete("success") }, { outcome.complete(it) })
        return outcome.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun ownerAndClientShakeHandsRequestTransfersAndCloseTogether() {
        val requests = LinkedBlockingQueue<String>()
        // The second argument runs when the peer asks for a transfer; each side queues its own
        // name, so the queue shows whose callback ran.
        val owner = P2pConnection("owner", { requests.add("owner") }, port)
        val client = P2pConnection("client", { requests.add("client") }, port)
        owner.connectAsOwner(loopback)
        // The client connects only once the owner's listener is up, or its connect would be
        // refused.
        Loopback.awaitListening(port)
        client.connectAsClient(loopback)

        val clientSide = awaitState(client, HandshakeState::class.java)
        val ownerSide = awaitState(owner, HandshakeState::class.java)
        assertEquals("owner", clientSide.deviceName)
        assertEquals("client", ownerSide.deviceName)
        assertEquals(InetSocketAddress(loopback, port), clientSide.remoteAddress)
        // The owner sees the client's local address as its remote address.
        assertEquals(clientSide.localAddress, ownerSide.remoteAddress)

        assertEquals("success", requestTransfer(client))
        assertEquals("owner", requests.poll(5, TimeUnit.SECONDS))
        assertEquals("success", requestTransfer(owner))
        assertEquals("client", requests.poll(5, TimeUnit.SECONDS))

        // Closing one side is enough, because the owner also reaches the shared ClosedState
        // object.
        client.closeConnection()
        assertSame(ClosedState, awaitState(owner, ClosedState::class.java))
        assertSame(ClosedState, client.getCurrentState())
    }

    @Test
    fun aClientWhoseOwnerNeverAnswersEndsClosed() {
        // Accepts the connection but never answers, so no handshake reply arrives.
        val silentOwner = TcpServer(loopback, port, 0L) {}
        silentOwner.start()
        Loopback.awaitListening(port)
        val client = P2pConnection("client", {}, port)
        client.connectAsClient(loopback)
        // The client first connects, then ends closed without ever getting a reply.
        awaitState(client, ConnectedState::class.java)

        awaitState(client, ClosedState::class.java)
        silentOwner.stop()
    }

    @Test
    fun theHandshakeReplyAdvancesOnlyAConnectedConnectionWithBothAddresses() {
        val address = InetSocketAddress(loopback, 1)
        val reply = P2pHandshakeResp("peer")

        val idle = P2pConnection("me")
        // A fresh connection is not in ConnectedState, so a reply leaves it closed.
        TaggedRequestCallback(idle, 0).onSuccess(address, address, reply)
        assertSame(ClosedState, idle.getCurrentState())

        val noAddress = P2pConnection("me").also { StateUpdater.updateState(it, ConnectedState) }
        // A null local address also leaves the connection closed, even from ConnectedState.
        TaggedRequestCallback(noAddress, 0).onSuccess(null, address, reply)
        assertSame(ClosedState, noAddress.getCurrentState())

        val connected = P2pConnection("me").also { StateUpdater.updateState(it, ConnectedState) }
        TaggedRequestCallback(connected, 0).onSuccess(address, address, reply)
        assertEquals(HandshakeState(address, address, "peer"), connected.getCurrentState())
        TaggedRequestCallback(connected, 0).onFail("gone")
        assertSame(ClosedState, connected.getCurrentState())
    }
}
