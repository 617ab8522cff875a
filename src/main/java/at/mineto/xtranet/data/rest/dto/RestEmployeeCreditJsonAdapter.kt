/*
 * Converts RestEmployeeCredit to and from a JSON object with the keys "idBsPersonSt" and
 * "betraege". Both properties are required and have no defaults, so no mask or reflective
 * constructor is needed. A missing key or an explicit null makes fromJson throw. The list is
 * handled by the Moshi adapter that the Moshi instance resolves for List<RestCredit>.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
* Generated json adapter for [RestEmployeeCredit] using Moshi.
*/
@Suppress(names = ["ArrayInDataClass"])
class RestEmployeeCreditJsonAdapter(moshi: Moshi) : JsonAdapter<RestEmployeeCredit>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("idBsPersonSt", "betraege")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "employeeId")

  /**
   * The parameterized type makes Moshi supply an adapter for the list elements rather than
   * treating them as raw objects.
   */
  private val listOfRestCreditAdapter: JsonAdapter<List<RestCredit>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RestCredit::class.java),
      emptySet(), "credits")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RestEmployeeCredit").append(')') }

  override fun fromJson(reader: JsonReader): RestEmployeeCredit? {
    var employeeId: String? = null
    var credits: List<RestCredit>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null throws unexpectedNull at once, while an absent key is only caught
            // after the object ends.
            employeeId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("employeeId", "idBsPersonSt", reader)
        }
        1 -> {
            credits = listOfRestCreditAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("credits", "betraege", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local variable null, which raises missingProperty here
    // after endObject.
    return RestEmployeeCredit(
        employeeId ?: throw Util.missingProperty("employeeId", "idBsPersonSt", reader),
        credits ?: throw Util.missingProperty("credits", "betraege", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RestEmployeeCredit?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idBsPersonSt")
    stringAdapter.toJson(writer, value_.employeeId)
    writer.name("betraege")
    listOfRestCreditAdapter.toJson(writer, value_.credits)
    writer.endObject()
  }
}
