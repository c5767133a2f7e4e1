/*
 * Compares list items for a RecyclerView diff in one of two modes fixed at construction. With
 * dataSourceIndex 0 the owner is a TypeTableWrapper whose types are Adapters: both items must
 * share an exact class, and the first adapter whose dataSource.dataClass is that class supplies
 * the itemsTheSame, contentsTheSame or changePayload function. With any other index the owner is
 * one Adapter whose functions handle every pair directly.
 */
package app.proto.types;

import util.AddressUtils;

import recycler.DiffCallback;

import android.util.Log;

import java.util.Iterator;

public final class CombinedDiffCallback extends DiffCallback {
    /**
     * 0 means owner is a TypeTableWrapper and any other value an Adapter; a mismatch makes the
     * casts below throw ClassCastException.
     */
    public final int dataSourceIndex;
    /**
     * The object that comparisons are delegated to; its type depends on dataSourceIndex.
     */
    public final Object owner;

    public CombinedDiffCallback(Object obj, int i) {
        super();
        this.dataSourceIndex = i;
        this.owner = obj;
    }

    @Override // recycler.DiffCallback
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Adapter adapter;
        switch (dataSourceIndex) {
            case 0:
                Class type1 = oldItem.getClass();
                Class type2 = newItem.getClass();

                // Classes are compared by identity, so a subclass instance and its parent never
                // match and no data source is asked.
                if (type1 != type2) {
                    return false;
                }

                Iterator<Adapter> iterator = ((TypeTableWrapper) owner).types.iterator();

                // Takes the first adapter whose dataClass is exactly type1; running out of
                // adapters leaves adapter null.
                do {
                    if (!iterator.hasNext()) {
                        adapter = null;
                        break;
                    }

                    adapter = iterator.next();
                } while (adapter.dataSource.dataClass != type1);

                // An unregistered class is logged with every registered data source, then identity
                // falls back to equals.
                if (adapter == null) {
                    String toLogString = "Can't find datasource contain data class: " + type1;
                    AddressUtils.requireParameter(toLogString, "msg");
                    Log.e("CombinedAdapterImpl", toLogString, null);

                    logDataSources(); // Log existing datasource.
                    return oldItem.equals(newItem);
                }

                return (Boolean) adapter.dataSource.itemsTheSame.invoke(oldItem, newItem);
        }

        // Every index other than 0 lands here; the function result is cast to Boolean and unboxed.
        Adapter source = (Adapter) owner;
        return (Boolean) source.dataSource.itemsTheSame.invoke(oldItem, newItem);
    }

    /**
     * Same lookup and fallbacks as areItemsTheSame, delegating to contentsTheSame.
     */
    @Override // recycler.DiffCallback
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Adapter adapter;
        switch (dataSourceIndex) {
            case 0:
                Class typeInternal = oldItem.getClass();
                Class type = newItem.getClass();

                if (typeInternal != type) {
                    return false;
                }

                Iterator<Adapter> iterator = ((TypeTableWrapper) owner).types.iterator();

                do {
                    if (!iterator.hasNext()) {
                        adapter = null;
                        break;
                    }

                    adapter = iterator.next();
                } while (adapter.dataSource.dataClass != typeInternal);

                if (adapter == null) {
                    String msg = "Can't find datasource contain data class: " + typeInternal;
                    AddressUtils.requireParameter(msg, "msg");
                    Log.e("CombinedAdapterImpl", msg, null);

                    logDataSources(); // Log existing datasource.
                    return oldItem.equals(newItem);
                }

                return (Boolean) adapter.dataSource.contentsTheSame.invoke(oldItem, newItem);
        }

        Adapter source = (Adapter) owner;
        return (Boolean) source.dataSource.contentsTheSame.invoke(oldItem, newItem);
    }

    @Override // recycler.DiffCallback
    public final Object getChangePayload(Object oldItem, Object newItem) {
        Adapter adapter;
        switch (dataSourceIndex) {
            case 0:
                Class typeInternal = oldItem.getClass();
                Class type = newItem.getClass();

                // Both mismatched and unregistered classes return null here rather than falling
                // back to equals.
                if (typeInternal != type) {
                    return null;
                }

                Iterator<Adapter> iterator = ((TypeTableWrapper) owner).types.iterator();

                do {
                    if (!iterator.hasNext()) {
                        adapter = null;
                        break;
                    }

                    adapter = iterator.next();
                } while (adapter.dataSource.dataClass != typeInternal);

                if (adapter == null) {
                    String msg = "Can't find datasource contain data class: " + typeInternal;
                    AddressUtils.requireParameter(msg, "msg");
                    Log.e("CombinedAdapterImpl", msg, null);

                    logDataSources(); // Log existing datasource.
                    return null;
                }

                return adapter.dataSource.changePayload.invoke(oldItem, newItem);
        }

        Adapter source = (Adapter) owner;
        return source.dataSource.changePayload.invoke(oldItem, newItem);
    }

    /**
     * Writes one error line per adapter with its data class and item count, 0 when items is null;
     * owner must be a TypeTableWrapper.
     */
    public void logDataSources() {
        Iterator<Adapter> iterator = ((TypeTableWrapper) owner).types.iterator();

        while (iterator.hasNext()) {
            Adapter next = iterator.next();

            String msg = "DataClass=" + next.dataSource.dataClass + ", DataCount=" + (next.dataSource.items != null ? next.dataSource.items.size() : 0);
            AddressUtils.requireParameter(msg, "msg");
            Log.e("CombinedAdapterImpl", msg, null);
        }
    }
}
