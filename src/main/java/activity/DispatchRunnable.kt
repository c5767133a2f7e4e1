/*
 * Runs one deferred callback delivery, chosen by kind: an event delivery, an activity result
 * routed through a registry, a send-intent failure turned into a result Intent, an aborted camera
 * capture sequence, or a camera device error. owner and payload are cast to the types each branch
 * expects, so a mismatched pair throws ClassCastException only when run() executes. resultCode is
 * passed on as a request code, a sequence id or an error code, depending on the kind.
 */
package activity

import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import app.host.ResultCallback
import callbacks.CallbackEntry
import camera.StateCallbackHolder
import contract.SyncResult
import registry.ResultRegistry
import support.CaptureCallbackHolder
import java.io.Serializable

class DispatchRunnable(
    @JvmField val resultCode: Int,
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * Secondary constructor with the arguments reordered, which accepts only an AutoCloseable
     * payload.
     */
    constructor(owner: Any, payload: AutoCloseable, resultCode: Int, kind: Int) :
        this(resultCode, kind, owner, payload)

    override fun run() {
        when (kind) {
            0 -> {
                (owner as EventHolder).target.deliver(resultCode, payload as Serializable)
            }
            1 -> {
                val dispatcher = owner as ResultRegistry
                val result = payload as SyncResult
                val outputBundle = result.value
                // A request code with no registered key is ignored: nothing is delivered or
                // stored.
                val rawKey = dispatcher.requestCodeToKey.get(resultCode)
                if (rawKey != null) {
                    val k = rawKey as String
                    val info = dispatcher.keyToCallback.get(k) as CallbackEntry?
                    if (info != null && info.callback != null) {
                        val callback = info.callback as ResultCallback
                        // The callback fires only if the key was still in launchedKeys; a key that
                        // is not there makes remove return false, so the result is dropped.
                        if (dispatcher.launchedKeys.remove(k)) {
                            callback.onResult(result.value)
                        }
                    } else {
                        // With no live callback, the bundle is parked in pendingResults and any
                        // raw pending entry for the same key is discarded.
                        dispatcher.pendingRawResults.remove(k)
                        dispatcher.pendingResults.put(k, outputBundle)
                    }
                }
            }
            2 -> {
                val dispatcher = owner as ResultRegistry
                val exception = payload as IntentSender.SendIntentException
                val t = Intent().apply {
                    action = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                    putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                }
                // The result is dispatched under the original request code with result code 0, and
                // the exception travels in the Intent extra.
                dispatcher.dispatchResult(resultCode, 0, t)
            }
            3 -> {
                ((owner as CaptureCallbackHolder).callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureSequenceAborted(payload as CameraCaptureSession, resultCode)
            }
            else -> {
                (owner as StateCallbackHolder).callback.onError(payload as CameraDevice, resultCode)
            }
        }
    }
}
