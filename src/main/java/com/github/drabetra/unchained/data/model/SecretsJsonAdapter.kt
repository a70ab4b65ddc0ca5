/*
 * Converts Secrets to and from JSON, mapping client_id to clientId and client_secret to secret.
 * Both are required strings. fromJson accepts them in either order and fails after the object ends
 * if either one is missing.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class SecretsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Secrets>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client_id", "client_secret")

    /**
     * One String adapter serves both keys. The name "clientId" only labels it for Moshi's
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "clientId")

    public override fun fromJson(reader: JsonReader): Secrets {
        var clientId: String? = null
        var secret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null on either key fails at once with a JsonDataException that names the
                // property and the key, for example secret and client_secret.
                0 -> clientId = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("clientId", "client_id", reader)
                1 -> secret = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("secret", "client_secret", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, so an object holding just
        // client_id fails on secret.
        return Secrets(
            clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
            secret = secret ?: throw Util.missingProperty("secret", "client_secret", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: Secrets?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes client_id first, then client_secret.
        writer.beginObject()
        writer.name("client_id")
        this.stringAdapter.toJson(writer, `value`.clientId)
        writer.name("client_secret")
        this.stringAdapter.toJson(writer, `value`.secret)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Secrets").append(')')
    }
}
