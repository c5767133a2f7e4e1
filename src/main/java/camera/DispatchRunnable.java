/*
 * Runnable that does one of several jobs chosen by kind, casting its four untyped slots
 * differently in each case. Kind 0 sets up processor.a and settles a completer, 1 releases a
 * preview surface, 2 runs a C0.a_2 transaction carrying a dialog and its tag, and 3 finishes
 * closing a capture session. Kinds 4, 5 and any other value forward a capture completed,
 * progressed or failed event to a wrapped CaptureCallback. The constructor's argument order must
 * match what the chosen case casts.
 */
package camera;

import B.I_2;

import C0.O_2;

import J.h;
import J.k_2;

import O.u_2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import d2.b0_2;

import app.storage.w3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import s.w_2;

import z.c0_2;

public final class DispatchRunnable implements Runnable {
    /** Selects which of the merged tasks {@link #run} performs. */
    public final int kind;
    public final Object data;
    public final Object extra;
    public final Object owner;
    public final Object target;

    public DispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
        this.data = obj3;
        this.extra = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                z.r_2 dynamicRange = (z.r_2) this.target;
                k_2 shaderProvider = (k_2) this.data;
                S.j_2 completer = (S.j_2) this.extra;
                h processor = (h) this.owner;
                try {
                    processor.a.l(dynamicRange, shaderProvider);
                    // Success completes with null and a RuntimeException fails the completer;
                    // other Throwables are not caught here.
                    completer.a(null);
                } catch (RuntimeException e) {
                    completer.b(e);
                }
                return;
            }
            case 1: {
                u_2 textureView = (u_2) this.owner;
                w3.a("TextureViewImpl", "Safe to release surface.");
                // Clearing textureView.l after the detach makes a repeat run skip it.
                CameraSessionTask previewTask = textureView.l;
                if (previewTask != null) {
                    previewTask.detachPreview();
                    textureView.l = null;
                }
                ((Surface) this.target).release();
                // g and h are cleared only if they still hold the values captured when this
                // runnable was built, so newer values set meanwhile are kept.
                if (textureView.g == (Q2.a_2) this.data) {
                    textureView.g = null;
                }
                if (textureView.h == (c0_2) this.extra) {
                    textureView.h = null;
                }
                return;
            }
            case 2: {
                z4.b_2 callback = (z4.b_2) this.extra;
                C0.p_2 dialog = (e4.e) this.owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                O_2 fragmentManager = (O_2) this.target;
                Intrinsics.checkNotNullParameter(fragmentManager, "$fragmentManager");
                String tag = (String) this.data;
                Intrinsics.checkNotNullParameter(tag, "$tag");
                try {
                    // Both dialog flags are set before the transaction; callback, when present,
                    // gets null on success or the caught Throwable after it is printed.
                    dialog.V0 = false;
                    dialog.W0 = true;
                    C0.a_2 transaction = new C0.a_2(fragmentManager);
                    transaction.o = true;
                    transaction.f(0, dialog, tag, 1);
                    transaction.e();
                    if (callback != null) {
                        callback.k(null);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.k(e);
                    }
                }
                return;
            }
            case 3: {
                w_2 cameraImpl = (w_2) this.owner;
                HashSet releasingSessions = cameraImpl.d0;
                s.O_2 captureSession = (s.O_2) this.target;
                // The session is dropped from d0 before its release starts; extra then runs on
                // b0_2.a() once the combined future over the release and surface.e finishes.
                releasingSessions.remove(captureSession);
                Q2.a_2 releaseFuture = cameraImpl.z(captureSession);
                I_2 surface = (I_2) this.data;
                surface.a();
                List list = Arrays.asList(new Q2.a_2[]{releaseFuture, E.f_2.d(surface.e)});
                E.j_2 allFutures = new E.j_2(new ArrayList<>(list), false, b0_2.a());
                D.a_2 executor = b0_2.a();
                allFutures.d((Runnable) this.extra, executor);
                return;
            }
            // owner.b must be a CaptureCallback; target, data and extra map to the session, the
            // request and the result or failure.
            case 4:
                ((CameraCaptureSession.CaptureCallback) ((s.k_2) this.owner).b)
                        .onCaptureCompleted((CameraCaptureSession) this.target, (CaptureRequest) this.data, (TotalCaptureResult) this.extra);
                return;
            case 5:
                ((CameraCaptureSession.CaptureCallback) ((s.k_2) this.owner).b)
                        .onCaptureProgressed((CameraCaptureSession) this.target, (CaptureRequest) this.data, (CaptureResult) this.extra);
                return;
            default:
                ((CameraCaptureSession.CaptureCallback) ((s.k_2) this.owner).b)
                        .onCaptureFailed((CameraCaptureSession) this.target, (CaptureRequest) this.data, (CaptureFailure) this.extra);
                return;
        }
    }
}
