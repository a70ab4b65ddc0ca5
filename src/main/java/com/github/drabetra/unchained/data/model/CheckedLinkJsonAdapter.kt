/*
 * Moshi adapter for the answer of a link check. fromJson reads host, link, filename, filesize and
 * supported into nullable locals, skips other names, and builds CheckedLink once the object ends.
 * toJson writes all five back in the same order. Every field is required: a null value fails at
 * its name, and an absent one fails after endObject, naming the first missing field. A single
 * stringAdapter serves the three strings.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class CheckedLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckedLink>() {
    /**
     * The order gives the index selectName returns, from 0 for host to 4 for supported, which the
     * branches of fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host", "link", "filename",
        "filesize", "supported")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "host")

    /**
     * filesize goes through a Long adapter, so sizes past the Int range still parse; for example,
     * 5000000000 bytes is kept exactly.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "filesize")

    /**
     * supported is read as an integer, so a JSON boolean or a fraction in its place fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "supported")

    public override fun fromJson(reader: JsonReader): CheckedLink {
        var host: String? = null
        var link: String? = null
        var filename: String? = null
        var filesize: Long? = null
        var supported: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null value for any of the five names fails right away, naming both the
                // property and its JSON name. A repeated name keeps its last value.
                0 -> host = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("host", "host", reader)
                1 -> link = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("link", "link", reader)
                2 -> filename = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("filename", "filename", reader)
                3 -> filesize = this.longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("filesize", "filesize", reader)
                4 -> supported = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("supported", "supported", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown name and its value are skipped, so extra fields in the answer are
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits for the object's end, so a missing name is found only after every
        // field has been read.
        return CheckedLink(
            host = host ?: throw Util.missingProperty("host", "host", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
            filesize = filesize ?: throw Util.missingProperty("filesize", "filesize", reader),
            supported = supported ?: throw Util.missingProperty("supported", "supported", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: CheckedLink?) {
        if (`value` == null) {
            // A null CheckedLink can be written only through an adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host")
        this.stringAdapter.toJson(writer, `value`.host)
        writer.name("link")
        this.stringAdapter.toJson(writer, `value`.link)
        writer.name("filename")
        this.stringAdapter.toJson(writer, `value`.filename)
        writer.name("filesize")
        // filesize is written as a JSON long, so a value such as 5000000000 round-trips unchanged.
        this.longAdapter.toJson(writer, `value`.filesize)
        writer.name("supported")
        this.intAdapter.toJson(writer, `value`.supported)
        writer.endObject()
    }

    /**
     * Names this adapter when it is printed.
     */
    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("CheckedLink").append(')')
    }
}
