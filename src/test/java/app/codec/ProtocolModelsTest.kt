/*
 * Checks that the protocol models go through the registry's Moshi instance with code-generated
 * adapters: values survive a JSON round trip, unknown fields are ignored, and absent or null
 * required fields raise errors that name the field.
 */
package app.codec

import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.filetransfer.model.DownloadReq
import com.almero.tfiletransporter.transferproto.filetransfer.model.ErrorReq
import com.almero.tfiletransporter.transferproto.p2pconn.model.P2pHandshakeReq
import com.almero.tfiletransporter.transferproto.p2pconn.model.P2pHandshakeResp
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ProtocolModelsTest {
    private val moshi = ConverterRegistry.moshi.value

    private fun <T> roundTrip(value: T, type: Class<T>): T {
        val adapter = moshi.adapter(type)
        // Fails the test if Moshi used an adapter that is not generated, because its toString
        // lacks this prefix.
        assertTrue(adapter.toString().startsWith("GeneratedJsonAdapter"))
        return adapter.fromJson(adapter.toJson(value))!!
    }

    @Test
    fun modelsRoundTripThroughTheirGeneratedAdapters() {
        // A file object nested inside the request plus two longs, so the round trip covers an
        // object within an object.
        val req = DownloadReq(FileExploreFile("/sdcard/a.bin", 4096L), 1024L, 2048L)
        assertEquals(req, roundTrip(req, DownloadReq::class.java))
        assertEquals(ErrorReq("broken"), roundTrip(ErrorReq("broken"), ErrorReq::class.java))
        assertEquals(P2pHandshakeReq(1, "phone"), roundTrip(P2pHandshakeReq(1, "phone"), P2pHandshakeReq::class.java))
        assertEquals(P2pHandshakeResp("tablet"), roundTrip(P2pHandshakeResp("tablet"), P2pHandshakeResp::class.java))
    }

    @Test
    fun missingOrNullFieldsFailNamingThemAndUnknownFieldsAreSkipped() {
        val adapter = moshi.adapter(P2pHandshakeReq::class.java)
        // The extra key holds a nested object and array; the adapter skips the whole value and
        // still reads the known fields.
        assertEquals(P2pHandshakeReq(2, "x"), adapter.fromJson("""{"extra":{"a":[1]},"version":2,"deviceName":"x"}"""))
        val missing = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"version":2}""") }
        assertTrue(missing.message!!.contains("deviceName"))
        val nulled = assertThrows(JsonDataException::class.java) {
            // An explicit null for start is rejected just like a missing field, not turned into a
            // default.
            moshi.adapter(DownloadReq::class.java).fromJson("""{"file":{"path":"p","size":1},"start":null,"end":2}""")
        }
        assertTrue(nulled.message!!.contains("start"))
    }
}
