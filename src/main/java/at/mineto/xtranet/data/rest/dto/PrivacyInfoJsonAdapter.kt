/*
 * Converts PrivacyInfo to and from a JSON object with the keys "gdp_accepted" and "gdp_url".
 * fromJson accepts the keys in any order and skips unknown ones. It clears one bit in mask0 for
 * each known key it reads. If both keys were read it calls the primary constructor; otherwise it
 * calls the cached synthetic defaults constructor, and the set bits make absent properties take
 * their declared defaults. toJson writes both keys every time, including a null URL.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
* Generated json adapter for [PrivacyInfo] using Moshi.
*/
@Suppress(names = ["ArrayInDataClass"])
class PrivacyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyInfo>() {
  /**
   * The index of each name here is the value selectName returns, so 0 selects gdp_accepted and 1
   * selects gdp_url in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("gdp_accepted", "gdp_url")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isPrivacyAccepted")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "privacyUrl")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PrivacyInfo").append(')') }

  /**
   * This is filled on the first call that needs the defaults path and then reused; if two threads
   * race, both only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PrivacyInfo>? = null

  override fun fromJson(reader: JsonReader): PrivacyInfo? {
    var isPrivacyAccepted: Boolean? = false
    var privacyUrl: String? = null
    // Starts with every bit set; a bit that is still set after the loop marks a parameter whose
    // declared default must apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for gdp_accepted throws here instead of falling back to the
            // default.
            isPrivacyAccepted = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPrivacyAccepted", "gdp_accepted", reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            privacyUrl = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were seen; with only gdp_url
    // present the mask is 0xfffffffe and the reflective branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters were present, call the constructor directly
      PrivacyInfo(
          isPrivacyAccepted!!,
          privacyUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<PrivacyInfo> = this.constructorRef ?:
          PrivacyInfo::class.java.getDeclaredConstructor(Boolean::class.java, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that only tells this constructor apart from
      // the primary one.
      localConstructor.newInstance(
          isPrivacyAccepted,
          privacyUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PrivacyInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gdp_accepted")
    booleanAdapter.toJson(writer, value_.isPrivacyAccepted)
    writer.name("gdp_url")
    nullableStringAdapter.toJson(writer, value_.privacyUrl)
    writer.endObject()
  }
}
