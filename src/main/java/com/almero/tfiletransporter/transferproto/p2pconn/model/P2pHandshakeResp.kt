/*
 * Handshake reply carrying only a device name, required and non-null in JSON.
 */
package com.almero.tfiletransporter.transferproto.p2pconn.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class P2pHandshakeResp(
    val deviceName: String
)
