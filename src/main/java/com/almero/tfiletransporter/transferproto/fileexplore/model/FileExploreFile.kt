/*
 * Path and size of a file, with a generated Moshi adapter, kept by @Keep so code shrinking does
 * not remove it.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FileExploreFile(
    val path: String,
    val size: Long
)
