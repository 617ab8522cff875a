/*
 * Converts FinancialDetailDataDto to and from JSON. fromJson reads each known key into a local,
 * skips unknown ones and builds the object once the JSON object closes. No property has a default,
 * so there is no mask or reflective constructor. Five properties accept null or absence, while
 * collectValue is checked both when read and when building the object.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FinancialDetailDataDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FinancialDetailDataDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bon_datzt", "art_cd",
      "firma", "vkw", "sammel_wert", "eingel_wert")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timestamp")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  /**
   * Primitive Double adapter, used both to read sammel_wert and to write collectValue.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "collectValue")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FinancialDetailDataDto").append(')') }

  override fun fromJson(reader: JsonReader): FinancialDetailDataDto {
    var timestamp: String? = null
    var dataType: String? = null
    var company: String? = null
    var amount: Double? = null
    // Kept as Double? so that a missing sammel_wert stays null and can be detected after the loop.
    var collectValue: Double? = null
    var redeemValue: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> timestamp = nullableStringAdapter.fromJson(reader)
        1 -> dataType = nullableStringAdapter.fromJson(reader)
        2 -> company = nullableStringAdapter.fromJson(reader)
        3 -> amount = nullableDoubleAdapter.fromJson(reader)
        4 -> {
          collectValue = doubleAdapter.fromJson(reader)
          // Covers a key present with a null result, raising an error that names both the property
          // and the JSON key.
          if (collectValue == null) {
            throw Util.unexpectedNull("collectValue", "sammel_wert", reader)
          }
        }
        5 -> redeemValue = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FinancialDetailDataDto(
        timestamp = timestamp,
        dataType = dataType,
        company = company,
        amount = amount,
        collectValue = collectValue ?: throw Util.missingProperty("collectValue", "sammel_wert",
                reader),
        redeemValue = redeemValue
    )
  }

  /**
   * Writes all six names in a fixed order and throws for a null value instead of writing JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: FinancialDetailDataDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bon_datzt")
    nullableStringAdapter.toJson(writer, value.timestamp)
    writer.name("art_cd")
    nullableStringAdapter.toJson(writer, value.dataType)
    writer.name("firma")
    nullableStringAdapter.toJson(writer, value.company)
    writer.name("vkw")
    nullableDoubleAdapter.toJson(writer, value.amount)
    writer.name("sammel_wert")
    doubleAdapter.toJson(writer, value.collectValue)
    writer.name("eingel_wert")
    nullableDoubleAdapter.toJson(writer, value.redeemValue)
    writer.endObject()
  }
}
