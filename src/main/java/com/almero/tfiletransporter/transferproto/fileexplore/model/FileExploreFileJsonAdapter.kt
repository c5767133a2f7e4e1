/*
 * Moshi adapter that reads and writes FileExploreFile as a JSON object with "path" and "size".
 * Reading goes through the fields by index from options, skips unknown names, and builds the
 * object only when both fields were present and not null. Writing always emits both fields in a
 * fixed order and refuses a null value.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class FileExploreFileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileExploreFile>() {

    /**
     * The order of the names sets the indices that selectName returns: 0 for path, 1 for size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    /**
     * Uses the primitive long type, so a JSON null for size comes back as null and is rejected.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "size")

    override fun fromJson(reader: JsonReader): FileExploreFile? {
        reader.beginObject()
        var path: String? = null
        var size: Long? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options, which falls to the else
            // branch.
            when (reader.selectName(options)) {
                // An explicit null throws right away; a key that appears twice keeps its last
                // value.
                0 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                1 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                else -> {
                    // Both the name and its value have to be skipped so the reader is at the next
                    // field.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // A field that never appeared throws missingProperty here, after the whole object has been
        // read.
        return FileExploreFile(
            path = path ?: throw Util.missingProperty("path", "path", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileExploreFile?) {
        // A null value cannot be written; nullSafe has to wrap the adapter for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FileExploreFile)"
}
