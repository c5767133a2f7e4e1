/*
 * Suspending job that fetches the fragment's P2P connection info when invoked.
 */
package app.wifidirect

internal class ConnectionInfoJob(private val owner: WifiDirectFragment) {
    suspend operator fun invoke() {
        WifiDirectFragment.fetchConnectionInfo(owner)
    }
}
