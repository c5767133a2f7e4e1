/*
 * Bundles several unrelated callback bodies in one class: the constructor fills an integer kind
 * and three untyped slots (owner, context, data), and each interface method casts those slots to
 * its own types. J either posts renderer setup through a DispatchRunnable of kind 0 or registers a
 * capture callback on a session. a turns a camera frame into a Bitmap and feeds it to a scanner
 * unless the shared AtomicBoolean in owner is set. apply opens a capture session from resolved
 * surfaces, c copies transform info into a PreviewView, detachPreview undoes preview wiring, and p
 * pads a view for window insets. Each method trusts its casts, so an object built for one method
 * fails with ClassCastException in another.
 */
package camera;

import B.A_2;
import B.D_2;
import B.F_2;
import B.I_2;
import B.X_2;
import B.d0_2;
import B.q0_2;
import B.t_2;

import J.h;
import J.k_2;

import R3.N0_2;

import R5.u_2;
import R5.w_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.os.SystemClock;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.view.PreviewView;

import com.almero.tfiletransporter.ui.filetransport.FileTransportActivity;
import com.almero.tfiletransporter.ui.qrcodescan.ScanQrCodeActivity;

import app.storage.I4_2;
import app.storage.J2_2;
import app.storage.L4_2;
import app.storage.N4_2;
import app.storage.Y2_2;
import app.storage.d3_2;
import app.storage.e3_2;
import app.storage.j3_2;
import app.storage.w3;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

import n0.v0_2;
import n0.x0_2;

import s.G_2;
import s.N_2;
import s.O_2;
import s.c0_2;
import s.f0_2;
import s.g0_2;

import t.B_2;

import z.W_2;
import z.b0_2;
import z.v_2;

public final class CameraSessionTask implements S.k_2, b0_2, n0.q_2, v_2, E.a_2 {
    /** Selects which of the merged tasks {@link #J} runs. */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on which method is called; callers must pass constructor
     * arguments in the order that method casts them.
     */
    public final Object owner, context, data;

