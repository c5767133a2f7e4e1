/*
 * Drives a RecyclerView from a flow of whole lists. Collection runs on the main thread from attach
 * to detach. Each list replaces the items and redraws all rows, and rows use the config's layout
 * and binder.
 */
package app.proto.types

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shows the items of the config's source while attached to a RecyclerView.
 */
class ConfigListAdapter(private val config: ListAdapterConfig) : RecyclerView.Adapter<CombinedViewHolder>() {
    private var items: List<Any?> = emptyList()
    private var scope: CoroutineScope? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main).apply {
            launch {
                config.source.items.collect {
                    // Each value must be a List, or this cast throws.
                    items = it as List<Any?>
                    @Suppress("NotifyDataSetChanged")
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Stops collecting; the last list stays shown.
        scope?.cancel()
    }

    /**
     * Zero until the first list arrives.
     */
    override fun getItemCount(): Int = items.size

    /**
     * attachToRoot is false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CombinedViewHolder =
        CombinedViewHolder(LayoutInflater.from(parent.context).inflate(config.itemLayout.layoutId, parent, false))

    override fun onBindViewHolder(holder: CombinedViewHolder, position: Int) {
        config.binder.bind(holder.itemView, items[position])
    }
}
