/*
 * Resolves a type parameter key to a projection of its declaration, only for keys in the list
 * given at construction; any other key yields null.
 */
package descriptors

import app.state.TypeParameterDescriptor

class TypeParameterLookup(keys: ArrayList<TypeParameterKey>) : TypeParameterResolver() {
    @JvmField
    val keys: List<TypeParameterKey> = keys

    override fun findTypeParameter(key: TypeParameterKey): TypeProjection? {
        return if (keys.contains(key)) {
            val d = key.declaration() as TypeParameterDescriptor
            TypeProjections.projectionOf(d)
        } else {
            null
        }
    }
}
