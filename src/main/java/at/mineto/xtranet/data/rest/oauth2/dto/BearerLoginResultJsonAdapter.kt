/*
 * Converts between JSON objects and BearerLoginResult. fromJson matches each field name against a
 * fixed option table and records the properties it has seen in a bit mask. That mask then decides
 * whether the plain constructor or the reflective defaults constructor builds the result. toJson
 * writes all six fields back under their JSON names. The string and long adapters taken from Moshi
 * are reused across calls.
 */
package at.mineto.xtranet.data.rest.oauth2.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BearerLoginResultJsonAdapter(moshi: Moshi) : JsonAdapter<BearerLoginResult>() {
  /**
   * The order of these names fixes the indices that selectName returns, from 0 for token_type to 5
   * for employee_id. Reordering them would break the match with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "token_type", "access_token",
    "refresh_token", "refresh_token_expires_in", "access_token_expires_in", "employee_id"
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "tokenType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
    Long::class.javaPrimitiveType,
    emptySet(), "refreshTokenExpiresIn"
  )

  @Volatile
  private var constructorRef: Constructor<BearerLoginResult>? = null

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("BearerLoginResult").append(')')
  }

  override fun fromJson(reader: JsonReader): BearerLoginResult {
    var tokenType: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var refreshTokenExpiresIn: Long = 0L
    var accessTokenExpiresIn: Long = 0L
    var employeeId: String? = null
    // Starts with every bit set. Each property found clears its own bit, from bit 0 for tokenType
    // to bit 5 for employeeId, so a bit that stays set marks a property missing from the JSON.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tokenType = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x1.inv()
        }
        1 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x2.inv()
        }
        2 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x4.inv()
        }
        3 -> {
          // A JSON null for either expiry cannot become a primitive Long, so decoding fails with a
          // JsonDataException that names both the property and the JSON key.
          refreshTokenExpiresIn = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "refreshTokenExpiresIn",
              "refresh_token_expires_in", reader
            )

          _mask0 = _mask0 and 0x8.inv()
        }
        4 -> {
          accessTokenExpiresIn = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "accessTokenExpiresIn",
              "access_token_expires_in", reader
            )

          _mask0 = _mask0 and 0x10.inv()
        }
        5 -> {
          employeeId = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once all six low bits are cleared, the mask equals 0xFFFFFFC0. A body with only access_token
    // leaves the mask at 0xFFFFFFFD and so takes the defaults path.
    return if (_mask0 == 0xFFFFFFC0.toInt()) {
      // Every defaulted property was present, so the primary constructor can be used
      @Suppress("UNCHECKED_CAST")
      BearerLoginResult(
        tokenType = tokenType,
        accessToken = accessToken,
        refreshToken = refreshToken,
        refreshTokenExpiresIn = refreshTokenExpiresIn,
        accessTokenExpiresIn = accessTokenExpiresIn,
        employeeId = employeeId
      )
    } else {
      val localConstructor: Constructor<BearerLoginResult> = this.constructorRef
        ?: BearerLoginResult::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java, String::class.java, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          .also { this.constructorRef = it }
      // The bits still set in the mask tell the Kotlin defaults constructor which arguments to
      // replace with their declared defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(
        tokenType,
        accessToken,
        refreshToken,
        refreshTokenExpiresIn,
        accessTokenExpiresIn,
        employeeId,
        _mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BearerLoginResult?) {
    if (value == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write " +
          "nullable values."
      )
    }
    writer.beginObject()
    writer.name("token_type")
    nullableStringAdapter.toJson(writer, value.tokenType)
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value.refreshToken)
    writer.name("refresh_token_expires_in")
    longAdapter.toJson(writer, value.refreshTokenExpiresIn)
    writer.name("access_token_expires_in")
    longAdapter.toJson(writer, value.accessTokenExpiresIn)
    writer.name("employee_id")
    nullableStringAdapter.toJson(writer, value.employeeId)
    writer.endObject()
  }
}
