/*
 * Shares one RequestCallback class among three requests. kind picks the branch, and obj matters
 * only to the default one. P2pConnection passes kind 0 for its handshake request, so its reply and
 * its failure take the default branches.
 */
package app.p2p;

import android.util.Log;

import app.log.AndroidLog;
import app.net.RequestCallback;
import app.stateful.StateUpdater;
import app.storage.DebugLog;

import com.almero.tfiletransporter.transferproto.p2pconn.model.P2pHandshakeResp;

import java.net.InetSocketAddress;

/**
 * The reply handler of the handshake request (obj is the P2pConnection), of the file sender's
 * error message (17) and of a heartbeat (14).
 */
public class TaggedRequestCallback implements RequestCallback {
    // Selects which behaviour the shared methods perform for the wrapped object.
    public final int kind;
    /**
     * Must be a P2pConnection for any kind besides 14 and 17, or the cast throws.
     */
    public final Object obj;

    public TaggedRequestCallback(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public void onSuccess(InetSocketAddress localAddress, InetSocketAddress remoteAddress, Object result) {
        // Values 14 and 17 only log. Every other value treats obj as a P2pConnection.
        switch (this.kind) {
            case 14:
                Log.d("FileExplore", "Send heartbeat success");
                break;
            case 17:
                Log.d("FileSender", "Send error msg success.");
                break;
            default:
                // P2pConnection dispatches the handshake with P2pHandshakeResp as the reply class,
                // so this cast holds.
                P2pHandshakeResp handshakeResp = (P2pHandshakeResp) result;
                P2pConnection connection = (P2pConnection) this.obj;
                Log.d("P2pConnection", "Handshake request success: " + handshakeResp + "!!");
                // The state advances only when both addresses are known and the connection is
                // still in ConnectedState. Any other outcome closes the connection.
                if (localAddress == null || remoteAddress == null || !(connection.getCurrentState() instanceof ConnectedState)) {
                    // A reply that lands after close finds ClosedState, and closeConnection then
                    // returns at once.
                    connection.closeConnection();
                } else {
                    // The peer's name comes from the reply, with the addresses in
                    // RequestCallback's local, remote order.
                    StateUpdater.updateState(connection, new HandshakeState(localAddress, remoteAddress, handshakeResp.getDeviceName()));
                }
                break;
        }
    }

    @Override
    public void onFail(String errorMsg) {
        switch (this.kind) {
            case 14:
                DebugLog.error(AndroidLog.INSTANCE, "FileExplore", "Send heartbeat fail: ".concat(errorMsg));
                break;
            case 17:
                DebugLog.error(AndroidLog.INSTANCE, "FileSender", "Send error msg error: ".concat(errorMsg));
                break;
            default:
                // Every value other than 14 and 17 closes the connection after logging.
                P2pConnection connection = (P2pConnection) this.obj;
                DebugLog.error(AndroidLog.INSTANCE, "P2pConnection", "Handshake request error: ".concat(errorMsg));
                // After P2pConnection's three attempts of 2000 ms each, an unanswered handshake
                // ends the connection here about 6 s after it was sent.
                connection.closeConnection();
                break;
        }
    }
}
