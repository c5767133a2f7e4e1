/*
 * Handshake request holding an Int version and a device name, both required in JSON.
 */
package com.almero.tfiletransporter.transferproto.p2pconn.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class P2pHandshakeReq(
    val version: Int,
    val deviceName: String
)
