/*
 * Converts TranslationText to and from a JSON object with the keys id, sprachCd, uniqueTerm and
 * text. Because every property is nullable with a null default, fromJson leaves absent keys null
 * and calls the four-argument constructor directly, with no tracking of which keys were present.
 * toJson writes all four keys in that order.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [TranslationText] with Moshi.
 */
@Suppress("unused")
class TranslationTextJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationText>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sprachCd", "uniqueTerm", "text")
    /**
     * The boxed Integer type is requested so that a JSON null id reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "language")

    override fun toString(): String {
        return "GeneratedJsonAdapter(TranslationText)"
    }

    override fun fromJson(reader: JsonReader): TranslationText {
        reader.beginObject()
        var id: Int? = null
        var language: String? = null
        var uniqueTerm: String? = null
        var text: String? = null
        // A key repeated in the object overwrites the earlier value, since each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.nullableIntAdapter.fromJson(reader)
                1 -> language = this.nullableStringAdapter.fromJson(reader)
                2 -> uniqueTerm = this.nullableStringAdapter.fromJson(reader)
                3 -> text = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a nested object or array, so unknown structured
                    // fields do not throw the reader out of step with the object.
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        return TranslationText(id, language, uniqueTerm, text)
    }

    override fun toJson(writer: JsonWriter, value_: TranslationText?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("sprachCd")
        this.nullableStringAdapter.toJson(writer, value_.language)
        writer.name("uniqueTerm")
        this.nullableStringAdapter.toJson(writer, value_.uniqueTerm)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
