/*
 * Maps P2pHandshakeReq to the JSON object {"version": n, "deviceName": s} and back. fromJson
 * gathers both keys in any order and ignores unrelated keys. It throws unless both are present and
 * non-null. toJson writes version first, then deviceName.
 */
package com.almero.tfiletransporter.transferproto.p2pconn.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class P2pHandshakeReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<P2pHandshakeReq>() {

    private val options: JsonReader.Options = JsonReader.Options.of("version", "deviceName")

    /**
     * The primitive Int adapter reads with JsonReader.nextInt, so a version of 3000000000 or 1.5
     * fails rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")

    override fun fromJson(reader: JsonReader): P2pHandshakeReq? {
        reader.beginObject()
        var version: Int? = null
        var deviceName: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for version, 1 for deviceName and -1 for anything else, which
            // falls to the skip branch.
            when (reader.selectName(options)) {
                0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // Missing-field checks run only after endObject, so a message lacking version reports it
        // once the whole object has been read.
        return P2pHandshakeReq(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: P2pHandshakeReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(P2pHandshakeReq)"
}
