/*
 * Checks the Moshi adapters for User, UploadedTorrent and VersionData. Each is a generated adapter
 * wrapped in nullSafe, reads the JSON keys into the model's constructor, and throws
 * JsonDataException when a required key is missing or a non-null key holds null. assertFails
 * matches only part of the error message, so the tests rely on Moshi's wording.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonAdaptersTest {

    /**
     * No factories are added to the builder, so the adapters used are the generated ones, as the
     * toString checks confirm.
     */
    private val moshi = Moshi.Builder().build()

    private fun assertFails(json: String, adapterType: Class<*>, message: String) {
        // Any other exception type, or no exception, fails the test.
        val error = assertThrows(JsonDataException::class.java) { moshi.adapter(adapterType).fromJson(json) }
        // The actual message is passed as the failure text, so a mismatch shows what Moshi
        // reported.
        assertTrue(error.message, error.message!!.contains(message))
    }

    @Test
    fun userParsesAllNineKeysAndRefusesMissingOrNull() {
        val adapter = moshi.adapter(User::class.java)
        // The toString shows this is generated code rather than the reflective adapter, and that
        // it is wrapped to return null for a JSON null.
        assertEquals("GeneratedJsonAdapter(User).nullSafe()", adapter.toString())
        val json = """{"id":7,"username":"ann","email":"a@b.c","points":3,"locale":"en","avatar":"x.png",
            "type":"premium","premium":86400,"expiration":"2027-01-01","extra":{"a":[1,2]}}"""
        // The unknown key "extra" is skipped rather than rejected.
        val user = adapter.fromJson(json)!!
        assertEquals(User(7, "ann", "a@b.c", 3, "en", "x.png", "premium", 86400, "2027-01-01"), user)
        // Writing the user out and reading it back gives an equal User.
        assertEquals(user, adapter.fromJson(adapter.toJson(user)))
        assertFails(json.replace("\"points\":3,", ""), User::class.java, "Required value 'points' missing")
        assertFails(json.replace("\"email\":\"a@b.c\"", "\"email\":null"), User::class.java, "Non-null value 'email' was null")
    }

    @Test
    fun uploadedTorrentNeedsIdAndUri() {
        val adapter = moshi.adapter(UploadedTorrent::class.java)
        assertEquals("GeneratedJsonAdapter(UploadedTorrent).nullSafe()", adapter.toString())
        assertEquals(UploadedTorrent("T1", "https://host/t/T1"), adapter.fromJson("""{"uri":"https://host/t/T1","id":"T1"}"""))
        assertFails("""{"id":"T1"}""", UploadedTorrent::class.java, "Required value 'uri' missing")
        assertFails("""{"id":null,"uri":"u"}""", UploadedTorrent::class.java, "Non-null value 'id' was null")
    }

    @Test
    fun versionDataNeedsSignatureAndIntVersionCode() {
        val adapter = moshi.adapter(VersionData::class.java)
        assertEquals("GeneratedJsonAdapter(VersionData).nullSafe()", adapter.toString())
        assertEquals(VersionData("sig", 12), adapter.fromJson("""{"signature":"sig","versionCode":12}"""))
        assertEquals("""{"signature":"sig","versionCode":12}""", adapter.toJson(VersionData("sig", 12)))
        assertFails("""{"signature":"sig"}""", VersionData::class.java, "Required value 'versionCode' missing")
        assertFails("""{"signature":null,"versionCode":1}""", VersionData::class.java, "Non-null value 'signature' was null")
        // A null for the int versionCode is refused too, and here only the key's path in the
        // message is matched.
        assertFails("""{"signature":"sig","versionCode":null}""", VersionData::class.java, "at path \$.versionCode")
    }
}
