/*
 * Function-reference object for loadFunction: f() gives its JVM signature, getName its name, d()
 * the class of its receiver, and j invokes it by calling e on the receiver with the proto.
 */
package metadata;

import A4.h;

import B5.u_2;

import G4.e;

import j5.y_2;

import kotlin.jvm.internal.Intrinsics;

import z4.c_2;

public final class LoadFunctionReference extends h implements c_2 {
    /**
     * Single shared instance, built with 2 passed to the h constructor.
     */
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference(2);

    @Override
    public final String f() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final e d() {
        return A4.u_2.a.b(u_2.class);
    }

    /**
     * Both arguments are cast first, so wrong types throw ClassCastException, and nulls are
     * rejected before e runs.
     */
    @Override
    public final Object j(Object obj, Object obj2) {
        u_2 receiver = (u_2) obj;
        y_2 proto = (y_2) obj2;
        Intrinsics.checkNotNullParameter(receiver, "p0");
        Intrinsics.checkNotNullParameter(proto, "p1");
        return receiver.e(proto);
    }

    public LoadFunctionReference(int i) {
        super(i);
    }
}
