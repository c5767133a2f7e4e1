/*
 * Reads and writes ErrorReq as a single-key JSON object. Parsing loops over all keys, keeps the
 * last errorMsg string seen and discards everything else. It then requires that errorMsg was
 * present before constructing the result.
 */
package com.almero.tfiletransporter.transferproto.filetransfer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ErrorReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorReq>() {

    private val options: JsonReader.Options = JsonReader.Options.of("errorMsg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorMsg")

    override fun fromJson(reader: JsonReader): ErrorReq? {
        reader.beginObject()
        var errorMsg: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMsg", "errorMsg", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // An absent errorMsg throws here, after the whole object is consumed. An empty string is
        // accepted, since only null is rejected.
        return ErrorReq(
            errorMsg = errorMsg ?: throw Util.missingProperty("errorMsg", "errorMsg", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorReq?) {
        // Null cannot be written as JSON null here; callers that need it must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorMsg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorReq)"
}
