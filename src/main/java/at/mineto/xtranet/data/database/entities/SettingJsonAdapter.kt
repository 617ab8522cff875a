/*
 * Reads and writes Setting as a JSON object with the keys "settingName" and "value". fromJson
 * collects both fields into locals, then creates a Setting and assigns only those that appeared. A
 * missing key therefore keeps the class default, while an explicit JSON null is copied onto the
 * instance. toJson always writes both keys and emits null for null fields.
 */
package at.mineto.xtranet.data.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Setting>() {
    /**
     * Indices 0 and 1 follow this order and select the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "settingName", "value"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): Setting {
        var name: String? = null
        var value: String? = null
        // These flags distinguish an absent key from a JSON null.
        var nameSet: Boolean = false
        var valueSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }

                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    valueSet = true
                }

                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val instance = Setting()

        if (nameSet) {
            instance.name = name
        }

        if (valueSet) {
            instance.value = value
        }

        return instance
    }

    override fun toJson(writer: JsonWriter, value_: Setting?) {
        // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settingName")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Setting").append(')')
        }
    }
}
