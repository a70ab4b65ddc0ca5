/*
 * Converts DownloadItem to and from a JSON object with Moshi. Construction asks Moshi once for one
 * delegate adapter per distinct property type, and every fromJson and toJson call reuses them.
 * fromJson gathers values into nullable locals while the keys arrive in any order, and checks the
 * required ones only after the whole object is consumed. toJson writes the thirteen keys in one
 * fixed order.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class DownloadItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadItem>() {
    /**
     * The positions here are the indices selectName returns, so the when branches in fromJson
     * depend on this order. Some keys differ from the property names: "download" fills downloadUrl
     * and "alternative" fills alternatives.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "filename", "mimeType",
        "filesize", "link", "host", "host_icon", "chunks", "download", "streamable", "type",
        "alternative", "status")

    /**
     * One String adapter serves id, filename, link, host and download. The last argument only
     * names a property for Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "mimeType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "fileSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "chunks")

    /**
     * Boxed Integer, so streamable and status accept JSON null, while chunks uses the primitive
     * intAdapter and cannot be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "streamable")

    /**
     * Parameterized as List<Alternative> so Moshi can pick the element adapter. A null list stays
     * null rather than becoming empty.
     */
    private val nullableListOfAlternativeAdapter: JsonAdapter<List<Alternative>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Alternative::class.java), emptySet(),
        "alternatives")

    public override fun fromJson(reader: JsonReader): DownloadItem {
        // Each local starts null, so after the loop null means the key never appeared. A key seen
        // twice keeps its last value.
        var id: String? = null
        var fileName: String? = null
        var mimeType: String? = null
        var fileSize: Long? = null
        var link: String? = null
        var host: String? = null
        var hostIcon: String? = null
        var chunks: Int? = null
        var downloadUrl: String? = null
        var streamable: Int? = null
        var type: String? = null
        var alternatives: List<Alternative>? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 without consuming the
            // name, which is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(this.options)) {
                // A JSON null on a required key fails at once with a JsonDataException naming both
                // the property and the key, for example downloadUrl and download.
                0 -> id = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                1 -> fileName = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fileName", "filename", reader)
                2 -> mimeType = this.nullableStringAdapter.fromJson(reader)
                3 -> fileSize = this.longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fileSize", "filesize", reader)
                4 -> link = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("link", "link", reader)
                5 -> host = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("host", "host", reader)
                6 -> hostIcon = this.nullableStringAdapter.fromJson(reader)
                7 -> chunks = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("chunks", "chunks", reader)
                8 -> downloadUrl = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("downloadUrl", "download", reader)
                9 -> streamable = this.nullableIntAdapter.fromJson(reader)
                10 -> type = this.nullableStringAdapter.fromJson(reader)
                11 -> alternatives = this.nullableListOfAlternativeAdapter.fromJson(reader)
                12 -> status = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here. An object without "host" is read to its end and
        // then fails with a missing-property JsonDataException, while absent optional keys pass
        // through as null.
        return DownloadItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            fileName = fileName ?: throw Util.missingProperty("fileName", "filename", reader),
            mimeType = mimeType,
            fileSize = fileSize ?: throw Util.missingProperty("fileSize", "filesize", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            host = host ?: throw Util.missingProperty("host", "host", reader),
            hostIcon = hostIcon,
            chunks = chunks ?: throw Util.missingProperty("chunks", "chunks", reader),
            downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "download", reader),
            streamable = streamable,
            type = type,
            alternatives = alternatives,
            status = status
        )
    }

    /**
     * A null item is refused, so nullable uses need this adapter wrapped with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, `value`: DownloadItem?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null optional value is written as JSON null, which Moshi's JsonWriter drops together
        // with its name unless serializeNulls is on.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, `value`.id)
        writer.name("filename")
        this.stringAdapter.toJson(writer, `value`.fileName)
        writer.name("mimeType")
        this.nullableStringAdapter.toJson(writer, `value`.mimeType)
        writer.name("filesize")
        this.longAdapter.toJson(writer, `value`.fileSize)
        writer.name("link")
        this.stringAdapter.toJson(writer, `value`.link)
        writer.name("host")
        this.stringAdapter.toJson(writer, `value`.host)
        writer.name("host_icon")
        this.nullableStringAdapter.toJson(writer, `value`.hostIcon)
        writer.name("chunks")
        this.intAdapter.toJson(writer, `value`.chunks)
        writer.name("download")
        this.stringAdapter.toJson(writer, `value`.downloadUrl)
        writer.name("streamable")
        this.nullableIntAdapter.toJson(writer, `value`.streamable)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, `value`.type)
        writer.name("alternative")
        this.nullableListOfAlternativeAdapter.toJson(writer, `value`.alternatives)
        writer.name("status")
        this.nullableIntAdapter.toJson(writer, `value`.status)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming DownloadItem, so the adapter can be recognized when it is
     * printed.
     */
    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("DownloadItem").append(')')
    }
}
