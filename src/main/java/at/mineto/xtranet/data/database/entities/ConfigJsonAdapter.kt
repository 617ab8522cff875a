/*
 * Converts Config to and from a JSON object with "key" and "value" string members, matching the
 * @Json names on Config. fromJson fills a fresh Config from the reader, and toJson writes both
 * members in a fixed order.
 */
package at.mineto.xtranet.data.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Config>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")
    override fun toString(): String = "GeneratedJsonAdapter(Config)"
    override fun fromJson(reader: JsonReader): Config {
        reader.beginObject()
        var key: String? = null
        var value: String? = null
        var key_set = false
        var value_set = false
        while (reader.hasNext()) {
            // selectName returns the index into options, 0 for "key" and 1 for "value", or -1 for
            // any other name. Such names and their values are skipped, so unknown members do not
            // break parsing.
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    key_set = true
                }

                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    value_set = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The _set flags copy only members present in the JSON, so an absent member keeps Config's
        // own default instead of being overwritten.
        return Config().apply {
            if (key_set) {
                this.key = key
            }
            if (value_set) {
                this.value = value
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
