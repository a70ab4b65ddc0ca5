/*
 * Reads and writes Quality as a JSON object whose one required key, "full", holds a string. On
 * reading, other keys are skipped; on writing, only "full" is written.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class QualityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Quality>() {
    private val options: JsonReader.Options = JsonReader.Options.of("full")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "full")

    public override fun fromJson(reader: JsonReader): Quality {
        var full: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // "full": null fails here at once. An object that lacks "full" gets through the
                // loop and fails at the final check with a missing-property JsonDataException.
                0 -> full = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("full", "full", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks report the property and the key, which here are both full.
        return Quality(
            full = full ?: throw Util.missingProperty("full", "full", reader)
        )
    }

    /**
     * A null Quality is refused, so a nullable use needs nullSafe.
     */
    public override fun toJson(writer: JsonWriter, `value`: Quality?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("full")
        this.stringAdapter.toJson(writer, `value`.full)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Quality").append(')')
    }
}
