/*
 * Maps five keys to integer codes from 0 to 2, with two keys sharing each of codes 0 and 1.
 */
package app.state

internal object P2pStateCodes {
    val stateMap: Map<Any, Int> = buildMap {
        put(CodeZeroKey, 0)
        put(CodeZeroSecondKey, 0)
        put(CodeOneKey, 1)
        put(CodeOneSecondKey, 1)
        put(CodeTwoKey, 2)
    }
}
