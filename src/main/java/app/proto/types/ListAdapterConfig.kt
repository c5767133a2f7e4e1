/*
 * Groups the item layout, the list source and the item binder that one list adapter is built from.
 */
package app.proto.types

import app.binder.ItemBinder
import app.layout.ItemLayout
import app.list.ListSource

class ListAdapterConfig(val itemLayout: ItemLayout, val source: ListSource, val binder: ItemBinder)
