/*
 * Hosts the Wi-Fi Direct fragment as the activity's whole content.
 */
package app.wifidirect

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The launcher activity: it shows the Wi-Fi Direct screen.
 */
class WifiDirectActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager brings back the fragment it already had, so adding
        // one only on first creation avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, WifiDirectFragment()).commit()
        }
    }
}
