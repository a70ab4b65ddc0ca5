/*
 * Reads and writes User as a JSON object for Moshi. fromJson keeps one nullable local per property
 * and fills them as matching keys arrive, in any order. Only after the closing brace does it check
 * that all nine were seen, and then it calls the constructor. Two shared delegates do the value
 * work: intAdapter handles the three Int properties and stringAdapter the six String ones. toJson
 * emits every property in declared order, so its output always carries all nine keys.
 */
package com.github.drabetra.unchained.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
public class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * The position in this list is what selectName returns, and the when branches below depend on
     * it: "points" gives 3 and "expiration" gives 8. Reordering this list without updating the
     * branches would store values in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "email",
        "points", "locale", "avatar", "type", "premium", "expiration")

    /**
     * Looked up once per adapter instance and reused for id, points and premium.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * Shared by all six String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "username")

    public override fun fromJson(reader: JsonReader): User {
        // Locals start as null, so a null after the loop means the key never appeared.
        var id: Int? = null
        var username: String? = null
        var email: String? = null
        var points: Int? = null
        var locale: String? = null
        var avatar: String? = null
        var type: String? = null
        var premium: Int? = null
        var expiration: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                1 -> username = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("username", "username", reader)

                2 -> email = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("email", "email", reader)

                3 -> points = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
                    "points", reader)

                4 -> locale = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("locale", "locale", reader)

                5 -> avatar = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("avatar", "avatar", reader)

                6 -> type = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("type", "type", reader)

                7 -> premium = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("premium", "premium", reader)

                8 -> expiration = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("expiration", "expiration", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next key, so extra keys
                    // in the input do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is present with a null value already failed above via unexpectedNull. A key
        // that is absent entirely fails here via missingProperty, so the two cases report
        // different errors. For example, {"id":1} with nothing else throws for username, the first
        // argument still missing.
        return User(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
            expiration = expiration ?: throw Util.missingProperty("expiration", "expiration",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: User?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, `value`.id)
        writer.name("username")
        this.stringAdapter.toJson(writer, `value`.username)
        writer.name("email")
        this.stringAdapter.toJson(writer, `value`.email)
        writer.name("points")
        this.intAdapter.toJson(writer, `value`.points)
        writer.name("locale")
        this.stringAdapter.toJson(writer, `value`.locale)
        writer.name("avatar")
        this.stringAdapter.toJson(writer, `value`.avatar)
        writer.name("type")
        this.stringAdapter.toJson(writer, `value`.type)
        writer.name("premium")
        this.intAdapter.toJson(writer, `value`.premium)
        writer.name("expiration")
        this.stringAdapter.toJson(writer, `value`.expiration)
        writer.endObject()
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }
}
