/*
 * Wraps one non-null error message string, serialized as {"errorMsg": ...}.
 */
package com.almero.tfiletransporter.transferproto.filetransfer.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ErrorReq(
    val errorMsg: String
)
