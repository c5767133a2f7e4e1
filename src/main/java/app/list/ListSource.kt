package app.list

import kotlinx.coroutines.flow.Flow

/**
 * Where a list's items come from: each value of [items] is the whole list.
 */
class ListSource(val items: Flow<Any?>)