    /**
     * Nothing is checked here: obj, obj2 and obj3 go to owner, context and data, and i becomes
     * kind, so a mismatched combination only fails later at a cast.
     */
    public CameraSessionTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.context = obj2;
        this.data = obj3;
    }

    /**
     * Builds the kind 0 task for J, with the shader provider always fixed to k_2.a.
     */
    public CameraSessionTask(h processor, z.r_2 dynamicRange) {
        this.kind = 0;
        k_2 shaderProvider = k_2.a;
        this.owner = processor;
        this.context = dynamicRange;
        this.data = shaderProvider;
    }

    /**
     * The returned string is only a label; the real outcome reaches the caller through completer.
     */
    @Override // S.k_2
    public final Object J(S.j_2 completer) {
        switch (this.kind) {
            case 0:
                h processor = (h) this.owner;
                // This returns at once; the completer is settled later by DispatchRunnable kind 0,
                // either with null or with the RuntimeException thrown during setup.
                processor.b(new DispatchRunnable(processor, (z.r_2) this.context, (k_2) this.data, completer, 0), new s.h());
                return "Init GlRenderer";
            default:
                t_2 session = (t_2) this.context;
                O.c_2 captureCallback = new O.c_2(completer, session);
                List list = (List) this.data;
                // The callback is put in the list before session.d receives it, so the list
                // already tracks it when the session can first use it.
                list.add(captureCallback);
                session.d(d2.b0_2.a(), captureCallback);
                return "waitForCaptureResult";
        }
    }

    /**
     * Decodes the frame, then either runs detection or closes the frame. On the detection path,
     * imageProxy is not closed here but wrapped in the completion listener at the end.
     */
    @Override // z.b0_2
    public final void a(W_2 imageProxy) {
        Bitmap bitmap;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.owner;
        e3.a_2 scanner = (e3.a_2) this.context;
        ScanQrCodeActivity scanQrCodeActivity = (ScanQrCodeActivity) this.data;
        // Android format constants: 1 is PixelFormat.RGBA_8888, 35 is ImageFormat.YUV_420_888 and
        // 256 is ImageFormat.JPEG. Any other format throws IllegalArgumentException before the
        // flag is even read.
        int format = imageProxy.f.getFormat();
        if (format != 1) {
            if (format != 35) {
                if (format == 256) {
                    if (imageProxy.f.getFormat() != 256) {
                        throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + imageProxy.f.getFormat());
                    }
                    // JPEG bytes sit in the first plane; rewind resets the position so get copies
                    // the whole buffer from byte 0 even if it was read before.
                    ByteBuffer buffer = imageProxy.f.f()[0].d();
                    int capacity = buffer.capacity();
                    byte[] bytes = new byte[capacity];
                    ((Buffer) buffer).rewind();
                    buffer.get(bytes);
                    // decodeByteArray returns null for undecodable data, which becomes an
                    // UnsupportedOperationException.
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, capacity, null);
                    if (bitmap == null) {
                        throw new UnsupportedOperationException("Decode jpeg byte array failed");
                    }
                } else {
                    throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + imageProxy.f.getFormat() + ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported");
                }
            } else {
                bitmap = ImageProcessingUtil.b(imageProxy);
            }
        } else {
            // RGBA frames are copied into a new ARGB_8888 bitmap sized from imageProxy.T and
            // imageProxy.U; the buffer is rewound first so the copy starts at its beginning.
            Bitmap createBitmap = Bitmap.createBitmap(imageProxy.T, imageProxy.U, Bitmap.Config.ARGB_8888);
            ((Buffer) imageProxy.f.f()[0].d()).rewind();
            ImageProcessingUtil.d(createBitmap, imageProxy.f.f()[0].d(), imageProxy.f.f()[0].i());
            bitmap = createBitmap;
        }
        // The same AtomicBoolean is also handed to the M3.a_2 success handler below; when it is
        // already set, the frame skips logging and detection.
        if (!atomicBoolean.get()) {
            int rotationDegrees = imageProxy.A.d();
            // Sampled before inputImage is built, so constructionTime covers both that
            // construction and the logger lookup that follows.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            j3.a_2 inputImage = new j3.a_2(bitmap, rotationDegrees);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int allocationByteCount = bitmap.getAllocationByteCount();
            Class<N4_2> loggerClass = N4_2.class;
            L4_2 logger;
            synchronized (loggerClass) {
                byte setFlags = (byte) ((byte) 1 | 2);
                if (setFlags != 3) {
                    StringBuilder builder = new StringBuilder();
                    if ((setFlags & 1) == 0) {
                        builder.append(" enableFirelog");
                    }
                    if ((setFlags & 2) == 0) {
                        builder.append(" firelogEventType");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                }
                // N4_2.a is created lazily under the class lock, so every frame after the first
                // reuses the same instance to resolve options into a logger.
                I4_2 options = new I4_2();
                synchronized (loggerClass) {
                    if (N4_2.a == null) {
                        N4_2.a = new c2.s_2(2);
                    }
                    logger = (L4_2) N4_2.a.S0(options);
                }
            }
            long constructionTime = SystemClock.elapsedRealtime() - elapsedRealtime;
            j3_2 eventType = j3_2.INPUT_IMAGE_CONSTRUCTION;
            long now = SystemClock.elapsedRealtime();
            HashMap lastLogTimes = logger.i;
            // Logging is limited to one event per type every 30 seconds: it is sent when none was
            // stored or the last send is more than 30 000 ms old. For example, frames at 0, 20 000
            // and 31 000 ms send at 0 and 31 000, and each send stores its own time.
            if (lastLogTimes.get(eventType) == null || now - ((Long) lastLogTimes.get(eventType)).longValue() > TimeUnit.SECONDS.toMillis(30L)) {
                lastLogTimes.put(eventType, Long.valueOf(now));
                A1.l_2 details = new A1.l_2(4);
                details.A_3 = Y2_2.BITMAP;
                details.z = d3_2.BITMAP;
                // Masking with MAX_VALUE clears the sign bit, so a negative value turns
                // non-negative instead of being rejected; -1 becomes Integer.MAX_VALUE.
                details.T = allocationByteCount & Integer.MAX_VALUE;
                details.f = height & Integer.MAX_VALUE;
                details.U = width & Integer.MAX_VALUE;
                details.i_2 = constructionTime & Long.MAX_VALUE;
                details.V = rotationDegrees & Integer.MAX_VALUE;
                e3_2 inputDetails = new e3_2(details);
                A2.j_2 eventBuilder = new A2.j_2(25, false);
                eventBuilder.z = inputDetails;
                P1.i event = new P1.i(eventBuilder);
                // The string comes from logger.e_2 when its f() is true, otherwise from
                // Q1.g_2.c.a(logger.g); the send itself runs on c3.l_2.INSTANCE, not on this
                // thread.
                String resolvedValue = logger.e_2.f() ? (String) logger.e_2.d() : Q1.g_2.c.a(logger.g);
                c3.l_2.INSTANCE.execute(new F1.a_2(logger, event, resolvedValue));
            }
            i3.a_2 detector = (i3.a_2) scanner;
            i2.j_2 task;
            // Under the detector lock the task either fails at once or is submitted: a closed
            // detector fails with code 14, and an image whose b or c is under 32 fails with code
            // 3. For example, a 640 by 24 image fails because c is 24.
            synchronized (detector) {
                if (detector.b.get()) {
                    Y2.a_2 exception = new Y2.a_2("This detector is already closed!", 14);
                    task = new i2.j_2();
                    task.g(exception);
                } else if (inputImage.b >= 32 && inputImage.c >= 32) {
                    task = detector.f.a(detector.z, new k3.e(detector, inputImage), (S1.b_2) detector.i.f);
                } else {
                    Y2.a_2 exception = new Y2.a_2("InputImage width and height should be at least 32!", 3);
                    task = new i2.j_2();
                    task.g(exception);
                }
            }
            int imageWidth = inputImage.b;
            int imageHeight = inputImage.c;
            // resultHandler is built from the detector and the image size, then chained onto task
            // so the outcome flows into resultTask through executor.
            i2.i resultHandler = new i2.i(detector, imageWidth, imageHeight);
            D.g_2 executor = i2.g_2.a;
            i2.j_2 resultTask = new i2.j_2();
            i2.h continuation = new i2.h(executor, resultHandler, resultTask);
            task.b.r(continuation);
            task.l();
            // All three listeners on resultTask use the same executor; onSuccess gets both the
            // flag and the activity.
            M3.a_2 onSuccess = new M3.a_2(atomicBoolean, 3, scanQrCodeActivity);
            resultTask.b(executor, new A.c_2(onSuccess, 13));
            resultTask.a(executor, new F.c_2(8));
            // onComplete holds imageProxy, so on this path the frame stays open until resultTask
            // completes.
            A.c_2 onComplete = new A.c_2(imageProxy, 12);
            i2.h completeListener = new i2.h((Executor) executor, (i2.b_2) onComplete);
            resultTask.b.r(completeListener);
            resultTask.l();
        } else {
            // With the flag already set, the frame is closed at once, with no logging or
            // detection.
            imageProxy.close();
        }
    }

    /**
     * Opens a capture session after its surfaces are resolved: obj is a list of Surfaces matched
     * by index with session.k. All the work runs under session.a. Only state 2 proceeds; states 0,
     * 1 and 4 return a failed future with IllegalStateException, and any other state returns one
     * with CancellationException.
     */
    @Override // E.a_2
    public final Q2.a_2 apply(Object obj) {
        O_2 session = (O_2) this.owner;
        q0_2 sessionConfig = (q0_2) this.context;
        CameraDevice camera = (CameraDevice) this.data;
        List surfaces = (List) obj;
        Object lock = session.a;
        synchronized (lock) {
            int state = s.t_2.i(session.l);
            if (state == 0) {
                E.h failed = new E.h(new IllegalStateException("openCaptureSession() should not be possible in state: ".concat(s.t_2.k(session.l))), 1);
                return failed;
            }
            if (state == 1) {
                E.h failed = new E.h(new IllegalStateException("openCaptureSession() should not be possible in state: ".concat(s.t_2.k(session.l))), 1);
                return failed;
            }
            if (state == 2) {
                // session.j is rebuilt from scratch, pairing surface i with session.k entry i. If
                // the list holds more surfaces than session.k, get throws
                // IndexOutOfBoundsException.
                session.j.clear();
                for (int index = 0; index < surfaces.size(); index++) {
                    session.j.put((I_2) session.k.get(index), (Surface) surfaces.get(index));
                }
                // session.l changes inside the lock before the open request goes out, so a later
                // call under the same lock sees the new value.
                session.l = 4;
                w3.a("CaptureSession", "Opening capture session.");
                // Session state changes fan out both to session.d and to an N_2 built from
                // sessionConfig.c.
                N_2 stateCallbacks = new N_2(Arrays.asList(new c0_2[]{session.d, new N_2(sessionConfig.c, 1)}), 2);
                D_2 implementationOptions = sessionConfig.f.b;
                B_2 implConfig = new r.a_2(implementationOptions, 10);
                r.b_2 emptyCallbacks = r.b_2.a();
                // Event callbacks are read from the implementation options under r.a_2.V,
                // defaulting to an empty r.b_2, and stored in session.i.
                r.b_2 eventCallbacks = (r.b_2) implementationOptions.m(r.a_2.V, emptyCallbacks);
                session.i = eventCallbacks;
                HashSet callbackSet = eventCallbacks.a;
                List callbackList = Collections.unmodifiableList(new ArrayList<>(callbackSet));
                ArrayList requests = new ArrayList();
                Iterator it = callbackList.iterator();
                while (it.hasNext()) {
                    W5.n_2.s(it.next());
                    requests.add(null);
                }
                ArrayList extraConfigs = new ArrayList();
                Iterator it2 = requests.iterator();
                if (it2.hasNext()) {
                    W5.n_2.s(it2.next());
                    throw null;
                }
                A_2 requestBuilder = new A_2(sessionConfig.f);
                Iterator it3 = extraConfigs.iterator();
                while (it3.hasNext()) {
                    requestBuilder.c(((B.B_2) it3.next()).b);
                }
                ArrayList outputConfigs = new ArrayList();
                String outputTag = (String) ((D_2) implConfig.f).m(r.a_2.X, null);
                Iterator it4 = sessionConfig.a.iterator();
                // Each output becomes a configuration built from the surface map and the optional
                // tag read under r.a_2.X. When session.o has an entry for the output's key, that
                // long is applied to the configuration.
                while (it4.hasNext()) {
                    B.f_2 outputConfig = (B.f_2) it4.next();
                    u.h configuration = session.c(outputConfig, session.j, outputTag);
                    if (session.o.containsKey(outputConfig.a)) {
                        long longValue = ((Long) session.o.get(outputConfig.a)).longValue();
                        configuration.a.h(longValue);
                    }
                    outputConfigs.add(configuration);
                }
                ArrayList sessionOutputs = O_2.d(outputConfigs);
                f0_2 opener = session.e;
                g0_2 sessionOpener = opener.b;
                sessionOpener.f = stateCallbacks;
                G_2 stateCallback = new G_2(sessionOpener, 1);
                Executor executor = sessionOpener.d;
                u.q_2 sessionConfiguration = new u.q_2(sessionOutputs, executor, stateCallback);
                // An input configuration is attached only when sessionConfig.f.c is 5 and
                // sessionConfig.g is non-null; otherwise the session has outputs only.
                if (sessionConfig.f.c == 5) {
                    InputConfiguration inputConfiguration = sessionConfig.g;
                    if (inputConfiguration != null) {
                        u.g_2 wrappedInput = u.g_2.a(inputConfiguration);
                        sessionConfiguration.a.h(wrappedInput);
                    }
                }
                // The request is optional: it is built only when camera is non-null. A
                // CameraAccessException from createCaptureRequest becomes a failed future instead
                // of propagating.
                CaptureRequest captureRequest = null;
                try {
                    B.B_2 captureConfig = requestBuilder.d();
                    if (camera != null) {
                        CaptureRequest.Builder request = camera.createCaptureRequest(captureConfig.c);
                        J2_2.a(request, (d0_2) captureConfig.b);
                        captureRequest = request.build();
                    }
                    if (captureRequest != null) {
                        sessionConfiguration.a.g(captureRequest);
                    }
                } catch (CameraAccessException e) {
                    return new E.h(e, 1);
                }
                // The future from session.e.b.l is returned as this method's result.
                return session.e.b.l(camera, sessionConfiguration, session.k);
            }
            if (state == 4) {
                E.h failed = new E.h(new IllegalStateException("openCaptureSession() should not be possible in state: ".concat(s.t_2.k(session.l))), 1);
                return failed;
            }
            return new E.h(new CancellationException("openCaptureSession() not execute in state: ".concat(s.t_2.k(session.l))), 1);
        }
    }

    /**
     * Undoes the preview wiring in three steps: it clears PreviewView's reference to
     * streamObserver, cancels the observer's pending future, and removes the observer from the
     * camera's observer map.
     */
    public final void detachPreview() {
        A.g_2 previewHolder = (A.g_2) this.owner;
        O.d_2 streamObserver = (O.d_2) this.context;
        B.v_2 camera = (B.v_2) this.data;
        AtomicReference atomicReference = ((PreviewView) previewHolder.f).T;
        // The loop retries only while the reference still holds streamObserver. If another
        // observer replaced it, the reference is left alone and b(IDLE) is not called.
        do {
            if (atomicReference.compareAndSet(streamObserver, null)) {
                streamObserver.b(O.k_2.IDLE);
                break;
            }
        } while (atomicReference.get() == streamObserver);
        E.d_2 pendingFuture = streamObserver.f;
        if (pendingFuture != null) {
            // Cancelled without interruption, and the field is cleared, so a repeat call skips
            // this step.
            pendingFuture.cancel(false);
            streamObserver.f = null;
        }
        A.d_2 observers = camera.l();
        // Removal runs under the map's own lock. The wrapper's flag is cleared at once and the
        // follow-up F_2 runs on d2.b0_2.d(). An observer that is absent from the map causes
        // nothing.
        synchronized (((HashMap) observers.i_2)) {
            X_2 observerWrapper = (X_2) ((HashMap) observers.i_2).remove(streamObserver);
            if (observerWrapper != null) {
                observerWrapper.b.set(false);
                d2.b0_2.d().execute(new F_2(observers, 1, observerWrapper));
            }
        }
    }

    /**
     * Stores the new transformation info, the request size and whether i().b() of the camera is 0
     * into PreviewView.i, sets previewView.z, then calls previewView.a().
     */
    @Override // z.v_2
    public final void c(z.i transformationInfo) {
        A.g_2 previewHolder = (A.g_2) this.owner;
        w3.a("PreviewView", "Preview transformation info updated. " + transformationInfo);
        boolean lensFacingFront = ((B.v_2) this.context).i().b() == 0;
        PreviewView previewView = (PreviewView) previewHolder.f;
        O.e info = previewView.i;
        Size size = ((z.c0_2) this.data).b;
        w3.a("PreviewTransform", "Transformation info set: " + transformationInfo + " " + size + " " + lensFacingFront);
        info.b = transformationInfo.a;
        info.c = transformationInfo.b;
        info.e = transformationInfo.c;
        info.a = size;
        info.f = lensFacingFront;
        info.g = transformationInfo.d;
        info.d = transformationInfo.e;
        // z is true when transformationInfo.c is -1, or when the current implementation is an
        // O.s_2; it is false otherwise, including when no implementation is set.
        if (transformationInfo.c != -1) {
            O.l_2 implementation = previewView.f;
            if (implementation != null && (implementation instanceof O.s_2)) {
                previewView.z = true;
            } else {
                previewView.z = false;
            }
        } else {
            previewView.z = true;
        }
        previewView.a();
    }

    /**
     * Uses the insets as bottom padding and returns them unchanged, without consuming them.
     */
    @Override // n0.q_2
    public final x0_2 p(View view, x0_2 insets) {
        u_2 scope = (u_2) this.owner;
        Intrinsics.checkNotNullParameter(scope, "$this_bindContentViewCoroutine");
        FileTransportActivity fileTransportActivity = (FileTransportActivity) this.context;
        Intrinsics.checkNotNullParameter(fileTransportActivity, "$context");
        j1.b_2 viewBinding = (j1.b_2) this.data;
        Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
        Intrinsics.checkNotNullParameter(view, "v");
        v0_2 insetsImpl = insets.a;
        f0.c_2 systemBarInsets = insetsImpl.f(7);
        Intrinsics.checkNotNullExpressionValue(systemBarInsets, "getInsets(...)");
        f0.c_2 imeInsets = insetsImpl.f(8);
        Intrinsics.checkNotNullExpressionValue(imeInsets, "getInsets(...)");
        int imeBottom = imeInsets.d;
        // Each event with a positive imeBottom launches a new N0_2 coroutine in scope and pads by
        // imeBottom. For example, an imeBottom of 800 gives 800 padding and ignores the system bar
        // bottom.
        if (imeBottom > 0) {
            w_2.n(scope, null, null, new N0_2(fileTransportActivity, viewBinding, null), 3);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), imeBottom);
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), systemBarInsets.d);
        }
        return insets;
    }
}
