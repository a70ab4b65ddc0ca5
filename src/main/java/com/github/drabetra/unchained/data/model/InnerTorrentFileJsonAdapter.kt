/*
 * Reads and writes InnerTorrentFile as a JSON object of four required keys: id, path, bytes and
 * selected. fromJson accepts the keys in any order, skips unknown ones and builds the file only
 * after the object ends. toJson writes the keys in the order of options.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class InnerTorrentFileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InnerTorrentFile>() {
    /**
     * The when branches in fromJson use these positions, from 0 for id to 3 for selected.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "path", "bytes",
        "selected")

    /**
     * Shared by id and selected, both read as primitive ints that cannot be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "path")

    /**
     * bytes is read as a primitive long, which leaves room for sizes above the Int range.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "bytes")

    public override fun fromJson(reader: JsonReader): InnerTorrentFile {
        // A null local after the loop means the key was absent. A repeated key keeps its last
        // value.
        var id: Int? = null
        var path: String? = null
        var bytes: Long? = null
        var selected: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                1 -> path = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("path", "path", reader)
                2 -> bytes = this.longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("bytes", "bytes", reader)
                3 -> selected = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("selected", "selected", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys is missing, for example an entry without "selected", the read
        // fails with a JsonDataException that names the property and the key.
        return InnerTorrentFile(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            bytes = bytes ?: throw Util.missingProperty("bytes", "bytes", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    /**
     * Null items are rejected, so nullable uses need nullSafe.
     */
    public override fun toJson(writer: JsonWriter, `value`: InnerTorrentFile?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, `value`.id)
        writer.name("path")
        this.stringAdapter.toJson(writer, `value`.path)
        writer.name("bytes")
        this.longAdapter.toJson(writer, `value`.bytes)
        writer.name("selected")
        this.intAdapter.toJson(writer, `value`.selected)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("InnerTorrentFile").append(')')
    }
}
