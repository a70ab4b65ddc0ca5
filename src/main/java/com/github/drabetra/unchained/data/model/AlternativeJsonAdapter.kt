/*
 * Reads and writes Alternative with Moshi under the JSON names id, download, filename and quality.
 * fromJson matches each name against options, and the match's index picks the branch that fills a
 * local. The object is built only after endObject, so a required name that is absent from the
 * whole object fails only then. toJson writes the same four names in that order.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class AlternativeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Alternative>() {
    /**
     * The order of these names is the index selectName returns: 0 id, 1 download, 2 filename, 3
     * quality. The branches of fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "download", "filename",
        "quality")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    public override fun fromJson(reader: JsonReader): Alternative {
        var id: String? = null
        var url: String? = null
        var name: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null for a required name fails at once and names both the property
                // and the JSON name. If a name repeats, its last value wins.
                0 -> id = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                1 -> url = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("url", "download", reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("name", "filename", reader)
                // A null or absent quality both leave description null, the only field that may be
                // missing.
                3 -> description = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown name and its whole value, even a nested one, are skipped, so
                    // extra fields don't break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in order, so when several are absent the error names the
        // first.
        return Alternative(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            url = url ?: throw Util.missingProperty("url", "download", reader),
            name = name ?: throw Util.missingProperty("name", "filename", reader),
            description = description
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: Alternative?) {
        if (`value` == null) {
            // A null Alternative can be written only through an adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, `value`.id)
        writer.name("download")
        this.stringAdapter.toJson(writer, `value`.url)
        writer.name("filename")
        this.stringAdapter.toJson(writer, `value`.name)
        writer.name("quality")
        // When description is null, Moshi's writer leaves out the quality pair unless it is set to
        // serialize nulls.
        this.nullableStringAdapter.toJson(writer, `value`.description)
        writer.endObject()
    }

    /**
     * Names this adapter when it is printed.
     */
    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Alternative").append(')')
    }
}
