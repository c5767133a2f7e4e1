package app.ui2

/**
 * A click, with the time in milliseconds since the click before it.
 */
class ClickEvent(val interval: Long)
