/*
 * Adapts one object to many unrelated callback interfaces. Each constructor stores a target in obj
 * and a kind tag, and most methods cast obj to the type they expect and then forward to it or run
 * a small piece of logic on it. The method groups do not call each other, except that Q, W and v
 * delegate to p0. The groups are: position and count forwarding, preview surface setup on a
 * PreviewView, two SQLite jobs chosen by kind, a per-priority configuration map, ProfileInstaller
 * result logging, list-diff checks, and descriptor visitors. The two final fields are the only
 * state, and they are fixed at construction.
 */
package app.dispatch;

import A.d_2;
import A.f_2;
import A.h;

import A4.r_2;

import B.D_2;
import B.F_2;
import B.T_2;
import B.W_2;
import B.X_2;
import B.d0_2;
import B.q_2;

import C0.b0_2;
import C0.p_2;

import D5.x;

import E5.o_2;

import H1.j_2;

import J4.C_2;
import J4.G_2;
import J4.I_2;
import J4.Z_2;
import J4.o0_2;

import K0.J_2;
import K0.S_2;

import O.u_2;

import P4.E_2;
import P4.l_2;
import P4.n_2;
import P4.s_2;

import S.k_2;

import S4.K_2;
import S4.L_2;
import S4.U_2;

import Y4.w_2;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.Observer;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.log.AndroidLog;
import app.net.RequestCallback;
import app.p2p.ConnectedState;
import app.p2p.HandshakeState;
import app.p2p.P2pConnection;
import app.stateful.StateUpdater;
import app.storage.DebugLog;

import c2.t_2;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;
import com.almero.tfiletransporter.transferproto.p2pconn.model.P2pHandshakeResp;

import d2.P5_2;
import d2.s4_2;

import app.storage.v_2;
import app.storage.w3;

import h5.m_2;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

import javax.inject.Provider;

import z.M_2;
import z.c0_2;

/**
 * One object serves many unrelated callback interfaces. Each method casts obj to the type that
 * method expects, so a method may only be called on an instance whose obj was built for it;
 * otherwise the cast throws ClassCastException. kind picks the branch in methods that serve
 * more than one wrapped type.
 */
public class TaggedDelegate implements T_2, q_2, B5.f_2, Observer, j0.c_2, k_2, E.a_2, o_2, Provider, I1.b_2, RequestCallback, s_2, I0.e, E.c_2, l_2, J_2, m_2, z.T_2, O5.a_2 {
    // Selects which behaviour the shared methods perform for the wrapped object.
    public final int kind;
    /**
     * Target that every casting method works on. Its runtime type must match the cast in whichever
     * method is called, and it is never reassigned after construction.
     */
    public final Object obj;

    /**
     * Fixes kind at 19 for a C_2 container, which is the type p0 and f0 cast obj to when they
     * build their J4 wrappers.
     */
    public TaggedDelegate(C_2 container) {
        this.kind = 19;
        this.obj = container;
    }

