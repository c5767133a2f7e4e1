/*
 * Holds the type entries read from a TypeTableProto so getType can fetch one by index. When bit 0
 * of the proto's bitField is set, each entry at or after firstNullable is rebuilt as a nullable
 * copy; otherwise the proto's list is kept as given.
 */
package app.proto.types;

import util.AddressUtils;

import app.host.UnexpectedStateException;

import metadata.TypeProto;
import metadata.TypeProtoBuilder;
import metadata.TypeTableProto;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionErrors;
import collections.CollectionSizes;

public final class TypeTableWrapper {
    public final List types;

    /**
     * Wraps the list as given, with no copy or check.
     */
    public TypeTableWrapper(List list) {
        this.types = list;
    }

    public TypeTableWrapper(TypeTableProto typeTable) {
        AddressUtils.requireParameter(typeTable, "typeTable");
        List list = typeTable.typeList;
        // For example, with firstNullable 2 and three types, entries 0 and 1 are copied unchanged
        // and entry 2 gets its builder's bitField ORed with 2 and nullable set to true.
        if ((typeTable.bitField & 1) == 1) {
            int firstNullable = typeTable.firstNullable;
            AddressUtils.requireValue(list, "typeTable.typeList");
            Iterable<TypeProto> iterable = list;
            ArrayList arrayList = new ArrayList(CollectionSizes.estimateSize(iterable));
            int index = 0;
            for (TypeProto type : iterable) {
                int next = index + 1;
                if (index < 0) {
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                // Types from firstNullable on are rebuilt with the nullable flag set
                if (index >= firstNullable) {
                    TypeProtoBuilder builder = TypeProto.newBuilder(type);
                    builder.bitField |= 2;
                    builder.nullable = true;
                    type = builder.build();
                    // A rebuilt type that reports itself uninitialized stops construction with
                    // UnexpectedStateException.
                    if (!type.isInitialized()) {
                        throw new UnexpectedStateException();
                    }
                }
                arrayList.add(type);
                index = next;
            }
            list = arrayList;
        }
        AddressUtils.requireValue(list, "run {\n        val origin\u2026 else originalTypes\n    }");
        this.types = list;
    }

    public final TypeProto getType(int i) {
        return (TypeProto) this.types.get(i);
    }
}
