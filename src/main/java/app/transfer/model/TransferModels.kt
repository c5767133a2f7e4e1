/*
 * Read-only views of transfer data: three item lists, each paired with the set of its chosen
 * entries, plus snapshot and peer-selection shapes.
 */
package app.transfer.model

/**
 * The shapes that SuspendMapper's labels 5 to 19 read.
 */
interface SelectionState {
    /**
     * Each items list goes with the selected set of the same position: firstItems with
     * firstSelected, and so on.
     */
    val firstItems: List<Any?>
    val firstSelected: Set<Any?>
    val secondItems: List<Any?>
    val secondSelected: Set<Any?>
    val thirdItems: List<Any?>
    val thirdSelected: Set<Any?>
}

interface TransferSnapshot {
    val settings: Any?
    val items: List<Any?>
    val state: Any?
}

interface PeerSelectionContinuation {
    val items: List<Any?>
    val selected: Set<Any?>
}
