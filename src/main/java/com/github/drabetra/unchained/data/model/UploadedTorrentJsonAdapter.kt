/*
 * Converts UploadedTorrent to and from a JSON object for Moshi. fromJson walks the object's keys
 * and matches each one against the options table. It decodes the values through one shared String
 * adapter and builds the object only once both keys have been seen. toJson writes the two fields
 * back in a fixed order. Both paths refuse null: reading a null value for a key, a missing key,
 * and a null object passed to toJson all throw.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class UploadedTorrentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadedTorrent>() {
    /**
     * Key order here fixes the indexes selectName returns: "id" is 0, "uri" is 1, and any other
     * key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    public override fun fromJson(reader: JsonReader): UploadedTorrent {
        var id: String? = null
        var uri: String? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)

                1 -> uri = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("uri", "uri", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UploadedTorrent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            uri = uri ?: throw Util.missingProperty("uri", "uri", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: UploadedTorrent?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, `value`.id)
        writer.name("uri")
        this.stringAdapter.toJson(writer, `value`.uri)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("UploadedTorrent").append(')')
    }
}
