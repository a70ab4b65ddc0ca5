/*
 * Maps VersionData to and from a JSON object for Moshi, with a String delegate for signature and
 * an Int delegate for versionCode. fromJson gathers both keys in any order and skips any others.
 * It constructs the object only when both keys were present and non-null. toJson writes signature
 * first, then versionCode.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class VersionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionData>() {
    /**
     * selectName yields 0 for "signature" and 1 for "versionCode", matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signature", "versionCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "signature")

    /**
     * Resolved for the primitive int type, matching the non-null versionCode property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "versionCode")

    public override fun fromJson(reader: JsonReader): VersionData {
        var signature: String? = null
        var versionCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> signature = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("signature", "signature", reader)

                1 -> versionCode = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("versionCode", "versionCode", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"versionCode":5,"extra":true,"signature":"s"} gives VersionData("s", 5).
        // Dropping versionCode from that input throws missingProperty instead.
        return VersionData(
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: VersionData?) {
        // A null value throws here rather than being written as JSON null; wrapping the adapter
        // with nullSafe() is the way to allow null.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signature")
        this.stringAdapter.toJson(writer, `value`.signature)
        writer.name("versionCode")
        this.intAdapter.toJson(writer, `value`.versionCode)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("VersionData").append(')')
    }
}
