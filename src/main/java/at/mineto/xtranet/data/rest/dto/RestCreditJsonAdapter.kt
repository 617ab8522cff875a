/*
 * Converts RestCredit to and from JSON using the keys "betragTyp", "text" and "betrag". Each value
 * is delegated to a Moshi adapter for its type. fromJson tracks which keys appeared in a bitmask,
 * so absent keys fall back to the class defaults through a reflectively looked-up defaults
 * constructor. That constructor is cached across calls. toJson always writes all three keys in a
 * fixed order.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
* Generated json adapter for [RestCredit] using Moshi.
*/
@Suppress(names = ["ArrayInDataClass"])
class RestCreditJsonAdapter(moshi: Moshi) : JsonAdapter<RestCredit>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("betragTyp", "text", "betrag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RestCredit").append(')') }

  @Volatile
  private var constructorRef: Constructor<RestCredit>? = null

  override fun fromJson(reader: JsonReader): RestCredit? {
    var type: Int? = 0
    var text: String? = null
    var amount: Double? = 0.0
    // Bit 0 stands for betragTyp, bit 1 for text and bit 2 for betrag; each is cleared only when
    // its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for the non-null type throws rather than using 0; the same holds for
            // betrag below.
            type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                "betragTyp", reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            // Text may be null, and an explicit null still counts as present.
            text = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                "betrag", reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has the three low bits cleared. If betrag is missing, bit 2 stays set, the mask
    // is 0xfffffffc, and the defaults constructor yields an amount of 0.0.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were present, call the constructor directly
      RestCredit(
          type!!,
          text,
          amount!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<RestCredit> = this.constructorRef ?:
          RestCredit::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          Double::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For a set bit the constructor ignores the passed value and uses the declared default, so
      // the placeholder 0 or 0.0 held by the local variable does not leak through.
      localConstructor.newInstance(
          type,
          text,
          amount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RestCredit?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("betragTyp")
    intAdapter.toJson(writer, value_.type)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("betrag")
    doubleAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
