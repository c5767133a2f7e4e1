/*
 * Bundles many unrelated small helpers into one final class: each constructor picks a role number
 * and fills the two shared slots, value and extra, for that role. The roles include a fragment
 * lifecycle dispatcher, an annotation loader that decodes annotations and constant arguments from
 * proto messages, span bookkeeping over an int array plus a list of full-span items, and a
 * use-case state map. Others are a lazily built transport backend registry, a per-class id
 * counter, view bounds checks, a window insets handler, an event query and several completion
 * callbacks. Only L, f, b0 and l switch on kind; most other instance methods cast value and extra
 * straight to the types their role stores, so calling one on a holder built for another role fails
 * on the cast or on a null slot. Annotation work spans two holders: a kind 5 instance keeps the
 * annotation extensions in value and delegates each annotation to a kind 6 instance held in extra,
 * which owns the module and notFoundClasses.
 */
package app.dispatch;

import B.p0_2;
import B.p_2;
import B.q0_2;
import B.u0_2;
import B.v0_2;
import B.w0_2;

import B5.x;

import C0.D_2;
import C0.O_2;
import C0.b0_2;
import C0.v_2;

import F5.A_2;
import F5.H_2;
import F5.w_2;

import G3.l_2;
import G3.m_2;

import K0.B0_2;
import K0.C0_2;
import K0.X_2;
import K0.a0_2;
import K0.s0_2;
import K0.y0_2;

import M4.n_2;

import O.t_2;
import O.u_2;

import P4.P_2;
import P4.z_2;

import R3.i0;

import S.j_2;

import S4.U_2;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.os.BaseBundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.y_2;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.almero.tfiletransporter.transferproto.fileexplore.model.HandshakeResp;

import d2.r4_2;

import app.storage.U2_2;
import app.storage.w3;

import j5.G_2;
import j5.Q_2;
import j5.W_2;
import j5.Z_2;

import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import n0.q_2;
import n0.x0_2;

import n4.r_2;

import t5.s_2;

import z.V_2;
import z.o_2;

import app.codec.k_2;

/**
 * Shared holder for many small helpers; {@link #kind} selects which role an instance plays,
 * and {@link #value} / {@link #extra} hold that role's state.
 */
public final class DispatchHolder implements q_2, B5.b_2, j0.c_2, Provider, E.c_2, I1.b_2, k_2, H1.h, p_2 {
    /**
     * Fixed once in the constructor. The dedicated constructors hard-code 4, 5, 6, 8, 9, 12, 13,
     * 18, 22, 27 and 28, while the generic ones take it from the caller. L, f, b0 and l branch on
     * it, so two holders with the same slot contents can still behave differently in those
     * callbacks.
     */
    public final int kind;
    /**
     * Public and mutable: ensureCapacity swaps in a larger array here, and several roles treat it
     * as a lock, so code that caches the old reference may miss a replacement.
     */
    public Object value;
    /**
     * Also public and mutable: lookupBackend fills it lazily on first use and resetAll sets it
     * back to null, so readers must not assume it keeps the object the constructor stored.
     */
    public Object extra;

    /**
     * Leaves both slots null; the boolean is ignored and only keeps this signature apart from
     * DispatchHolder(int). Roles that build their state lazily, such as the span array grown by
     * ensureCapacity, start from here.
     */
    public DispatchHolder(int kind, boolean unused_parity_marker) {
        this.kind = kind;
    }

