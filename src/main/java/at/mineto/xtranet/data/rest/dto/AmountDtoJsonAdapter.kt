/*
 * Converts AmountDto to and from a JSON object with the keys betragTyp, text and betrag, handing
 * each value to a nullable adapter taken from the Moshi instance. fromJson reads the keys in any
 * order and records in a bitmask which properties it saw. When all three appear it uses the plain
 * constructor; otherwise it uses the Kotlin default-argument constructor, which it finds by
 * reflection and caches. toJson writes the three keys in a fixed order.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AmountDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AmountDto>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 is betragTyp, 1 is text and
     * 2 is betrag, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("betragTyp", "text", "betrag")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AmountDto)"
    }

    override fun fromJson(reader: JsonReader): AmountDto {
        var type: Int? = null
        var text: String? = null
        var amount: Double? = null
        // One bit per property; cleared when the property is read, set bits get their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown keys make selectName return -1, and the name and its value are both
                    // skipped; a repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits leaves 0xfffffff8; input with only betragTyp and betrag leaves
        // 0xfffffffa, so text falls back to its default.
        return if (mask0 == 0xfffffff8.toInt()) {
            AmountDto(type, text, amount)
        } else {
            val localConstructor = constructorRef ?: AmountDto::class.java.getDeclaredConstructor(
                java.lang.Integer::class.java, String::class.java, java.lang.Double::class.java, java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                type, text, amount,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AmountDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("betragTyp")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("betrag")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    /**
     * Filled on first use. Two threads may both look up the constructor, which does no harm, and
     * the volatile write makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AmountDto>? = null
}
