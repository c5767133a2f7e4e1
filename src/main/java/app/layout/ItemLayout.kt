package app.layout

/**
 * The layout of a list's items.
 */
class ItemLayout(val layoutId: Int)
