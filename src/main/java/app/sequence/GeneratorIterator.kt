/*
 * Iterates lazily: the seed function gives the first value, the next function derives each later
 * one from the last, and a null result ends iteration.
 */
package app.sequence

private class GeneratorIterator(
    private val state: SeededSequence
) : Iterator<Any> {

    private var nextValue: Any? = null
    /**
     * Stage -2 means not started, -1 means the value was consumed, 0 means finished and 1 means a
     * value is ready.
     */
    private var stage = -2

    private fun advance() {
        nextValue = if (stage == -2) {
            @Suppress("UNCHECKED_CAST")
            val init = state.seedFunction as () -> Any?
            init()
        } else {
            val step = state.nextFunction
            step(nextValue!!)
        }
        stage = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (stage < 0) advance()
        return stage == 1
    }

    override fun next(): Any {
        if (stage < 0) advance()
        if (stage == 0) throw NoSuchElementException()
        val value = nextValue as Any
        stage = -1
        return value
    }
}
