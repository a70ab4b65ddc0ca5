/*
 * Converts a Kodi JSON-RPC reply to KodiResponse and back. id and jsonrpc are required, while
 * result may be absent or null and can hold any JSON shape. fromJson walks the keys in any order
 * and checks the required ones after the object closes.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class KodiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KodiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    /**
     * The Any adapter turns result into plain Maps, Lists, Strings, Booleans and Doubles. With
     * {"version":{"major":13}}, the major entry comes out as 13.0, not 13.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "result")

    public override fun fromJson(reader: JsonReader): KodiResponse {
        var id: Int? = null
        var jsonrpc: String? = null
        var result: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null id or jsonrpc throws a JsonDataException, whereas a null result is simply
                // kept.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> jsonrpc = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                2 -> result = this.nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Any other member is skipped, name and value together, so extra members in a
                    // reply do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KodiResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            jsonrpc = jsonrpc ?: throw Util.missingProperty("jsonrpc", "jsonrpc", reader),
            result = result
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KodiResponse?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, `value`.id)
        writer.name("jsonrpc")
        this.stringAdapter.toJson(writer, `value`.jsonrpc)
        writer.name("result")
        // The Any adapter chooses how to write result from its runtime type.
        this.nullableAnyAdapter.toJson(writer, `value`.result)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(KodiResponse)"
}
