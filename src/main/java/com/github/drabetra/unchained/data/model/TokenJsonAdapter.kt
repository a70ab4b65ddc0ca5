/*
 * Reads and writes Token from a JSON object with access_token, expires_in, token_type and
 * refresh_token, mapped to value, expiresIn, tokenType and refreshToken. All four are required.
 * fromJson takes them in any order, skips other keys and builds the Token only after the object
 * closes.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class TokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Token>() {
    /**
     * The when indices follow this order, with 0 for access_token and 3 for refresh_token.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
        "token_type", "refresh_token")

    /**
     * Serves access_token, token_type and refresh_token. The property filled from access_token is
     * called value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "value")

    /**
     * expires_in is read as a primitive int, so it must be a JSON number in the Int range and
     * cannot be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "expiresIn")

    public override fun fromJson(reader: JsonReader): Token {
        // This local value is unrelated to the backticked value parameter of toJson.
        var value: String? = null
        var expiresIn: Int? = null
        var tokenType: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> value = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("value", "access_token", reader)
                1 -> expiresIn = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                2 -> tokenType = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("tokenType", "token_type", reader)
                3 -> refreshToken = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key is absent, for example a reply without refresh_token, the read fails here with
        // a JsonDataException naming refreshToken and refresh_token.
        return Token(
            value = value ?: throw Util.missingProperty("value", "access_token", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
        )
    }

    /**
     * A null Token is refused, so wrap the adapter with nullSafe where nulls can occur.
     */
    public override fun toJson(writer: JsonWriter, `value`: Token?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        this.stringAdapter.toJson(writer, `value`.value)
        writer.name("expires_in")
        this.intAdapter.toJson(writer, `value`.expiresIn)
        writer.name("token_type")
        this.stringAdapter.toJson(writer, `value`.tokenType)
        writer.name("refresh_token")
        this.stringAdapter.toJson(writer, `value`.refreshToken)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Token").append(')')
    }
}