    /**
     * General constructor: the caller picks both the target and the tag, and nothing here checks
     * that the two agree.
     */
    public TaggedDelegate(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    /**
     * Builds the target from the tag alone. Each case returns right after assigning obj, so the
     * final field is set exactly once on every path. Any tag other than 10, 27 or 29 gets a fresh
     * B.d_2 wrapping a new Object.
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10: {
                N1.g_2 clock = J1.a_2.a;
                this.obj = clock;
                return;
            }
            case 27:
                this.obj = new HashSet();
                return;
            case 29:
                this.obj = MlKitComponentDiscoveryService.class;
                return;
            default:
                this.obj = new B.d_2(new Object());
                return;
        }
    }

    /**
     * Stores the Lock with kind 9 so that lock and unlock forward straight to it.
     */
    public TaggedDelegate(Lock lock) {
        this.kind = 9;
        this.obj = lock;
    }

    /**
     * Passes position and count unchanged to b on the target's a field; a0, i0 and z follow the
     * same pattern with d, c and e.
     */
    @Override
    public void A(int position, int count) {
        ((S_2) this.obj).a.b(position, count);
    }

    /**
     * Returns null when the target's B() is null. A non-null result goes to v_2.f with false and
     * then to throw null, which raises NullPointerException in Java. n0 follows the same pattern.
     */
    @Override
    public M_2 B() {
        if (((T_2) this.obj).B() != null) {
            v_2.f("Pending request should not be null", false);
            throw null;
        }
        return null;
    }

    /**
     * Sets the target's flag b only when classId equals w_2.b, and returns null for every classId.
     */
    @Override
    public h5.k_2 C(o5.b_2 classId, U4.a_2 source) {
        if (classId.equals(w_2.b)) {
            ((r_2) this.obj).b = true;
        }
        return null;
    }

    @Override
    public int D() {
        return ((T_2) this.obj).D();
    }

    @Override
    public D_2 E() {
        // Ignores obj and returns the shared static d0_2.i.
        return d0_2.i;
    }

    @Override
    public Object F() {
        switch (this.kind) {
            case 11: {
                // Deletes events older than the configured maximum age.
                j_2 store = (j_2) (H1.c_2) this.obj;
                // Example: if f.a() gives 100000 and z.d is 40000, the cutoff is 60000, so only
                // rows with timestamp_ms below 60000 are deleted.
                long cutoff = store.f.a() - store.z.d;
                SQLiteDatabase database = store.a();
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached, so an exception from delete leaves the table unchanged and then
                // propagates.
                database.beginTransaction();
                int deleted;
                try {
                    deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The deleted row count is returned boxed as an Integer.
                return deleted;
            }
            default: {
                // Reschedules every transport context that still has stored events.
                G1.j_2 uploader = (G1.j_2) this.obj;
                SQLiteDatabase database = ((j_2) uploader.b).a();
                database.beginTransaction();
                List contexts;
                try {
                    // The join yields each transport context that has at least one event, and
                    // distinct stops a context with several events from appearing more than once.
                    // The rows are turned into a list through j_2.j with the H1.g_2.f mapper.
                    contexts = (List) j_2.j(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), H1.g_2.f);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Runs after the transaction has ended, so no database transaction is open while
                // c.a is called for each context with 1 and false.
                for (B1.c_2 context : (List<B1.c_2>) contexts) {
                    uploader.c.a(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void G() {
        ((b0_2) this.obj).a();
    }

    /**
     * This method and every other s_2-returning method here ignore their arguments and return
     * this, so chained calls keep landing on the same object.
     */
    @Override
    public s_2 H() {
        return this;
    }

    @Override
    public s_2 I(Q4.h additionalAnnotations) {
        return this;
    }

    /**
     * The completer slot may be filled once: v_2.f receives a condition that is true only while
     * the slot is still null. Kind 6 uses an E.d_2 target, and any other kind uses an E.j_2. The
     * returned string is a label built around the object.
     */
    @Override
    public Object J(S.j_2 completer) {
        switch (this.kind) {
            case 6: {
                E.d_2 chain = (E.d_2) this.obj;
                v_2.f("The result can only set once!", chain.f == null);
                chain.f = completer;
                return "FutureChain[" + chain + "]";
            }
            default: {
                E.j_2 listFuture = (E.j_2) this.obj;
                v_2.f("The result can only set once!", listFuture.T == null);
                listFuture.T = completer;
                return "ListFuture[" + this + "]";
            }
        }
    }

    /**
     * Only logs the throwable through w3.f; nothing is retried or passed on.
     */
    @Override
    public void L(Throwable throwable) {
        w3.f("SurfaceProcessorNode", "Downstream node failed to provide Surface.", throwable);
    }

    @Override
    public void M() {
        ((T_2) this.obj).M();
    }

    @Override
    public s_2 N() {
        return this;
    }

    @Override
    public void O(c0_2 request) {
        // When t_2.b() is false, the same request is reposted through the executor taken from the
        // view's context, and this call returns without doing anything else.
        if (!t_2.b()) {
            P5_2.c(((PreviewView) this.obj).getContext()).execute(new F_2(this, 8, request));
            return;
        }
        w3.a("PreviewView", "Surface requested by Preview.");
        B.v_2 camera = request.c;
        ((PreviewView) this.obj).V = camera.i();
        // Registers a J.e callback, built with this, the camera and the request, on the request
        // using the same context executor.
        request.b(P5_2.c(((PreviewView) this.obj).getContext()), new J.e(this, camera, request, 2));
        PreviewView previewView = (PreviewView) this.obj;
        O.l_2 implementation = previewView.f;
        O.h mode = previewView.b;
        // The implementation is replaced when the current one is not an O.s_2, or when
        // PreviewView.b accepts this request with the view's mode b. An existing O.s_2 is
        // therefore kept only while b returns false, and a new u_2 is built every time b returns
        // true, even if one is already installed.
        if (!(implementation instanceof O.s_2) || PreviewView.b(request, mode)) {
            PreviewView target = (PreviewView) this.obj;
            O.l_2 newImplementation;
            if (PreviewView.b(request, target.b)) {
                PreviewView owner = (PreviewView) this.obj;
                u_2 textureImplementation = new u_2(owner, owner.i);
                newImplementation = textureImplementation;
                // A fresh u_2 starts with i set to false and an empty AtomicReference in k.
                textureImplementation.i = false;
                textureImplementation.k = new AtomicReference<>();
            } else {
                PreviewView owner = (PreviewView) this.obj;
                newImplementation = new O.s_2(owner, owner.i);
            }
            target.f = newImplementation;
        }
        PreviewView current = (PreviewView) this.obj;
        // Each request gets a new observer built from the camera's i(), the view's A and the
        // implementation chosen above. Storing it in T replaces whatever T held before.
        O.d_2 streamStateObserver = new O.d_2(camera.i(), current.A, current.f);
        ((PreviewView) this.obj).T.set(streamStateObserver);
        d_2 observable = camera.l();
        Executor executor = P5_2.c(((PreviewView) this.obj).getContext());
        // The observer map is locked while wrappers are swapped. A previous wrapper for the same
        // key has its flag b set to false before the new one is put. W_2 then receives both the
        // old and new wrappers on the d2.b0_2 executor.
        synchronized ((HashMap) observable.i_2) {
            X_2 oldWrapper = (X_2) ((HashMap) observable.i_2).get(streamStateObserver);
            if (oldWrapper != null) {
                oldWrapper.b.set(false);
            }
            X_2 newWrapper = new X_2(executor, streamStateObserver);
            ((HashMap) observable.i_2).put(streamStateObserver, newWrapper);
            d2.b0_2.d().execute(new W_2(observable, oldWrapper, newWrapper, 0));
        }
        ((PreviewView) this.obj).f.e(request, new J.e(this, streamStateObserver, camera, 3));
    }

    @Override
    public s_2 P(int kind) {
        return this;
    }

    /**
     * Q, W and v all wrap their descriptor through p0 as a J4.E_2, while R, S, d0, g0, k0, o, o0
     * and u return null for their descriptor kinds.
     */
    @Override
    public Object Q(P4.i descriptor, Object data) {
        return p0(descriptor, data);
    }

    @Override
    public Object R(P4.e descriptor, Object data) {
        return null;
    }

    @Override
    public Object S(P4.J_2 descriptor, Object data) {
        return null;
    }

    @Override
    public s_2 T(o5.f_2 name) {
        return this;
    }

    @Override
    public s_2 U(n_2 visibility) {
        return this;
    }

    @Override
    public Object W(K_2 descriptor, Object data) {
        return p0(descriptor, data);
    }

    @Override
    public s_2 X() {
        return this;
    }

    @Override
    public void Y() {
        // Ignores obj and only writes a fixed debug message.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void a0(int position, int count) {
        ((S_2) this.obj).a.d(position, count);
    }

    @Override
    public Q2.a_2 apply(Object obj) {
        // Applies the wrapped function to the argument and passes its result through E.f_2.c.
        return E.f_2.c(((p.a_2) this.obj).apply_2(obj));
    }

    @Override
    public P4.t_2 c() {
        // Returns the target itself, cast to H5.b_2.
        return (H5.b_2) this.obj;
    }

    @Override
    public s_2 c0(P4.j_2 owner) {
        return this;
    }

    @Override
    public void close() {
        ((T_2) this.obj).close();
    }

    @Override
    public int d() {
        return ((T_2) this.obj).d();
    }

    @Override
    public Object d0(P4.z_2 descriptor, Object data) {
        return null;
    }

    /**
     * Empty body, so calls have no effect.
     */
    @Override
    public void e() {
    }

    @Override
    public void f(Object obj) {
        J.r_2 surfaceOutput = (J.r_2) obj;
        J.h node = (J.h) ((A2.j_2) this.obj).f;
        // If the node's e flag is already set, the output is closed at once. Otherwise it is
        // handed to node.b with an F_2 and an h callback, each holding the output.
        if (node.e.get()) {
            surfaceOutput.close();
        } else {
            node.b(new F_2(node, 5, surfaceOutput), new h(surfaceOutput, 9));
        }
    }

    @Override
    public Object f0(P4.M_2 descriptor, Object data) {
        // receiverCount is 0, 1 or 2, counting which of A() and N() are non-null, and J() selects
        // the mutable or read-only family. Example: mutable with A() set and N() null gives count
        // 1 and an I_2; read-only with both set gives a J4.c0_2.
        int receiverCount = (descriptor.A() != null ? 1 : 0) + (descriptor.N() != null ? 1 : 0);
        boolean mutable = descriptor.J();
        C_2 container = (C_2) this.obj;
        if (mutable) {
            if (receiverCount == 0) {
                return new G_2(container, descriptor);
            }
            if (receiverCount == 1) {
                return new I_2(container, descriptor);
            }
            if (receiverCount == 2) {
                return new J4.K_2(container, descriptor);
            }
        } else {
            if (receiverCount == 0) {
                return new J4.W_2(container, descriptor);
            }
            if (receiverCount == 1) {
                return new Z_2(container, descriptor);
            }
            if (receiverCount == 2) {
                return new J4.c0_2(container, descriptor);
            }
        }
        throw new o0_2("Unsupported property: " + descriptor, 0);
    }

    @Override
    public Object g0(P4.T_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object get() {
        // The clock is fetched from the wrapped Provider on every call, so each call returns a new
        // G1.b_2 backed by a newly built map.
        J1.b_2 clock = (J1.b_2) ((Provider) this.obj).get();
        HashMap configs = new HashMap<>();
        y1.c_2 defaultPriority = y1.c_2.DEFAULT;
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // Values per priority are a delta and a maximum delay, passed to G1.c_2 with a flag set.
        // DEFAULT uses 30000 and 86400000, and HIGHEST differs only in its 1000 delta.
        Long defaultDelta = 30000L;
        Long defaultMaxDelay = 86400000L;
        configs.put(defaultPriority, new G1.c_2(defaultDelta, defaultMaxDelay, defaultFlags));
        y1.c_2 highestPriority = y1.c_2.HIGHEST;
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        Long highestDelta = 1000L;
        Long highestMaxDelay = 86400000L;
        configs.put(highestPriority, new G1.c_2(highestDelta, highestMaxDelay, highestFlags));
        y1.c_2 veryLowPriority = y1.c_2.VERY_LOW;
        if ((Set) Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        Long veryLowDelta = 86400000L;
        Long veryLowMaxDelay = 86400000L;
        // VERY_LOW is the only priority given flags; they are copied into an unmodifiable set, and
        // its delta equals its maximum delay.
        G1.e[] flags = {G1.e.NETWORK_UNMETERED, G1.e.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        configs.put(veryLowPriority, new G1.c_2(veryLowDelta, veryLowMaxDelay, veryLowFlags));
        // A null clock throws NullPointerException, but only after all three entries have been
        // built.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Compares the key count with the enum size. If y1.c_2 gains a constant without a matching
        // put above, every call throws IllegalStateException.
        if (configs.keySet().size() < y1.c_2.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new G1.b_2(clock, configs);
    }

    @Override
    public int h0() {
        return ((T_2) this.obj).h0();
    }

    @Override
    public int i() {
        return ((T_2) this.obj).i();
    }

    @Override
    public void i0(int position, int count, Object payload) {
        ((S_2) this.obj).a.c(position, count, payload);
    }

    @Override
    public s_2 j0(int modality) {
        return this;
    }

    @Override
    public Object k0(x descriptor, Object data) {
        return null;
    }

    @Override
    public s_2 l0() {
        return this;
    }

    @Override
    public void lock() {
        ((Lock) this.obj).lock();
    }

    @Override
    public s_2 m0() {
        return this;
    }

    @Override
    public M_2 n0() {
        if (((T_2) this.obj).n0() != null) {
            v_2.f("Pending request should not be null", false);
            throw null;
        }
        return null;
    }

    @Override
    public Object o(U_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object o0(E_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Surface p() {
        return ((T_2) this.obj).p();
    }

    @Override
    public Object p0(P4.t_2 descriptor, Object data) {
        return new J4.E_2((C_2) this.obj, descriptor);
    }

    @Override
    public s_2 q() {
        return this;
    }

    @Override
    public s_2 q0(F5.w_2 type) {
        return this;
    }

    @Override
    public void r0(B.S_2 listener, Executor executor) {
        // The caller's listener is wrapped in an f_2 together with this, so the target holds and
        // calls the wrapper rather than the listener itself.
        f_2 wrappedListener = new f_2(this, 0, listener);
        ((T_2) this.obj).r0(wrappedListener, executor);
    }

    @Override
    public void s(int i, Serializable serializable) {
        String str;
        // Code 9 and any unknown code fall to the default case and get an empty name.
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // For codes 6, 7 and 8, serializable is cast to Throwable, so callers must pass a
        // Throwable or null for those codes, or the cast throws ClassCastException. Other codes
        // are logged at debug level.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.obj).setResultCode(i);
    }

    @Override
    public void onChanged(Object obj) {
        // Null values are ignored. The view is moved only when P0 is set; it must have no parent,
        // and it becomes T0's content view only if T0 is not null.
        if (obj != null) {
            p_2 dialogFragment = (p_2) this.obj;
            if (dialogFragment.P0) {
                View view = dialogFragment.L();
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (dialogFragment.T0 != null) {
                    // Level 3 is Log.DEBUG, so the message is built only when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FragmentManager", 3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.T0);
                    }
                    dialogFragment.T0.setContentView(view);
                }
            }
        }
    }

    @Override
    public s_2 t(S4.w_2 parameter) {
        return this;
    }

    @Override
    public s_2 t0() {
        return this;
    }

    @Override
    public Object u(S4.w_2 descriptor, Object data) {
        return null;
    }

    /**
     * Two nulls count as the same item, while exactly one null is a different item.
     */
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // The old item comes from list b and the new one from list f; when both are non-null, the
        // decision goes to method a of the callback stored in A.b.i_2.
        K0.d_2 differ = (K0.d_2) this.obj;
        Object oldItem = differ.b.get(oldPosition);
        Object newItem = differ.f.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((K0.c_2) differ.A.b.i_2).a(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }

    @Override
    public void unlock() {
        ((Lock) this.obj).unlock();
    }

    @Override
    public Object v(L_2 descriptor, Object data) {
        return p0(descriptor, data);
    }

    /**
     * As in areItemsTheSame, a single null here returns false.
     */
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Uses the same lists as areItemsTheSame, but when both items are non-null the callback's
        // b method decides.
        K0.d_2 differ = (K0.d_2) this.obj;
        Object oldItem = differ.b.get(oldPosition);
        Object newItem = differ.f.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((K0.c_2) differ.A.b.i_2).b(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }

    @Override
    public s_2 w(List parameters) {
        return this;
    }

    /**
     * Unlike the two checks above, a null on either side throws AssertionError, so a payload may
     * be requested only for two non-null items. The result comes from the callback's f method.
     */
    public Object getChangePayload(int oldPosition, int newPosition) {
        K0.d_2 differ = (K0.d_2) this.obj;
        Object oldItem = differ.b.get(oldPosition);
        Object newItem = differ.f.get(newPosition);
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        return ((K0.c_2) differ.A.b.i_2).f(oldItem, newItem);
    }

    @Override
    public B5.e x(o5.b_2 classId) {
        // Looks only at the fragments s4_2.c returns for the class's package. Fragments that are
        // not C5.c_2 are skipped, and the first non-null class data is returned; if none is found,
        // the result is null.
        o5.c_2 packageFqName = classId.g();
        for (E_2 fragment : (ArrayList<E_2>) s4_2.c((P4.F_2) this.obj, packageFqName)) {
            if (fragment instanceof C5.c_2) {
                B5.e classData = ((C5.c_2) fragment).X.x(classId);
                if (classData != null) {
                    return classData;
                }
            }
        }
        return null;
    }

    /**
     * Calls M() on the z field of the C0.z_2 target.
     */
    public void notifyOwner() {
        ((C0.z_2) this.obj).z.M();
    }

    @Override
    public Iterable y(Object obj) {
        // The argument must be a P4.e, or the cast throws ClassCastException.
        P4.g_2 classifier = (P4.e) obj;
        O4.n_2 owner = (O4.n_2) this.obj;
        Collection collection = classifier.B().p();
        Iterable supertypes = (Iterable) collection;
        ArrayList result = new ArrayList<>();
        // For each supertype in order, the descriptor's a() result is kept only if it is a P4.e
        // and only if owner.f maps it to a non-null value. An empty supertype collection gives an
        // empty list.
        for (F5.w_2 supertype : (Iterable<F5.w_2>) supertypes) {
            P4.g_2 descriptor = supertype.i0().o();
            c5.i mapped = null;
            P4.g_2 original;
            if (descriptor != null) {
                original = descriptor.a();
            } else {
                original = null;
            }
            P4.e classDescriptor;
            if (original instanceof P4.e) {
                classDescriptor = (P4.e) original;
            } else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                mapped = owner.f(classDescriptor);
            }
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    /**
     * Forwards both positions unchanged to e on the target's a field.
     */
    @Override
    public void z(int fromPosition, int toPosition) {
        ((S_2) this.obj).a.e(fromPosition, toPosition);
    }
}
