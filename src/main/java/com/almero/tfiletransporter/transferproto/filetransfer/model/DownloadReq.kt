/*
 * Names one FileExploreFile plus two Long bounds, start and end; Moshi reads and writes it through
 * DownloadReqJsonAdapter.
 */
package com.almero.tfiletransporter.transferproto.filetransfer.model

import androidx.annotation.Keep

import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DownloadReq(
    val file: FileExploreFile,
    val start: Long,
    val end: Long
)
