/*
 * Reads and writes P2pHandshakeResp as {"deviceName": s}. The reader scans every key, keeps the
 * deviceName string, skips the rest and then requires that deviceName was found. The writer always
 * emits exactly that one key.
 */
package com.almero.tfiletransporter.transferproto.p2pconn.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class P2pHandshakeRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<P2pHandshakeResp>() {

    /**
     * With a single option, selectName yields 0 for deviceName and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")

    override fun fromJson(reader: JsonReader): P2pHandshakeResp? {
        reader.beginObject()
        var deviceName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName", "deviceName", reader)
                else -> {
                    // skipName must precede skipValue because selectName leaves an unmatched name
                    // unconsumed.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        return P2pHandshakeResp(
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "deviceName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: P2pHandshakeResp?) {
        // Throws for a null value rather than writing JSON null; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(P2pHandshakeResp)"
}