    public DispatchHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
        this.extra = null;
    }

    /**
     * Stores all three arguments unchanged; no null checks, so any role built this way relies on
     * its callers for valid slot contents.
     */
    public DispatchHolder(Object value, int kind, Object extra) {
        this.kind = kind;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Role 18 keeps the given caches in value and starts extra as an empty ConcurrentHashMap, so
     * the map can be filled from several threads without outside locking.
     */
    public DispatchHolder(z4.b_2 caches) {
        this.kind = 18;
        value = caches;
        extra = new ConcurrentHashMap();
    }

    /**
     * Role 28 stores the arguments crosswise: the name goes into extra and the source into value.
     * The third argument is not kept.
     */
    public DispatchHolder(String name, S1.c_2 source, a3.a_2 unused) {
        this.kind = 28;
        this.extra = name;
        this.value = source;
    }

    /**
     * Role 13 records the thread that ran this constructor in extra, next to the owner in value.
     */
    public DispatchHolder(Object owner) {
        this.kind = 13;
        value = owner;
        extra = Thread.currentThread();
    }

    /**
     * Builds the two-level annotation loader: value keeps the protocol whose extension fields (b
     * through p) the loader methods read, and extra gets a fresh kind 6 holder that does the
     * actual annotation and value decoding.
     */
    public DispatchHolder(z_2 module, B.g_2 notFoundClasses, A5.a_2 protocol) {
        this.kind = 5;
        A4.k_2.e(module, "module");
        A4.k_2.e(protocol, "protocol");
        value = protocol;
        extra = new DispatchHolder(module, notFoundClasses);
    }

    /**
     * Role 6 is the decoder that deserializeAnnotation, decodeValue and matchesExpectedType run
     * on; they read the module from value and notFoundClasses from extra.
     */
    public DispatchHolder(z_2 module, B.g_2 notFoundClasses) {
        this.kind = 6;
        A4.k_2.e(module, "module");
        A4.k_2.e(notFoundClasses, "notFoundClasses");
        value = module;
        extra = notFoundClasses;
    }

    /**
     * Role 4: the camera id goes in value for log messages, and extra maps use-case ids to v0_2
     * records. A LinkedHashMap keeps insertion order, so every collected list follows the order in
     * which use cases were added.
     */
    public DispatchHolder(String cameraId) {
        this.kind = 4;
        extra = new LinkedHashMap();
        value = cameraId;
    }

    /**
     * Role 9: the copy-on-write list lets every dispatch loop iterate over a snapshot while
     * dispatchViewCreated removes an entry from the same list mid-iteration without a
     * ConcurrentModificationException.
     */
    public DispatchHolder(O_2 fragmentManager) {
        this.kind = 9;
        value = new CopyOnWriteArrayList();
        extra = fragmentManager;
    }

    public DispatchHolder(int kind) {
        this.kind = kind;
        // Kinds without a case here (including 0) leave both slots null. The listed kinds
        // preallocate what their methods cast to: 2 a lock object and camera map, 14 the id map
        // and counter, 20 two sparse arrays, and 23 the record map and key list.
        switch (kind) {
            case 2:
                value = new Object();
                extra = new LinkedHashMap();
                new HashSet();
                break;
            case 3:
                value = new y_2();
                extra = new HashMap();
                break;
            case 14:
                value = new ConcurrentHashMap();
                // The counter starts at 0, so the first class name that getOrCreateId sees is
                // given id 0, the next 1, and so on.
                extra = new AtomicInteger(0);
                break;
            case 20:
                value = new SparseIntArray();
                extra = new SparseIntArray();
                break;
            case 23:
                value = new R.k_2();
                extra = new R.e();
                break;
            default:
                new HashSet();
                break;
        }
    }

    /**
     * Role 22 keeps one B0_2 as a scratch object shared by findFirstVisibleView and
     * isViewVisibleInBounds. Each call overwrites all five of its fields before testing, so no
     * result depends on an earlier call; two calls running at the same time would overwrite each
     * other's bounds.
     */
    public DispatchHolder(a0_2 callback) {
        this.kind = 22;
        value = callback;
        B0_2 boundFlags = new B0_2();
        boundFlags.a = 0;
        extra = boundFlags;
    }

    /**
     * Role 27: the surface texture goes in value for release in f, and the texture view holder
     * goes in extra so f can clear its j field afterwards.
     */
    public DispatchHolder(t_2 textureView, SurfaceTexture surfaceTexture) {
        this.kind = 27;
        extra = textureView;
        value = surfaceTexture;
    }

    public DispatchHolder(Animator animator, b0_2 operation) {
        this.kind = 8;
        value = animator;
        extra = operation;
    }

    /**
     * Role 12: f passes a success result through the function in extra before completing the
     * completer in value, and L fails the same completer.
     */
    public DispatchHolder(j_2 completer) {
        this.kind = 12;
        C5.d_2 function = E.f_2.a;
        value = completer;
        extra = function;
    }

    /**
     * Counts how many whole groups of size end fit into targetSegmentSize items by stepping one
     * item at a time. For end >= 1 the counter resets on reaching end, so the result equals
     * targetSegmentSize / end and any remainder is dropped. Example: 6 items with end 4 give one
     * reset, currentLength ends at 2, 2 + 1 > 4 is false, so the result is 1. For end <= 0 every
     * step takes the second branch and the final test adds one, so 5 items give 6; a count of 0 or
     * less with end >= 1 gives 0.
     */
    public static int countChunks(int targetSegmentSize, int end) {
        int currentLength = 0;
        int segmentCount = 0;
        for (int i = 0; i < targetSegmentSize; i++) {
            currentLength++;
            if (currentLength == end) {
                segmentCount++;
                currentLength = 0;
            } else if (currentLength > end) {
                segmentCount++;
                currentLength = 1;
            }
        }
        return currentLength + 1 > end ? segmentCount + 1 : segmentCount;
    }

    public static H_2 wrapOrEmpty(List attributes) {
        // Empty input yields the shared H_2.i instance instead of a new wrapper, so callers may
        // see the same object for every empty list; a non-empty list is passed to a new H_2
        // unchanged.
        return attributes.isEmpty() ? H_2.i : new H_2(attributes);
    }

    // Fragment lifecycle events: forwarded to the parent fragment's manager, then to the registered holders.
    public void dispatchActivityCreated(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            // The parent manager's m holder runs this same method with true, and it repeats the
            // step with its own parent, so the event climbs until a manager whose w is null.
            parent.m().m.dispatchActivityCreated(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            // When the event comes from a child manager, only registrations whose b flag is set
            // take part; an event raised directly on this manager reaches every registration.
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchAttached(boolean onlyRecursive) {
        O_2 manager = (O_2) this.extra;
        // The manager's u.f context is read here and in dispatchPreAttached; the rest of the
        // method follows the same parent-first, flag-filtered order as the other dispatch methods.
        Context context = manager.u.f;
        v_2 parent = manager.w;
        if (parent != null) {
            parent.m().m.dispatchAttached(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchCreated(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchCreated(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchDestroyed(boolean onlyRecursive) {
        // Destruction follows the same order as creation: the ancestors are notified first, then
        // this manager's registrations.
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchDestroyed(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchDetached(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchDetached(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    @Override
    public Object F() {
        // Builds a kind 17 holder carrying the store and the B1.c_2 context from extra, which are
        // the same two slots apply reads as backend and context, and hands it to store.c. The
        // result is cast to Iterable.
        H1.j_2 store = (H1.j_2) ((G1.i) this.value).c;
        store.getClass();
        return (Iterable) store.c(new DispatchHolder(store, 17, (B1.c_2) this.extra));
    }

    @Override
    public void G() {
        ((Animator) value).end();
        // Level 2 is Log.VERBOSE, so the cancel message is built and written only when verbose
        // logging is enabled for the FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + (b0_2) extra + " has been canceled.");
        }
    }

    public void dispatchPaused(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchPaused(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchPreAttached(boolean onlyRecursive) {
        O_2 manager = (O_2) this.extra;
        Context context = manager.u.f;
        v_2 parent = manager.w;
        if (parent != null) {
            parent.m().m.dispatchPreAttached(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchPreCreated(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchPreCreated(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchResumed(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchResumed(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    @Override
    public void L(Throwable th) {
        // Kinds 12 and 26 turn the failure into an exceptional completion of the completer in
        // value. Every other kind rethrows it wrapped in an IllegalStateException, so the failure
        // escapes to whoever delivered it.
        switch (this.kind) {
            case 26:
            case 12:
                ((j_2) this.value).b(th);
                return;
            default:
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
        }
    }

    public void dispatchSaveInstanceState(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchSaveInstanceState(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchStarted(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchStarted(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchStopped(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchStopped(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    public void dispatchViewCreated(v_2 fragment, View view, boolean onlyRecursive) {
        // Parent managers are told first, with true, so that in ancestors only registrations
        // flagged b see a child's view creation.
        v_2 parent = ((O_2) this.extra).w;
        if (parent != null) {
            parent.m().m.dispatchViewCreated(fragment, view, true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            A2.j_2 callback = holder.a;
            O_2 manager = (O_2) this.extra;
            // A registration reacts only when its stored fragment (field f) is the one whose view
            // was just created; other registrations are passed over.
            if (fragment == (v_2) callback.f) {
                // One-shot callback: unregister it before handing over the view.
                DispatchHolder dispatcher = manager.m;
                // Locks the list and matches by identity on a, so only the first registration
                // holding this callback is removed. The surrounding for-each keeps iterating its
                // own snapshot and is not affected.
                synchronized ((CopyOnWriteArrayList) dispatcher.value) {
                    int size = ((CopyOnWriteArrayList) dispatcher.value).size();
                    for (int i = 0; i < size; i++) {
                        if (((D_2) ((CopyOnWriteArrayList) dispatcher.value).get(i)).a == callback) {
                            ((CopyOnWriteArrayList) dispatcher.value).remove(i);
                            break;
                        }
                    }
                }
                i0 container = (i0) callback.z;
                FrameLayout frame = (FrameLayout) callback.i;
                container.getClass();
                // The new view is handed over together with the frame saved in the callback's i
                // field, after the registration has already been removed.
                i0.m(view, frame);
            }
        }
    }

    public void dispatchViewDestroyed(boolean onlyRecursive) {
        v_2 parent = ((O_2) extra).w;
        if (parent != null) {
            parent.m().m.dispatchViewDestroyed(true);
        }
        for (D_2 holder : (CopyOnWriteArrayList<D_2>) value) {
            if (onlyRecursive && !holder.b) {
                continue;
            }
            holder.a.getClass();
        }
    }

    /**
     * Checks a decoded constant against the parameter type it is meant to fill. A null value kind
     * maps to index -1 and takes the general branch, which asks the constant for its type in this
     * module and compares it with A4.k_2.a. Index 13 checks arrays element by element, and index
     * 10 checks only the class behind the expected type.
     */
    public boolean matchesExpectedType(t5.g_2 value, w_2 expectedType, j5.d_2 valueProto) {
        j5.c_2 valueKind = valueProto.i;
        int switchIndex;
        if (valueKind == null) {
            switchIndex = -1;
        } else {
            switchIndex = B5.c_2.$SwitchMap$j5$c_2[valueKind.ordinal()];
        }
        boolean boolAnswer = true;
        if (switchIndex != 10) {
            z_2 module = (z_2) this.value;
            if (switchIndex != 13) {
                return A4.k_2.a(value.a(module), expectedType);
            }
            if (value instanceof t5.b_2) {
                t5.g_2 arrayValue = (t5.b_2) value;
                // An array passes only when it is a t5.b_2 with the same element count as the
                // proto's Y list. A size mismatch or any other constant type falls through to the
                // IllegalStateException below instead of returning false.
                if (((List) arrayValue.a).size() == valueProto.Y.size()) {
                    w_2 arrayElementType = module.m().f(expectedType);
                    Collection collection = (Collection) arrayValue.a;
                    A4.k_2.e(collection, "<this>");
                    // The index range runs from 0 to size - 1 with step 1. For an empty array that
                    // range holds nothing, the iterator's i flag is false at once, and the method
                    // returns true.
                    F4.a_2 indices = new F4.c_2(0, collection.size() - 1, 1);
                    if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
                        return boolAnswer;
                    }
                    Iterator it = indices.iterator();
                    t5.g_2 arrayElement;
                    j5.d_2 arrayElementProto;
                    // Loops until the iterator's i flag reports no more indices (result true) or
                    // the recursive check fails for an element (result false). Example: for three
                    // elements, indices 0, 1 and 2 are checked in order, and a mismatch at 1 stops
                    // the loop before 2.
                    do {
                        if (!((F4.b_2) it).i) {
                            return boolAnswer;
                        }
                        int elemIndex = ((F4.b_2) it).a();
                        arrayElement = (t5.g_2) ((List) arrayValue.a).get(elemIndex);
                        arrayElementProto = (j5.d_2) valueProto.Y.get(elemIndex);
                        A4.k_2.d(arrayElementProto, "value.getArrayElement(i)");
                    } while (matchesExpectedType(arrayElement, arrayElementType, arrayElementProto));
                    return false;
                }
            }
            String message = "Deserialized ArrayValue should have the same number of elements as the original array value: "
                    + value;
            throw new IllegalStateException(message.toString());
        }
        // For index 10 a type with no P4.e class descriptor passes. A class passes only when
        // M4.i.b matches it against n_2.P, and every other class fails.
        P4.g_2 descriptor = expectedType.i0().o();
        P4.e classDescriptor;
        if (descriptor instanceof P4.e) {
            classDescriptor = (P4.e) descriptor;
        } else {
            classDescriptor = null;
        }
        if (classDescriptor == null) {
            return boolAnswer;
        }
        o5.f_2 enumTypeInfo = M4.i.e_2;
        if (M4.i.b(classDescriptor, n_2.P)) {
            return boolAnswer;
        }
        return false;
    }

    /**
     * Grows the span array so that position is a valid index, keeping old entries and marking new
     * slots -1 for no entry. The first allocation has max(position, 10) + 1 slots, so position 3
     * gives 11 slots. Later growth doubles the old length until it exceeds position: from 11
     * slots, position 30 gives 22 and then 44. Because value is replaced, callers must re-read it
     * after this call.
     */
    public void ensureCapacity(int position) {
        int[] spans = (int[]) value;
        if (spans == null) {
            spans = new int[Math.max(position, 10) + 1];
            value = spans;
            Arrays.fill(spans, -1);
        } else if (position >= spans.length) {
            int newLength = spans.length;
            while (newLength <= position) {
                newLength *= 2;
            }
            int[] grown = new int[newLength];
            value = grown;
            System.arraycopy(spans, 0, grown, 0, spans.length);
            // Only the part beyond the old length is filled; the copied prefix keeps its values,
            // including earlier -1 markers.
            Arrays.fill((int[]) value, spans.length, ((int[]) value).length, -1);
        }
    }

    /**
     * Walks children from fromIndex toward toIndex, stepping +1 or -1 and excluding toIndex. A
     * child that passes the preferred flags is returned at once. A child that passes the
     * acceptable flags is remembered, and each later match replaces it, so the one nearest toIndex
     * wins. A flag value of 0 turns that test off, and with no match the result is null.
     */
    public View findFirstVisibleView(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        a0_2 layoutManager = (a0_2) value;
        int childStart = layoutManager.e();
        int childEnd = layoutManager.d();
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        while (fromIndex != toIndex) {
            View child = layoutManager.a(fromIndex);
            int iStart = layoutManager.c(child);
            int iEnd = layoutManager.b(child);
            B0_2 viewBoundsCheck = (B0_2) extra;
            // The range from the layout manager's e() and d() is fixed for the walk, while c() and
            // b() give this child's own range; all four go into the shared checker before each
            // test.
            viewBoundsCheck.b = childStart;
            viewBoundsCheck.c = childEnd;
            viewBoundsCheck.d = iStart;
            viewBoundsCheck.e = iEnd;
            if (preferredFlags != 0) {
                viewBoundsCheck.a = preferredFlags;
                if (viewBoundsCheck.a()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                viewBoundsCheck.a = acceptableFlags;
                if (viewBoundsCheck.a()) {
                    acceptable = child;
                }
            }
            fromIndex += step;
        }
        return acceptable;
    }

    public CctBackendFactory lookupBackend(String str) {
        // The backend map is built once, on first lookup, and then cached in extra. A failure to
        // read the metadata caches an empty map, so later calls do not retry and every name then
        // resolves to null.
        if (((Map) extra) == null) {
            Context applicationContext = (Context) value;
            BaseBundle metadata;
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ComponentName componentName = new ComponentName(applicationContext, (Class<?>) TransportBackendDiscovery.class);
                    // Flag 128 is PackageManager.GET_META_DATA, without which the service's
                    // metaData bundle is not filled.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                extra = Collections.emptyMap();
            } else {
                HashMap map = new HashMap();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    Object entryValue = metadata.get(key);
                    // Only string entries whose key starts with backend: count; the
                    // eight-character prefix is cut off to leave the factory class name. Example:
                    // key backend:a.B with value x, y maps both x and y to a.B. The -1 split limit
                    // keeps empty pieces, which the isEmpty check then skips, so a value such as
                    // x,, still yields only x. A name listed under two keys keeps whichever key
                    // the bundle iterates last.
                    if ((entryValue instanceof String) && key.startsWith("backend:")) {
                        String[] split = ((String) entryValue).split(",", -1);
                        for (String s : split) {
                            String backendName = s.trim();
                            if (!backendName.isEmpty()) {
                                map.put(backendName, key.substring(8));
                            }
                        }
                    }
                }
                extra = map;
            }
        }
        // Unknown names give null. A known name is loaded by reflection and built with its
        // no-argument constructor; each listed reflection failure is logged and also gives null.
        String str2 = (String) ((Map) extra).get(str);
        if (str2 != null) {
            try {
                return Class.forName(str2).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (ClassNotFoundException e2) {
                Log.w("BackendRegistry", "Class " + str2 + " is not found.", e2);
            } catch (IllegalAccessException e3) {
                Log.w("BackendRegistry", "Could not instantiate " + str2 + ".", e3);
            } catch (InstantiationException e4) {
                Log.w("BackendRegistry", "Could not instantiate " + str2 + ".", e4);
            } catch (NoSuchMethodException e5) {
                Log.w("BackendRegistry", "Could not instantiate " + str2, e5);
            } catch (InvocationTargetException e6) {
                Log.w("BackendRegistry", "Could not instantiate " + str2, e6);
            }
            return null;
        }
        return null;
    }

    /**
     * Gathers every record whose c flag is set into a fresh p0_2 through its a method, keeping
     * insertion order, and logs the ids of those entries with the camera id from value.
     */
    public p0_2 collectActiveUseCases() {
        ArrayList arrayList = new ArrayList();
        p0_2 collection = new p0_2();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) extra).entrySet()) {
            v0_2 info = (v0_2) entry.getValue();
            if (info.c) {
                collection.a(info.a);
                arrayList.add((String) entry.getKey());
            }
        }
        w3.a("UseCaseAttachState", "All use case: " + arrayList + " for camera: " + ((String) value));
        return collection;
    }

    /**
     * Returns a read-only view over a new list of the active records' a values, so callers cannot
     * change the map through it and later map changes do not show up in it.
     */
    public Collection activeUseCases() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) extra).entrySet()) {
            v0_2 info = (v0_2) entry.getValue();
            if (info.c) {
                arrayList.add(((v0_2) entry.getValue()).a);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    /**
     * Same filter on the c flag as activeUseCases, but it collects each active record's b value
     * instead of a.
     */
    public Collection activeUseCaseIds() {
        ArrayList list = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) extra).entrySet()) {
            if (((v0_2) entry.getValue()).c) {
                list.add(((v0_2) entry.getValue()).b);
            }
        }
        return Collections.unmodifiableCollection(list);
    }

    public LinkedHashSet snapshotValues() {
        // Copies the map values while holding the role's lock object, so the returned set can be
        // iterated after the lock is released. A LinkedHashSet keeps map order and merges
        // identical entries.
        synchronized (value) {
            LinkedHashSet result = new LinkedHashSet();
            for (Object camera : ((LinkedHashMap) extra).values()) {
                result.add(camera);
            }
            return result;
        }
    }

    public int getAcquiredImageCount() {
        c2.t_2.a();
        // Checks through e2.v_2.f that the reader proxy exists before the cast below, using the
        // not-initialized message.
        e2.v_2.f("The ImageReader is not initialized.", value != null);
        V_2 imageReaderProxy = (V_2) value;
        // The count is h0() on the proxy's z minus its f field, read under the proxy's b lock so
        // both values come from the same moment.
        synchronized (imageReaderProxy.b) {
            return imageReaderProxy.z.h0() - imageReaderProxy.f;
        }
    }

    @Override
    public u0_2 a() {
        return (u0_2) extra;
    }

    /**
     * Gives each class name a stable integer id. The first lookup is lock-free; on a miss the map
     * is locked and checked again, so two threads that race on a new name get the same id and the
     * counter advances only once. Example: the first two new names get 0 and 1, and asking for the
     * first again returns 0.
     */
    public int getOrCreateId(G4.c_2 kClass) {
        A4.k_2.e(kClass, "kClass");
        ConcurrentHashMap ids = (ConcurrentHashMap) value;
        String className = kClass.a();
        A4.k_2.b(className);
        A4.k_2.e(ids, "<this>");
        Integer existing = (Integer) ids.get(className);
        int id;
        if (existing == null) {
            synchronized (ids) {
                Number current = (Integer) ids.get(className);
                if (current == null) {
                    current = ((AtomicInteger) extra).getAndIncrement();
                    ids.putIfAbsent(className, current.intValue());
                }
                id = current.intValue();
            }
        } else {
            id = existing;
        }
        return id;
    }

    @Override
    public Object apply(Object db) {
        SQLiteDatabase database = (SQLiteDatabase) db;
        y1.b_2 encoding = H1.j_2.A;
        H1.j_2 backend = (H1.j_2) value;
        backend.getClass();
        ArrayList arrayList2 = new ArrayList();
        B1.c_2 context = (B1.c_2) extra;
        // With no stored id for the context, no events are read and the list stays empty;
        // otherwise matching events are read with a row limit taken from backend.z.b and turned
        // into H1.b_2 entries by the A2.j_2 row handler.
        Long id = H1.j_2.b(database, context);
        if (id != null) {
            String[] strArr = {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"};
            H1.j_2.j(database.query("events", strArr, "context_id = ?", new String[]{id.toString()}, null, null, null,
                    String.valueOf(backend.z.b)), new A2.j_2(backend, arrayList2, context, 5));
        }
        HashMap hashMap = new HashMap();
        // Builds an IN list of event ids for one metadata query. Example: events 4 and 7 give
        // event_id IN (4,7); the comma is skipped after the last id.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            sb.append(((H1.b_2) arrayList2.get(i2)).a);
            if (i2 < arrayList2.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        String metadataSelection = sb.toString();
        H1.j_2.j(database.query("event_metadata", new String[]{"event_id", "name", "value"}, metadataSelection, null,
                null, null, null), new H1.f_2(hashMap));
        // Events with metadata are rebuilt in place through the list iterator: a builder is taken
        // from the event's c, each name and value pair is added, and a new H1.b_2 with the same id
        // and b replaces the old one. Events without metadata are kept as they are.
        ListIterator it = arrayList2.listIterator();
        while (it.hasNext()) {
            H1.b_2 event = (H1.b_2) it.next();
            if (!hashMap.containsKey(event.a)) {
                continue;
            }
            B1.a_2 metadataBuilder = event.c.c();
            long eventId = event.a;
            for (H1.i metadataEntry : (Set<H1.i>) hashMap.get(eventId)) {
                metadataBuilder.b(metadataEntry.a, metadataEntry.b);
            }
            B1.b_2 metadata = metadataBuilder.l();
            it.set(new H1.b_2(eventId, event.b, metadata));
        }
        return arrayList2;
    }

    @Override
    public void b0(InetSocketAddress localAddress, InetSocketAddress remoteAddress, Object result) {
        // Kind 16 handles a file-explore handshake reply and every other kind handles a transfer
        // request reply; both report to the E3.k_2 callback held in extra.
        switch (kind) {
            case 16: {
                HandshakeResp handshakeResp = (HandshakeResp) result;
                G3.i explore = (G3.i) this.value;
                G3.p_2 state = (G3.p_2) explore.e();
                // The handshake is accepted only while the explore state is an m_2. The callback
                // then receives the file separator before the state is moved on with l_2, and any
                // other state is reported as an error and logged.
                boolean awaitingHandshake = state instanceof m_2;
                E3.k_2 callback = (E3.k_2) this.extra;
                if (awaitingHandshake) {
                    G3.q_2 fileSeparatorResponse = new G3.q_2(handshakeResp.getFileSeparator());
                    callback.b(fileSeparatorResponse);
                    d2.i0.a(explore, new l_2(fileSeparatorResponse));
                } else {
                    String errorMsg = "Handshake error: state error " + state + ", " + handshakeResp;
                    callback.a(errorMsg);
                    U2_2.a(x3.a_2.a, "FileExplore", errorMsg);
                }
                return;
            }
            default: {
                // Non-handshake replies are taken as success whatever the response holds, and the
                // callback receives m4.l_2.a.
                m4.l_2 response = (m4.l_2) result;
                ((L3.a_2) this.value).getClass();
                Log.d("QRCodeScanClient", "Request transfer file success");
                m4.l_2 unit = m4.l_2.a;
                ((E3.k_2) this.extra).b(unit);
                return;
            }
        }
    }

    /**
     * Forwards to the wrapped p_2 in value. Unlike j, m, t and q, which fall back to UNKNOWN or 1
     * when nothing is wrapped, this one throws because no timestamp can be made up.
     */
    @Override
    public long c() {
        p_2 p_2Var = (p_2) value;
        if (p_2Var == null) {
            throw new IllegalStateException("No timestamp is available.");
        }
        return p_2Var.c();
    }

    /**
     * Reads class-level annotations through the protocol's j extension. A missing extension or a
     * missing list both fall back to r_2.b, and each annotation is decoded by the nested kind 6
     * holder using the container's b as the name resolver.
     */
    @Override
    public List d(x container, G_2 proto) {
        List list;
        A4.k_2.e(proto, "proto");
        A5.a_2 annotations = (A5.a_2) value;
        p5.n_2 classAnnotation = annotations.j;
        if (classAnnotation != null) {
            list = (List) proto.k(classAnnotation);
        } else {
            list = null;
        }
        List list2 = list;
        if (list2 == null) {
            list2 = r_2.b;
        }
        Iterable iterable = (Iterable) list2;
        // The list is sized up front from n4.l_2.g on the same iterable; the same pattern is used
        // by every annotation loader method below.
        ArrayList descriptors = new ArrayList(n4.l_2.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            j5.g_2 ann = (j5.g_2) it.next();
            descriptors.add(((DispatchHolder) extra).deserializeAnnotation(ann, (l5.f_2) container.b));
        }
        return descriptors;
    }

    public void addCameras(A1.l_2 repository) throws z.O_2 {
        // Runs under the role's lock object, the same one snapshotValues uses. Ids are copied into
        // a LinkedHashSet, so duplicates in repository.U are added once and in first-seen order.
        // An o_2 from repository.b is rethrown as z.O_2, but cameras added before the failure stay
        // in the map.
        synchronized (value) {
            try {
                repository.getClass();
                LinkedHashSet cameraIds = new LinkedHashSet((ArrayList) repository.U);
                Iterator it = cameraIds.iterator();
                while (it.hasNext()) {
                    String id = (String) it.next();
                    w3.a("CameraRepository", "Added camera: " + id);
                    ((LinkedHashMap) extra).put(id, repository.b(id));
                }
            } catch (o_2 exception) {
                throw new z.O_2(exception);
            }
        }
    }

    /**
     * After checking proto, this loader returns null for every call, whatever the container, proto
     * or type.
     */
    @Override
    public Object e(x container, G_2 proto, w_2 type) {
        A4.k_2.e(proto, "proto");
        return null;
    }

    /**
     * Clears span entries from index onward and returns the end of the cleared range. A missing
     * array or an index past its end gives -1 and changes nothing.
     */
    public int clearFromIndex(int index) {
        int[] spans = (int[]) value;
        if (spans == null) {
            return -1;
        }
        if (index >= spans.length) {
            return -1;
        }
        List fullSpanItems = (List) this.extra;
        int previousIndex;
        found: {
            if (fullSpanItems != null) {
                // Drop the item at exactly this position, then take the first one at or after it.
                y0_2 exact = null;
                if (fullSpanItems != null) {
                    for (int i = fullSpanItems.size() - 1; i >= 0; i--) {
                        y0_2 item = (y0_2) ((List) this.extra).get(i);
                        if (item.b == index) {
                            exact = item;
                            break;
                        }
                    }
                }
                if (exact != null) {
                    ((List) this.extra).remove(exact);
                }
                int size = ((List) this.extra).size();
                int next = -1;
                for (int i = 0; i < size; i++) {
                    if (((y0_2) ((List) this.extra).get(i)).b >= index) {
                        next = i;
                        break;
                    }
                }
                if (next != -1) {
                    y0_2 item = (y0_2) ((List) this.extra).get(next);
                    ((List) this.extra).remove(next);
                    previousIndex = item.b;
                    break found;
                }
            }
            previousIndex = -1;
        }
        // With no full-span item at or after index, everything from index to the end becomes -1
        // and the array length is returned.
        if (previousIndex == -1) {
            int[] all = (int[]) value;
            Arrays.fill(all, index, all.length, -1);
            return ((int[]) value).length;
        }
        // Otherwise clearing stops just after the removed item's position, capped at the array
        // length. Example: length 20, index 5 and an item at 8 clear slots 5 to 8 and return 9.
        int newArrayLength = previousIndex + 1;
        int fillLengthOnward = Math.min(newArrayLength, ((int[]) value).length);
        Arrays.fill((int[]) value, index, fillLengthOnward, -1);
        return fillLengthOnward;
    }

    @Override
    public void f(Object obj) {
        // Success path, chosen by role: kind 12 maps the result through the function in extra,
        // kind 26 ignores the result, and every other kind treats it as the end of a surface
        // request.
        switch (kind) {
            case 12:
                j_2 j_2Var = (j_2) value;
                try {
                    // An exception thrown while mapping the result fails the completer instead of
                    // escaping, so the future always ends in one of its two states.
                    j_2Var.a(((p.a_2) extra).apply_2(obj));
                } catch (Throwable t) {
                    j_2Var.b(t);
                }
                break;
            case 26:
                Void result = (Void) obj;
                ((j_2) value).a((z.p_2) extra);
                break;
            default:
                // A result whose a field is 3 fails this check, which carries the
                // surface-provided-twice message. The texture is released only after the check,
                // and the view impl's j field is cleared so it is not reused.
                e2.v_2.f("Unexpected result from SurfaceRequest. Surface was provided twice.", ((z.h) obj).a != 3);
                w3.a("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
                SurfaceTexture surfaceTexture = (SurfaceTexture) value;
                surfaceTexture.release();
                u_2 textureViewImpl = ((t_2) extra).a;
                if (textureViewImpl.j != null) {
                    textureViewImpl.j = null;
                }
                break;
        }
    }

    /**
     * Only value is cleared; the second sparse array in extra keeps its entries.
     */
    public void clearAll() {
        ((SparseIntArray) value).clear();
    }

    /**
     * Picks the annotation extension by proto type: j5.l_2 uses b, j5.y_2 uses d, and G_2 uses f,
     * g or h depending on s.t_2.i(kind2) returning 1, 2 or 3. Any other kind for a G_2, or any
     * other proto type, throws IllegalStateException.
     */
    @Override
    public List g(x container, p5.b_2 proto, int kind2) {
        List list;
        A4.k_2.e(proto, "proto");
        A4.j_2.p(kind2, "kind");
        A5.a_2 annotations = (A5.a_2) this.value;
        if (proto instanceof j5.l_2) {
            list = (List) ((j5.l_2) proto).k(annotations.b);
        } else if (proto instanceof j5.y_2) {
            list = (List) ((j5.y_2) proto).k(annotations.d);
        } else if (proto instanceof G_2) {
            switch (s.t_2.i(kind2)) {
                case 1:
                    list = (List) ((G_2) proto).k(annotations.f);
                    break;
                case 2:
                    list = (List) ((G_2) proto).k(annotations.g);
                    break;
                case 3:
                    list = (List) ((G_2) proto).k(annotations.h);
                    break;
                default:
                    throw new IllegalStateException("Unsupported callable kind with property proto".toString());
            }
        } else {
            throw new IllegalStateException(("Unknown message: " + proto).toString());
        }
        List list2 = list;
        if (list2 == null) {
            list2 = r_2.b;
        }
        Iterable iterable = (Iterable) list2;
        ArrayList descriptors = new ArrayList(n4.l_2.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            j5.g_2 ann = (j5.g_2) it.next();
            descriptors.add(((DispatchHolder) extra).deserializeAnnotation(ann, (l5.f_2) container.b));
        }
        return descriptors;
    }

    /**
     * An id that is not in the map reports false rather than failing; a known id reports its
     * record's c flag.
     */
    public boolean isUseCaseActive(String str) {
        if (!((LinkedHashMap) extra).containsKey(str)) {
            return false;
        }
        return ((v0_2) ((LinkedHashMap) extra).get(str)).c;
    }

    /**
     * Both providers are asked again on every call and a new C1.f_2 is built each time, so
     * instances are not shared between callers.
     */
    @Override
    public Object get() {
        Object obj = ((Provider) value).get();
        Object obj2 = ((Provider) extra).get();
        return new C1.f_2((Context) obj, (C1.d_2) obj2);
    }

    /**
     * Reads property annotations through the protocol's k extension, with the same fallback to
     * r_2.b and the same decoding through the nested holder as class annotations.
     */
    @Override
    public List h(x container, G_2 proto) {
        List list;
        A4.k_2.e(proto, "proto");
        A5.a_2 annotations = (A5.a_2) this.value;
        p5.n_2 propertyAnnotation = annotations.k;
        if (propertyAnnotation != null) {
            list = (List) proto.k(propertyAnnotation);
        } else {
            list = null;
        }
        List list2 = list;
        if (list2 == null) {
            list2 = r_2.b;
        }
        Iterable iterable = (Iterable) list2;
        ArrayList descriptors = new ArrayList(n4.l_2.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            j5.g_2 ann = (j5.g_2) it.next();
            descriptors.add(((DispatchHolder) extra).deserializeAnnotation(ann, (l5.f_2) container.b));
        }
        return descriptors;
    }

    /**
     * Tests one view with the same bounds as findFirstVisibleView but with the fixed flag mask
     * 24579.
     */
    public boolean isViewVisibleInBounds(View view) {
        a0_2 layoutManager = (a0_2) value;
        int childStart = layoutManager.e();
        int childEnd = layoutManager.d();
        int iStart = layoutManager.c(view);
        int iEnd = layoutManager.b(view);
        B0_2 viewBoundsCheck = (B0_2) extra;
        viewBoundsCheck.b = childStart;
        viewBoundsCheck.c = childEnd;
        viewBoundsCheck.d = iStart;
        viewBoundsCheck.e = iEnd;
        viewBoundsCheck.a = 24579;
        return viewBoundsCheck.a();
    }

    /**
     * Parameter annotations come from the Z_2 proto through extension n; the callable proto and
     * kind are only checked and do not affect the result.
     */
    @Override
    public List i(x container, p5.b_2 callableProto, int kind2, int parameterIndex, Z_2 proto) {
        A4.k_2.e(callableProto, "callableProto");
        A4.j_2.p(kind2, "kind");
        A5.a_2 annotations = (A5.a_2) this.value;
        p5.n_2 enumEntryAnnotation = annotations.n;
        List list = (List) proto.k(enumEntryAnnotation);
        List list2 = list;
        if (list2 == null) {
            list2 = r_2.b;
        }
        Iterable iterable = (Iterable) list2;
        ArrayList descriptors = new ArrayList(n4.l_2.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            j5.g_2 ann = (j5.g_2) it.next();
            descriptors.add(((DispatchHolder) extra).deserializeAnnotation(ann, (l5.f_2) container.b));
        }
        return descriptors;
    }

    /**
     * Opens len empty slots at start and shifts later entries right. A missing array or a start
     * past its end leaves everything unchanged.
     */
    public void insertGap(int start, int len) {
        int[] spans = (int[]) value;
        if (spans == null) {
            return;
        }
        if (start >= spans.length) {
            return;
        }
        // Growing to cover start + len first keeps the copy length below positive. Entries pushed
        // past the end of the grown array are dropped. Example: [a, b, c, d] with start 1 and len
        // 2 becomes a, -1, -1, b, c, d followed by the new -1 slots.
        ensureCapacity(start + len);
        int[] grown = (int[]) value;
        System.arraycopy(grown, start, grown, start + len, (grown.length - start) - len);
        Arrays.fill((int[]) value, start, start + len, -1);
        List list = (List) this.extra;
        if (list != null) {
            // Full-span items at or after start move back by len so they still point at the same
            // data; items before start keep their positions.
            for (int size = list.size() - 1; size >= 0; size--) {
                y0_2 sequence = (y0_2) ((List) this.extra).get(size);
                if (sequence.b >= start) {
                    sequence.b += len;
                }
            }
        }
    }

    @Override
    public B.m_2 j() {
        p_2 p_2Var = (p_2) value;
        if (p_2Var != null) {
            return p_2Var.j();
        }
        return B.m_2.UNKNOWN;
    }

    /**
     * Removes count entries at index and shifts the tail left, filling the freed last count slots
     * with -1. Full-span items inside the removed range are dropped and later ones move forward by
     * count. Example: index 2 and count 3 drop items at 2, 3 and 4 and move an item at 7 to 4.
     */
    public void removeRange(int index, int count) {
        int[] spans = (int[]) value;
        if (spans == null) {
            return;
        }
        if (index >= spans.length) {
            return;
        }
        ensureCapacity(index + count);
        int[] grown = (int[]) value;
        System.arraycopy(grown, index + count, grown, index, (grown.length - index) - count);
        int[] shifted = (int[]) value;
        Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
        List list = (List) extra;
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                y0_2 sequence = (y0_2) ((List) this.extra).get(size);
                int position = sequence.b;
                if (position >= index) {
                    if (position < index + count) {
                        ((List) this.extra).remove(size);
                    } else {
                        sequence.b = position - count;
                    }
                }
            }
        }
    }

    /**
     * Type annotations are read through extension l, with the same fallback and decoding as the
     * other loaders.
     */
    @Override
    public List k(x container, j5.t_2 proto) {
        A4.k_2.e(container, "container");
        A5.a_2 annotations = (A5.a_2) this.value;
        p5.n_2 typeAnnotation = annotations.l;
        List list = (List) proto.k(typeAnnotation);
        Iterable iterable = (Iterable) (list == null ? r_2.b : list);
        ArrayList descriptors = new ArrayList(n4.l_2.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            j5.g_2 ann = (j5.g_2) it.next();
            descriptors.add(((DispatchHolder) extra).deserializeAnnotation(ann, (l5.f_2) container.b));
        }
        return descriptors;
    }

    public void throwTooManyAcquired() {
        c2.t_2.a();
        e2.v_2.f("Too many acquire images. Close image to be able to process next.", getAcquiredImageCount() > 0);
        throw null;
    }

    @Override
    public void l(String errorMsg) {
        // Kind 16 tells the callback before logging the handshake error; every other kind logs
        // under the QRCodeScanClient tag first and then tells the callback.
        switch (kind) {
            case 16: {
                A4.k_2.e(errorMsg, "errorMsg");
                ((E3.k_2) extra).a(errorMsg);
                ((G3.i) value).getClass();
                U2_2.a(x3.a_2.a, "FileExplore", "Handshake error: ".concat(errorMsg));
                return;
            }
            default: {
                A4.k_2.e(errorMsg, "errorMsg");
                ((L3.a_2) value).getClass();
                U2_2.a(x3.a_2.a, "QRCodeScanClient", errorMsg);
                ((E3.k_2) extra).a(errorMsg);
                return;
            }
        }
    }

    /**
     * Takes the saved X_2 for one flag and clears that flag. Flag 4 returns b and flag 8 returns
     * c; a missing record or a flag that is not set gives null. Example: with a = 12, popping 4
     * returns b and leaves a = 8, and popping 8 afterwards returns c and recycles the record.
     */
    public X_2 popFlagged(s0_2 holder, int flag) {
        R.k_2 arrayMap = (R.k_2) value;
        int index = arrayMap.e(holder);
        if (index < 0) {
            return null;
        }
        C0_2 info = (C0_2) arrayMap.l(index);
        if (info == null || (info.a & flag) == 0) {
            return null;
        }
        // The bit is cleared before the flag value is checked, so a flag other than 4 or 8 that is
        // set in a is removed from the record before the IllegalArgumentException is thrown.
        info.a = ~flag & info.a;
        X_2 result;
        if (flag != 4) {
            if (flag == 8) {
                result = info.c;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
        } else {
            result = info.b;
        }
        // Neither PRE nor POST left: recycle the record.
        if ((info.a & 12) == 0) {
            arrayMap.j(index);
            info.a = 0;
            info.b = null;
            info.c = null;
            C0_2.d.a(info);
        }
        return result;
    }

    @Override
    public B.o_2 m() {
        p_2 p_2Var = (p_2) value;
        if (p_2Var != null) {
            return p_2Var.m();
        }
        return B.o_2.UNKNOWN;
    }

    /**
     * Clears only bit 1. Bits 4 and 8 and their saved infos stay, and a holder with no record is
     * ignored.
     */
    public void clearFlagsFor(s0_2 holder) {
        C0_2 info = (C0_2) ((R.k_2) value).getOrDefault(holder, null);
        if (info == null) {
            return;
        }
        info.a &= ~1;
    }

    /**
     * Receiver annotations: a j5.y_2 uses extension e and a G_2 of kind 1 to 3 uses i. Either
     * extension may be missing, which falls back to r_2.b. Another G_2 kind throws with a readable
     * kind name built from the raw kind2, and any other proto type throws.
     */
    @Override
    public List n(x container, p5.b_2 proto, int kind2) {
        List list = null;
        A4.k_2.e(proto, "proto");
        A4.j_2.p(kind2, "kind");
        A5.a_2 annotations = (A5.a_2) this.value;
        if (proto instanceof j5.y_2) {
            p5.n_2 receiverAnnotation = annotations.e;
            if (receiverAnnotation != null) {
                list = (List) ((j5.y_2) proto).k(receiverAnnotation);
            }
        } else if (proto instanceof G_2) {
            switch (s.t_2.i(kind2)) {
                case 1:
                case 2:
                case 3:
                    p5.n_2 receiverAnnotation2 = annotations.i;
                    if (receiverAnnotation2 != null) {
                        list = (List) ((G_2) proto).k(receiverAnnotation2);
                    }
                    break;
                default:
                    String kindName = kind2 != 1
                            ? kind2 != 2 ? kind2 != 3 ? kind2 != 4 ? "null" : "PROPERTY_SETTER" : "PROPERTY_GETTER" : "PROPERTY"
                            : "FUNCTION";
                    throw new IllegalStateException(("Unsupported callable kind with property proto for receiver annotations: " + kindName).toString());
            }
        } else {
            throw new IllegalStateException(("Unknown message: " + proto).toString());
        }
        List list2 = list;
        if (list2 == null) {
            list2 = r_2.b;
        }
        Iterable iterable = (Iterable) list2;
        ArrayList descriptors = new ArrayList(n4.l_2.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            j5.g_2 ann = (j5.g_2) it.next();
            descriptors.add(((DispatchHolder) extra).deserializeAnnotation(ann, (l5.f_2) container.b));
        }
        return descriptors;
    }

    public void removeKey(s0_2 key) {
        R.e keyer = (R.e) extra;
        // Searches the R.e key list from the end and stops at the first match by identity. That
        // slot is set to the R.e.A marker and the b flag is set, rather than being removed at
        // once; a slot already holding the marker is left alone.
        int index = keyer.h() - 1;
        while (index >= 0) {
            if (key != keyer.i(index)) {
                index--;
                continue;
            }
            Object[] values = keyer.i;
            Object removed = values[index];
            Object del = R.e.A;
            if (removed != del) {
                values[index] = del;
                keyer.b = true;
            }
            break;
        }
        // The record is also taken out of the map and returned to the C0_2.d pool with its flags
        // and infos reset, so a later setFlagged for this key starts from an empty record.
        C0_2 info = (C0_2) ((R.k_2) this.value).remove(key);
        if (info != null) {
            info.a = 0;
            info.b = null;
            info.c = null;
            C0_2.d.a(info);
        }
    }

    /**
     * Class-level annotations here are read from the container's e_2 proto through extension c
     * rather than from a separate proto argument.
     */
    @Override
    public ArrayList o(B5.v_2 container) {
        A4.k_2.e(container, "container");
        A5.a_2 annotations = (A5.a_2) this.value;
        p5.n_2 pattern = annotations.c;
        List list = (List) container.e_2.k(pattern);
        Iterable iterable = (Iterable) (list == null ? r_2.b : list);
        ArrayList descriptors = new ArrayList(n4.l_2.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            j5.g_2 ann = (j5.g_2) it.next();
            descriptors.add(((DispatchHolder) extra).deserializeAnnotation(ann, (l5.f_2) container.b));
        }
        return descriptors;
    }

    public t5.g_2 decodeValue(w_2 expectedType, j5.d_2 valueProto, l5.f_2 nameResolver) {
        A4.k_2.e(valueProto, "value");
        A4.k_2.e(nameResolver, "nameResolver");
        // The unsigned flag from l5.e.M applies only to the integer cases, which then produce t5.x
        // instead of the signed wrappers.
        boolean isUnsigned = l5.e.M.c(valueProto.a0);
        j5.c_2 valueKind = valueProto.i;
        switch (valueKind == null ? -1 : B5.c_2.$SwitchMap$j5$c_2[valueKind.ordinal()]) {
            case 1: {
                // Integer kinds narrow the stored long with plain casts, so out-of-range values
                // wrap: a stored 300 read as a byte becomes 44.
                byte byteValue = (byte) ((int) valueProto.z);
                return isUnsigned ? new t5.x(byteValue) : new t5.d_2(byteValue);
            }
            case 2:
                return new t5.e((char) ((int) valueProto.z));
            case 3: {
                short shortValue = (short) ((int) valueProto.z);
                return isUnsigned ? new t5.x(shortValue) : new t5.u_2(shortValue);
            }
            case 4: {
                int uintValue = (int) valueProto.z;
                return isUnsigned ? new t5.x(uintValue) : new t5.k_2(uintValue);
            }
            case 5: {
                long ulongValue = valueProto.z;
                return isUnsigned ? new t5.x(ulongValue) : new s_2(ulongValue);
            }
            case 6:
                return new t5.c_2(valueProto.A);
            case 7:
                return new t5.c_2(valueProto.T);
            case 8: {
                // Any nonzero z reads as true, not just 1.
                boolean boolValue = valueProto.z != 0L;
                return new t5.c_2(boolValue);
            }
            case 9:
                return new t5.v_2(nameResolver.T(valueProto.U));
            case 10:
                return new t5.r_2(M.e.a(nameResolver, valueProto.V), valueProto.Z);
            case 11:
                return new t5.i(M.e.a(nameResolver, valueProto.V), M.e.b(nameResolver, valueProto.W));
            case 12: {
                j5.g_2 annotationProto = valueProto.X;
                A4.k_2.d(annotationProto, "value.annotation");
                return new t5.a_2((Object) deserializeAnnotation(annotationProto, nameResolver));
            }
            // Array elements are decoded against the module's built-in anyType, not the expected
            // element type; the expected type is attached only to the resulting t5.w_2. Nested
            // arrays recurse through this same method.
            case 13: {
                List list = valueProto.Y;
                A4.k_2.d(list, "value.arrayElementList");
                Iterable iterable = list;
                int intValue = n4.l_2.g(iterable);
                ArrayList arrayList = new ArrayList(intValue);
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    j5.d_2 arrayElementProto = (j5.d_2) it.next();
                    A_2 anyType = ((z_2) this.value).m().e();
                    A4.k_2.d(anyType, "builtIns.anyType");
                    A4.k_2.d(arrayElementProto, "it");
                    arrayList.add(decodeValue(anyType, arrayElementProto, nameResolver));
                }
                return new t5.w_2(arrayList, expectedType);
            }
            default:
                // A null kind maps to -1 and lands here too, so every unhandled or missing value
                // kind throws with the expected type in the message.
                throw new IllegalStateException(("Unsupported annotation argument type: " + valueProto.i + " (expected " + expectedType + ")").toString());
        }
    }

    @Override
    public x0_2 p(View view, x0_2 insets) {
        // The start, end and bottom padding saved in extra are the base values; insets are added
        // to them each time, so repeated inset dispatches do not add up.
        A2.u_2 initialPadding = (A2.u_2) this.extra;
        int start = initialPadding.a;
        E5.l_2 listener = (E5.l_2) value;
        listener.getClass();
        n0.v0_2 impl = insets.a;
        f0.c_2 systemInsets = impl.f(7);
        f0.c_2 gestureInsets = impl.f(32);
        int insetTop = systemInsets.b;
        BottomSheetBehavior behavior = (BottomSheetBehavior) listener.c;
        // The top system inset is stored in the behavior's w field for every dispatch, whatever
        // the padding and margin flags are.
        behavior.w = insetTop;
        boolean isRtl = A2.q_2.f(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean bottomPaddingEnabled = behavior.o;
        if (bottomPaddingEnabled) {
            // The bottom padding becomes insets.a() plus the saved bottom padding, and the same
            // inset value is also kept in the behavior's v field.
            paddingBottom = (behavior.v = insets.a()) + initialPadding.c;
        }
        int end = initialPadding.b;
        boolean leftPaddingEnabled = behavior.p;
        int insetLeft = systemInsets.a;
        if (leftPaddingEnabled) {
            // In right-to-left layouts the saved end padding goes on the left and the start
            // padding on the right. Example: start 16, end 8 and left inset 24 give a left padding
            // of 40 in left-to-right and 32 in right-to-left.
            paddingLeft = (isRtl ? end : start) + insetLeft;
        }
        boolean rightPaddingEnabled = behavior.q;
        int insetRight = systemInsets.c;
        if (rightPaddingEnabled) {
            paddingRight = (!isRtl ? end : start) + insetRight;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean leftMarginEnabled = behavior.s;
        int marginsChanged = 1;
        int sideMarginsChanged;
        // marginsChanged ends as 1 only if some enabled margin actually differed from its inset,
        // so setLayoutParams, which asks for a new layout, is skipped when nothing changed.
        if (leftMarginEnabled && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft;
            sideMarginsChanged = 1;
        } else {
            sideMarginsChanged = 0;
        }
        if (behavior.t && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight;
            sideMarginsChanged = 1;
        }
        if (behavior.u) {
            int topMargin = layoutParams.topMargin;
            int systemTop = systemInsets.b;
            if (topMargin != systemTop) {
                layoutParams.topMargin = systemTop;
            } else {
                marginsChanged = sideMarginsChanged;
            }
        } else {
            marginsChanged = sideMarginsChanged;
        }
        if (marginsChanged != 0) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean updateGestureInset = listener.b;
        if (updateGestureInset) {
            behavior.m = gestureInsets.d;
        }
        // J() runs only when the bottom padding or the gesture inset was updated, the two values
        // stored into the behavior here that it has to recompute from.
        if (bottomPaddingEnabled || updateGestureInset) {
            behavior.J();
        }
        return insets;
    }

    /**
     * Only ids already in the map are replaced; an unknown id is ignored. The new record takes
     * over the c and d flags of the old one, so attached and active state survives a configuration
     * update.
     */
    public void updateUseCase(String useCaseId, q0_2 sessionConfig, w0_2 useCaseConfig) {
        LinkedHashMap useCases = (LinkedHashMap) extra;
        if (!useCases.containsKey(useCaseId)) {
            return;
        }
        v0_2 info = new v0_2(sessionConfig, useCaseConfig);
        v0_2 previous = (v0_2) useCases.get(useCaseId);
        info.c = previous.c;
        info.d = previous.d;
        useCases.put(useCaseId, info);
    }

    @Override
    public int q() {
        p_2 p_2Var = (p_2) value;
        // Without a wrapped p_2 this reports 1 instead of asking for a delegate.
        return p_2Var != null ? p_2Var.q() : 1;
    }

    /**
     * Constructor annotations are read through extension o and decoded with the name resolver
     * passed in, not one taken from a container.
     */
    @Override
    public ArrayList s(Q_2 proto, l5.f_2 nameResolver) {
        A4.k_2.e(proto, "proto");
        A4.k_2.e(nameResolver, "nameResolver");
        A5.a_2 annotations = (A5.a_2) this.value;
        p5.n_2 constructorAnnotation = annotations.o;
        List list = (List) proto.k(constructorAnnotation);
        Iterable iterable = (Iterable) (list == null ? r_2.b : list);
        ArrayList descriptors = new ArrayList(n4.l_2.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            j5.g_2 ann = (j5.g_2) it.next();
            descriptors.add(((DispatchHolder) extra).deserializeAnnotation(ann, nameResolver));
        }
        return descriptors;
    }

    @Override
    public B.n_2 t() {
        p_2 p_2Var = (p_2) value;
        if (p_2Var != null) {
            return p_2Var.t();
        }
        return B.n_2.UNKNOWN;
    }

    /**
     * The default value comes from extension m. No default gives null; otherwise the nested holder
     * decodes it against the given type with the container's b as the name resolver.
     */
    @Override
    public Object u(x container, G_2 proto, w_2 type) {
        A4.k_2.e(proto, "proto");
        A5.a_2 annotations = (A5.a_2) this.value;
        p5.n_2 defaultValueExtension = annotations.m;
        j5.d_2 defaultValue = (j5.d_2) e2.s_2.a(proto, defaultValueExtension);
        return defaultValue == null ? null : ((DispatchHolder) extra).decodeValue(type, defaultValue, (l5.f_2) container.b);
    }

    /**
     * Reads annotations from the W_2 proto through extension p and decodes them with the given
     * name resolver.
     */
    @Override
    public ArrayList v(W_2 proto, l5.f_2 nameResolver) {
        A4.k_2.e(proto, "proto");
        A4.k_2.e(nameResolver, "nameResolver");
        A5.a_2 annotations = (A5.a_2) this.value;
        List list = (List) proto.k(annotations.p);
        Iterable iterable = (Iterable) (list == null ? r_2.b : list);
        ArrayList descriptors = new ArrayList(n4.l_2.g(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            j5.g_2 ann = (j5.g_2) it.next();
            descriptors.add(((DispatchHolder) extra).deserializeAnnotation(ann, nameResolver));
        }
        return descriptors;
    }

    /**
     * Creates or reuses the key's record, taking new ones from the C0_2 pool. It stores postInfo
     * in c and sets bit 8, so a later popFlagged with flag 8 returns it.
     */
    public void setFlagged(s0_2 holder, X_2 postInfo) {
        R.k_2 arrayMap = (R.k_2) value;
        C0_2 info = (C0_2) arrayMap.getOrDefault(holder, null);
        if (info == null) {
            info = C0_2.a();
            arrayMap.put(holder, info);
        }
        info.c = postInfo;
        info.a |= 8;
    }

    /**
     * Keeps the array and its length but marks every slot -1, and drops the whole full-span list;
     * later list-based steps then treat it as absent.
     */
    public void resetAll() {
        int[] spans = (int[]) value;
        if (spans != null) {
            Arrays.fill(spans, -1);
        }
        extra = null;
    }

    /**
     * Turns one annotation proto into a descriptor. The class id is resolved through the name
     * resolver and the class is looked up in the module, with notFoundClasses passed along.
     * Arguments are decoded only when the proto has any, H5.i.f is false and r5.e.n accepts the
     * class with 5; otherwise the map stays n4.s_2.b. The annotation's type and P_2.a become the
     * descriptor's type and source.
     */
    public Q4.c_2 deserializeAnnotation(j5.g_2 proto, l5.f_2 nameResolver) {
        A4.k_2.e(proto, "proto");
        A4.k_2.e(nameResolver, "nameResolver");
        o5.b_2 classId = M.e.a(nameResolver, proto.i);
        P4.e annotationClass = r4_2.c((z_2) value, classId, (B.g_2) extra);
        Map arguments = n4.s_2.b;
        if (proto.z.size() != 0 && !H5.i.f(annotationClass) && r5.e.n(annotationClass, 5)) {
            Collection constructors = annotationClass.I();
            A4.k_2.d(constructors, "annotationClass.constructors");
            // Arguments are matched only against the constructor picked by n4.j_2.H; when none is
            // picked, the empty argument map is kept.
            S4.k_2 constructor = (S4.k_2) n4.j_2.H((Iterable) constructors);
            if (constructor != null) {
                List valueParameters = ((S4.v_2) constructor).I0();
                A4.k_2.d(valueParameters, "constructor.valueParameters");
                Iterable parameters = (Iterable) valueParameters;
                int expectedSize = n4.v_2.b(n4.l_2.g(parameters));
                // The name map gets at least 16 slots, and more when n4.v_2.b asks for more based
                // on the parameter count.
                int capacity = expectedSize < 16 ? 16 : expectedSize;
                LinkedHashMap parametersByName = new LinkedHashMap(capacity);
                for (Object parameter : parameters) {
                    parametersByName.put(((S4.o_2) (U_2) parameter).getName(), parameter);
                }
                List argumentList = proto.z;
                A4.k_2.d(argumentList, "proto.argumentList");
                Iterable arguments1 = (Iterable) argumentList;
                ArrayList resolved = new ArrayList();
                for (j5.e argument : (Iterable<j5.e>) arguments1) {
                    A4.k_2.d(argument, "it");
                    // An argument whose name matches no constructor parameter produces no entry
                    // and is silently dropped from the result.
                    U_2 parameter = (U_2) parametersByName.get(M.e.b(nameResolver, argument.i));
                    Object entry = null;
                    if (parameter != null) {
                        o5.f_2 name = M.e.b(nameResolver, argument.i);
                        w_2 parameterType = ((S4.V_2) parameter).f();
                        A4.k_2.d(parameterType, "parameter.type");
                        j5.d_2 argumentValue = argument.z;
                        A4.k_2.d(argumentValue, "proto.value");
                        t5.g_2 constant = decodeValue(parameterType, argumentValue, nameResolver);
                        // A decoded value whose kind does not fit the parameter type is replaced
                        // by a t5.j_2 error value naming both types, so the argument still appears
                        // in the map. An array with the wrong size throws from matchesExpectedType
                        // instead.
                        if (matchesExpectedType(constant, parameterType, argumentValue)) {
                            entry = constant;
                        }
                        if (entry == null) {
                            String message = "Unexpected argument value: actual type " + argumentValue.i + " != expected type " + parameterType;
                            A4.k_2.e(message, "message");
                            entry = new t5.j_2(message);
                        }
                        entry = new m4.e(name, entry);
                    }
                    if (entry != null) {
                        resolved.add(entry);
                    }
                }
                // The collected name and value pairs become the argument map through n4.v_2.f.
                arguments = n4.v_2.f(resolved);
            }
        }
        A_2 annotationType = annotationClass.k();
        P4.O_2 source = P_2.a;
        return new Q4.c_2(annotationType, arguments, source);
    }
}
