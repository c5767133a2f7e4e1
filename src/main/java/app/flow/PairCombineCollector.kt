/*
 * Defers a PairCombiner call, passing both suspend callbacks to combine when invoked.
 */
package app.flow

class PairCombineCollector(
    private val first: PairCombiner,
    private val second: suspend (Any?) -> Unit,
    private val third: suspend (Any?) -> Unit
) {
    suspend operator fun invoke() {
        first.combine(second, third)
    }
}
