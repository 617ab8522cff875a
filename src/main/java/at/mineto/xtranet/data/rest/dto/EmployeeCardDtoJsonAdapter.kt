/*
 * Maps EmployeeCardDto to and from JSON. One nullable string adapter handles the four text fields,
 * and a list adapter handles betraege, relying on whatever adapter Moshi supplies for AmountDto.
 * fromJson clears one bit of mask0 for each key it reads. A complete object goes through the
 * ordinary constructor and a partial one through the cached default-argument constructor. toJson
 * writes all five keys in a fixed order.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EmployeeCardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeeCardDto>() {
    /**
     * The index order must match the when branches in fromJson, from 0 for idBsPersonSt through 4
     * for aktiviert.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idBsPersonSt", "barcode",
      "kartennummer", "betraege", "aktiviert")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

    /**
     * Types.newParameterizedType builds the List<AmountDto> type so that Moshi resolves an element
     * adapter for AmountDto rather than reading the elements as untyped values.
     */
    private val nullableListOfAmountDtoAdapter: JsonAdapter<List<AmountDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AmountDto::class.java),
      emptySet(), "amounts")

    override fun toString(): String {
        return "GeneratedJsonAdapter(EmployeeCardDto)"
    }

    override fun fromJson(reader: JsonReader): EmployeeCardDto {
        var id: String? = null
        var barcode: String? = null
        var cardNumber: String? = null
        var amounts: List<AmountDto>? = null
        var activationDate: String? = null
        // One bit per property; cleared when the property is read, set bits get their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The same string adapter serves id, barcode, cardNumber and activationDate,
                    // and each branch clears a different bit.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    cardNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    amounts = nullableListOfAmountDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    activationDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five bits gives 0xffffffe0; JSON with only barcode and kartennummer leaves
        // 0xfffffff9, so the other three properties take their null defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            EmployeeCardDto(id, barcode, cardNumber, amounts, activationDate)
        } else {
            // The parameter list mirrors the five properties, followed by the int mask and the
            // marker that Kotlin adds to constructors with default arguments.
            val localConstructor =
                constructorRef ?: EmployeeCardDto::class.java.getDeclaredConstructor(
                java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java,
                List::class.java, java.lang.String::class.java, java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                id, barcode, cardNumber, amounts, activationDate,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmployeeCardDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idBsPersonSt")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.name("kartennummer")
        nullableStringAdapter.toJson(writer, value_.cardNumber)
        writer.name("betraege")
        // A null list is passed to the nullable adapter rather than skipped, so whether the key
        // appears depends on how the writer handles nulls.
        nullableListOfAmountDtoAdapter.toJson(writer, value_.amounts)
        writer.name("aktiviert")
        nullableStringAdapter.toJson(writer, value_.activationDate)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<EmployeeCardDto>? = null
}
