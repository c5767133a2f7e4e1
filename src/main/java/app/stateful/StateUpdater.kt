/*
 * Sets a P2P connection's state by assigning the new value to the connection's state holder.
 */
package app.stateful

import app.p2p.P2pConnection
import app.p2p.P2pState

object StateUpdater {
    @JvmStatic
    fun updateState(connection: P2pConnection, state: P2pState) {
        connection.state.value = state
    }
}
