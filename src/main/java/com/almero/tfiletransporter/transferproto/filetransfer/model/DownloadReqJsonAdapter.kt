/*
 * Converts DownloadReq to and from a JSON object keyed file, start and end. Reading collects each
 * field into a nullable local while walking the keys, then builds the object after endObject.
 * Writing emits the three keys in fixed order. Sub-adapters are resolved once at construction and
 * reused for every message.
 */
package com.almero.tfiletransporter.transferproto.filetransfer.model

import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DownloadReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadReq>() {

    /**
     * The index in this list is what selectName returns, so the order here must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file", "start", "end")

    private val fileExploreFileAdapter: JsonAdapter<FileExploreFile> = moshi.adapter(FileExploreFile::class.java, emptySet(), "file")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "start")

    override fun fromJson(reader: JsonReader): DownloadReq? {
        reader.beginObject()
        var fileExploreFile: FileExploreFile? = null
        var start: Long? = null
        var end: Long? = null
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, and a JSON
            // null fails instead of leaving the field unset.
            when (reader.selectName(options)) {
                0 -> fileExploreFile = fileExploreFileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file", reader)
                1 -> start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                2 -> end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                else -> {
                    // Unknown keys are skipped together with their values, so
                    // {"start":0,"end":1024,"file":{...},"extra":true} still yields start 0 and
                    // end 1024.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        return DownloadReq(
            file = fileExploreFile ?: throw Util.missingProperty("file_" , "file", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file")
        fileExploreFileAdapter.toJson(writer, value_.file)
        writer.name("start")
        longAdapter.toJson(writer, value_.start)
        writer.name("end")
        longAdapter.toJson(writer, value_.end)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadReq)"
}
