/*
 * The objects carry no data; HandshakeState keeps this side's and the peer's addresses and the
 * peer's device name, compared by value.
 */
package app.p2p

import java.net.InetSocketAddress

/**
 * Where a P2pConnection stands: Idle until it connects, Connected once its TCP task runs,
 * Handshake once the peers know each other, Closed at the end.
 */
sealed interface P2pState

object IdleState : P2pState

object ConnectedState : P2pState

data class HandshakeState(
    val localAddress: InetSocketAddress,
    val remoteAddress: InetSocketAddress,
    val deviceName: String
) : P2pState

object ClosedState : P2pState
