/*
 * Holds the send pacing settings; intervalMillis is 100 when not given.
 */
package failure

/**
 * How a sender paces its frames: the block size adapts so that a frame takes about [intervalMillis].
 */
class SendConfig(val intervalMillis: Long = 100L)

class TransferSettings(val sendConfig: SendConfig = SendConfig())
