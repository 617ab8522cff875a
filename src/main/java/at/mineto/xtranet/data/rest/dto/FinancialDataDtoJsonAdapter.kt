/*
 * Converts FinancialDataDto to and from JSON objects using six fixed key names. fromJson matches
 * each key to an index, reads it with a shared nullable adapter and clears that key's bit in a
 * mask. After the object closes, the mask chooses between the plain constructor and a cached
 * reflective one that lets Kotlin apply defaults. toJson writes the same six keys in a fixed
 * order.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FinancialDataDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FinancialDataDto>() {
  /**
   * Index order here must match the when branches in fromJson and the bit each branch clears; for
   * example, index 2 is sum_sammel_wert and bit 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monat", "mk_nr_akt",
      "sum_sammel_wert", "sum_eingel_wert", "anz_einkaeufe", "anz_aufbuchungen")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  /**
   * This Int? adapter also reads and writes purchases and bookings, just as the Double? adapter
   * serves both sums.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cardNumber")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "sumCollected")

  /**
   * Looked up on first need and then reused; concurrent first calls may each look it up, and the
   * last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<FinancialDataDto>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FinancialDataDto").append(')') }

  override fun fromJson(reader: JsonReader): FinancialDataDto? {
    // Starts with all 32 bits set; each key found clears its bit even when its value is JSON null,
    // and a repeated key clears the same bit while its last value wins.
    var mask0: Int = -1
    var date: String? = null
    var cardNumber: Int? = null
    var sumCollected: Double? = null
    var sumRedeemed: Double? = null
    var purchases: Int? = null
    var bookings: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          cardNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          sumCollected = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          sumRedeemed = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          purchases = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          bookings = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits still set in the mask mark properties absent from the JSON, which take their defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      FinancialDataDto(
        date = date,
        cardNumber = cardNumber,
        sumCollected = sumCollected,
        sumRedeemed = sumRedeemed,
        purchases = purchases,
        bookings = bookings
      )
    } else {
      val localConstructor: Constructor<FinancialDataDto> = constructorRef ?:
          FinancialDataDto::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The mask and null marker go to the constructor variant in which each set bit makes Kotlin
      // ignore the passed value and use that parameter's default, which is null for every property
      // here.
      localConstructor.newInstance(
          date,
          cardNumber,
          sumCollected,
          sumRedeemed,
          purchases,
          bookings,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all six names in options order; a null value is rejected here instead of being written
   * as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: FinancialDataDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monat")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("mk_nr_akt")
    nullableIntAdapter.toJson(writer, value.cardNumber)
    writer.name("sum_sammel_wert")
    nullableDoubleAdapter.toJson(writer, value.sumCollected)
    writer.name("sum_eingel_wert")
    nullableDoubleAdapter.toJson(writer, value.sumRedeemed)
    writer.name("anz_einkaeufe")
    nullableIntAdapter.toJson(writer, value.purchases)
    writer.name("anz_aufbuchungen")
    nullableIntAdapter.toJson(writer, value.bookings)
    writer.endObject()
  }
}
