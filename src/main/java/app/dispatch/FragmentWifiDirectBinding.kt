package app.dispatch

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of the Wi-Fi Direct screen that its code reads.
 */
class FragmentWifiDirectBinding(
    val groupControl: FrameLayout,
    val loadingIndicator: LinearLayout,
    val groupConnection: TextView,
    val groupState: TextView,
    val fileTransferProgress: RecyclerView,
    val fileTransferStart: FrameLayout
)
