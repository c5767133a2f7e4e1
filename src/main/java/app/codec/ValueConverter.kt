package app.codec

import app.connection.ConnectionRequest

class ValueConverter(val mode: Int) {

    /**
     * Wraps [value] into a [ConnectionRequest].
     *
     * @param value The value to wrap.
     * @param dataClass The class of the [value].
     * @return The [ConnectionRequest] built from [value], or `null` if it could not be built.
     */
    fun convert(
        type: Int,
        messageId: Long,
        value: Any?,
        dataClass: Class<*>
    ): ConnectionRequest? = when (mode) {
        0 -> {
            // A null or non-ByteArray value throws ClassCastException here, since only mode 1
            // catches failures.
            val bytes = value as ByteArray
            ConnectionRequest(type = type, messageId = messageId, payload = bytes)
        }
        1 -> {
            // Any failure, including an Error, is printed and turned into null instead of being
            // thrown.
            try {
                val moshi = ConverterRegistry.moshi.value
                val bytes = moshi.adapter<Any?>(dataClass, emptySet(), null)
                    .toJson(value)
                    .toByteArray(Charsets.UTF_8)
                ConnectionRequest(type = type, messageId = messageId, payload = bytes)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
        2 -> {
            // Returns the value itself, so type and messageId are not applied; any other type
            // gives null.
            value as? ConnectionRequest
        }
        3 -> {
            val bytes = (value as String).toByteArray(Charsets.UTF_8)
            ConnectionRequest(type = type, messageId = messageId, payload = bytes)
        }
        else ->ConnectionRequest(
            type = type,
            messageId = messageId,
            payload = ByteArray(0),
        )
    }

    /**
     * Checks if the [ValueConverter] supports a given [dataClass].
     *
     * @param dataClass The data class type to check.
     * @return `true` if [ValueConverter] can process data of the given [dataClass], `false` otherwise.
     */
    fun supports(dataClass: Class<*>): Boolean = when (mode) {
        0 -> dataClass == ByteArray::class.java
        // Every class is accepted; classes the serializer cannot handle surface as null from
        // convert.
        1 -> true
        2 -> dataClass == ConnectionRequest::class.java
        3 -> dataClass == String::class.java
        else -> dataClass == Unit::class.java
    }
}
