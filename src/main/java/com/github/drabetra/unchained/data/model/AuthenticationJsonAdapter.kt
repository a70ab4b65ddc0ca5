/*
 * Moshi adapter for the sign-in's device-code answer. fromJson reads the five names into nullable
 * locals, skips any others, and builds Authentication after endObject. toJson writes the five
 * values back under the same names. Every field is required and none has a default: a null value
 * throws at its name, and an absent one throws after the object ends. One stringAdapter serves the
 * three strings and one intAdapter both numbers.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class AuthenticationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Authentication>() {
    /**
     * These indexes, from 0 for device_code to 4 for verification_url, must line up with the
     * branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_code", "user_code",
        "interval", "expires_in", "verification_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceCode")

    /**
     * The primitive Int adapter reads integral numbers only. A value such as 5.5 or a number past
     * the Int range fails instead of being rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "interval")

    public override fun fromJson(reader: JsonReader): Authentication {
        var deviceCode: String? = null
        var clientId: String? = null
        var interval: Int? = null
        var expiresIn: Int? = null
        var verificationUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> deviceCode = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("deviceCode", "device_code", reader)
                1 -> clientId = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("clientId", "user_code", reader)
                // For an object with device_code "d", user_code "u", interval 5, expires_in 600,
                // verification_url "v" and an extra name, this branch sets interval to 5. The next
                // branch gives expiresIn 600, and the extra name is skipped.
                2 -> interval = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("interval", "interval", reader)
                3 -> expiresIn = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                4 -> verificationUrl = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("verificationUrl", "verification_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and its value, even a nested one, keeps the reader at the
                    // next name, so unknown fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in declaration order, so when several names are absent the error
        // names the first of them, such as deviceCode.
        return Authentication(
            deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code", reader),
            clientId = clientId ?: throw Util.missingProperty("clientId", "user_code", reader),
            interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
            verificationUrl = verificationUrl ?: throw Util.missingProperty("verificationUrl", "verification_url", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: Authentication?) {
        if (`value` == null) {
            // A null Authentication can be written only through an adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_code")
        this.stringAdapter.toJson(writer, `value`.deviceCode)
        writer.name("user_code")
        this.stringAdapter.toJson(writer, `value`.clientId)
        writer.name("interval")
        // interval and expiresIn are written as plain JSON numbers through the same adapter that
        // read them.
        this.intAdapter.toJson(writer, `value`.interval)
        writer.name("expires_in")
        this.intAdapter.toJson(writer, `value`.expiresIn)
        writer.name("verification_url")
        this.stringAdapter.toJson(writer, `value`.verificationUrl)
        writer.endObject()
    }

    /**
     * Names this adapter when it is printed.
     */
    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Authentication").append(')')
    }
}
