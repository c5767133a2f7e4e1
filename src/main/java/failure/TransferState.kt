/*
 * Transfer states as subclasses; Transferring and Finished are singleton objects.
 */
package failure

/**
 * The state of a transfer, on the sending or the downloading side; [ErrorResult] is its error case.
 */
abstract class TransferState {
    object Transferring : TransferState()

    object Finished : TransferState()
}
