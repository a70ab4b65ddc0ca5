/*
 * Converts TorrentItem to and from a JSON object. Eight keys are required: id, filename, hash,
 * bytes, progress, status, added and links. Four keys are optional: downloaded, speed, seeders and
 * files. fromJson collects values in any key order, skips unknown keys and builds the item only
 * after the object closes. toJson writes all twelve keys in the order of options.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class TorrentItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorrentItem>() {
    /**
     * selectName returns positions in this list, so the when branches in fromJson depend on the
     * order. Inserting a key in the middle means renumbering every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "filename", "hash",
        "bytes", "progress", "status", "added", "links", "downloaded", "speed", "seeders", "files")

    /**
     * One String adapter serves id, filename, hash, status and added, and the name "id" only
     * labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "bytes")

    /**
     * progress is a primitive float, so it must be a JSON number and cannot be null.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "progress")

    /**
     * links is required and non-null. An empty array gives an empty list, while null fails.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "links")

    /**
     * Boxed Long, so downloaded may be null or absent.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "downloaded")

    /**
     * Shared by speed and seeders, which both accept null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "speed")

    /**
     * A nullable list of InnerTorrentFile, each element parsed by Moshi's adapter for that type.
     * An absent key leaves files null, not empty.
     */
    private val nullableListOfInnerTorrentFileAdapter: JsonAdapter<List<InnerTorrentFile>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InnerTorrentFile::class.java), emptySet(),
        "files")

    public override fun fromJson(reader: JsonReader): TorrentItem {
        // Null locals after the loop mark absent keys. A key seen twice keeps its last value.
        var id: String? = null
        var filename: String? = null
        var hash: String? = null
        var bytes: Long? = null
        var progress: Float? = null
        var status: String? = null
        var added: String? = null
        var links: List<String>? = null
        var downloaded: Long? = null
        var speed: Int? = null
        var seeders: Int? = null
        var files: List<InnerTorrentFile>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means no option matched, and the name is still unread, which is why
            // that branch skips both the name and the value.
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                1 -> filename = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("filename", "filename", reader)
                2 -> hash = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("hash", "hash", reader)
                3 -> bytes = this.longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("bytes", "bytes", reader)
                4 -> progress = this.floatAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("progress", "progress", reader)
                5 -> status = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("status", "status", reader)
                6 -> added = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("added", "added", reader)
                // A JSON null on any required key fails at once with a JsonDataException naming
                // the property and the key.
                7 -> links = this.listOfStringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("links", "links", reader)
                // Optional keys take explicit nulls silently.
                8 -> downloaded = this.nullableLongAdapter.fromJson(reader)
                9 -> speed = this.nullableIntAdapter.fromJson(reader)
                10 -> seeders = this.nullableIntAdapter.fromJson(reader)
                11 -> files = this.nullableListOfInnerTorrentFileAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in argument order. An object lacking both "added" and "links"
        // therefore reports added.
        return TorrentItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
            bytes = bytes ?: throw Util.missingProperty("bytes", "bytes", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            added = added ?: throw Util.missingProperty("added", "added", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader),
            downloaded = downloaded,
            speed = speed,
            seeders = seeders,
            files = files
        )
    }

    /**
     * A null TorrentItem is refused, so nullable uses need nullSafe.
     */
    public override fun toJson(writer: JsonWriter, `value`: TorrentItem?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, `value`.id)
        writer.name("filename")
        this.stringAdapter.toJson(writer, `value`.filename)
        writer.name("hash")
        this.stringAdapter.toJson(writer, `value`.hash)
        writer.name("bytes")
        this.longAdapter.toJson(writer, `value`.bytes)
        writer.name("progress")
        this.floatAdapter.toJson(writer, `value`.progress)
        writer.name("status")
        this.stringAdapter.toJson(writer, `value`.status)
        writer.name("added")
        this.stringAdapter.toJson(writer, `value`.added)
        writer.name("links")
        this.listOfStringAdapter.toJson(writer, `value`.links)
        // Null optional values are written as JSON null, which the writer drops together with the
        // name unless serializeNulls is on.
        writer.name("downloaded")
        this.nullableLongAdapter.toJson(writer, `value`.downloaded)
        writer.name("speed")
        this.nullableIntAdapter.toJson(writer, `value`.speed)
        writer.name("seeders")
        this.nullableIntAdapter.toJson(writer, `value`.seeders)
        writer.name("files")
        this.nullableListOfInnerTorrentFileAdapter.toJson(writer, `value`.files)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming TorrentItem, so the adapter can be recognized when it is
     * printed.
     */
    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("TorrentItem").append(')')
    }
}
