/*
 * Converts TermsInfo to and from a JSON object with the keys terms_accepted and terms_url.
 * fromJson fills two locals whose starting values, false and null, match the constructor defaults,
 * so a missing key gives the same result as the default and the constructor is always called with
 * both arguments. toJson writes both keys in option order.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [TermsInfo] with Moshi.
 */
@Suppress("unused")
class TermsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TermsInfo>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("terms_accepted", "terms_url")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isTermsAccepted")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "termsUrl")
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(TermsInfo)"
    }
    
    override fun fromJson(reader: JsonReader): TermsInfo {
        reader.beginObject()
        
        var isTermsAccepted = false
        var termsUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for terms_accepted ends reading with an error that names both
                // the property and the JSON key, rather than falling back to false.
                0 -> isTermsAccepted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isTermsAccepted", "terms_accepted", reader)
                // terms_url accepts null, and a missing key leaves it null.
                1 -> termsUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        return TermsInfo(isTermsAccepted, termsUrl)
    }
    
    override fun toJson(writer: JsonWriter, value_: TermsInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        
        writer.name("terms_accepted")
        booleanAdapter.toJson(writer, value_.isTermsAccepted)
        
        writer.name("terms_url")
        nullableStringAdapter.toJson(writer, value_.termsUrl)
        
        writer.endObject()
    }
}
