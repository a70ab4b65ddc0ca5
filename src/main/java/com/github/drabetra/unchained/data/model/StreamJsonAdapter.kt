/*
 * Converts Stream to and from a JSON object holding four formats: apple, dash, liveMP4 and
 * h264WebM. Each format is a nested object read and written by the Quality adapter Moshi supplies.
 * All four keys are required, so a reply that sends null for any of them, or leaves one out,
 * fails. Unknown keys are skipped.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class StreamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Stream>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apple", "dash", "liveMP4",
        "h264WebM")

    /**
     * A single Quality adapter is shared by all four keys, and the nested objects are parsed
     * inside this adapter's loop.
     */
    private val qualityAdapter: JsonAdapter<Quality> = moshi.adapter(Quality::class.java,
        emptySet(), "apple")

    public override fun fromJson(reader: JsonReader): Stream {
        var apple: Quality? = null
        var dash: Quality? = null
        var liveMP4: Quality? = null
        var h264WebM: Quality? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A failure inside a nested object, such as a format without "full", leaves this
                // call as a JsonDataException.
                0 -> apple = this.qualityAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("apple", "apple", reader)
                1 -> dash = this.qualityAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("dash", "dash", reader)
                2 -> liveMP4 = this.qualityAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("liveMP4", "liveMP4", reader)
                3 -> h264WebM = this.qualityAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("h264WebM", "h264WebM", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing formats are detected only after the whole object is read. For example, an object
        // holding only apple and dash fails on liveMP4 first, because the arguments are checked in
        // order.
        return Stream(
            apple = apple ?: throw Util.missingProperty("apple", "apple", reader),
            dash = dash ?: throw Util.missingProperty("dash", "dash", reader),
            liveMP4 = liveMP4 ?: throw Util.missingProperty("liveMP4", "liveMP4", reader),
            h264WebM = h264WebM ?: throw Util.missingProperty("h264WebM", "h264WebM", reader)
        )
    }

    /**
     * A null Stream is refused. Otherwise the four nested objects are written in option order.
     */
    public override fun toJson(writer: JsonWriter, `value`: Stream?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apple")
        this.qualityAdapter.toJson(writer, `value`.apple)
        writer.name("dash")
        this.qualityAdapter.toJson(writer, `value`.dash)
        writer.name("liveMP4")
        this.qualityAdapter.toJson(writer, `value`.liveMP4)
        writer.name("h264WebM")
        this.qualityAdapter.toJson(writer, `value`.h264WebM)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Stream").append(')')
    }
}
