/*
 * Converts GameStatusDto to and from JSON. fromJson reads the three keys, rejects an explicit null
 * for either flag and records the keys it finds in a bit mask. When all three are present it calls
 * the constructor directly; otherwise a cached reflective constructor fills in defaults for the
 * missing ones. toJson writes all three keys in order.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameStatusDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GameStatusDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gameActive", "participated",
      "linkTarget")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "gameActive")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "linkTarget")

  @Volatile
  private var constructorRef: Constructor<GameStatusDto>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GameStatusDto").append(')') }

  override fun fromJson(reader: JsonReader): GameStatusDto? {
    // The initial false is only a placeholder: when the key is absent, its mask bit stays set and
    // the constructor applies the declared default instead.
    var gameActive: Boolean? = false
    var participated: Boolean? = false
    var linkTarget: String? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gameActive = booleanAdapter.fromJson(reader)
          // Absence is allowed and falls back to the default, but a key present with JSON null is
          // an error.
          if (gameActive == null) {
            throw Util.unexpectedNull("gameActive", "gameActive", reader)
          }
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          participated = booleanAdapter.fromJson(reader)
          if (participated == null) {
            throw Util.unexpectedNull("participated", "participated", reader)
          }
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          linkTarget = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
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
    return if (mask0 == 0xfffffff8.toInt()) {
      GameStatusDto(
        gameActive = gameActive as Boolean,
        participated = participated as Boolean,
        linkTarget = linkTarget
      )
    } else {
      val localConstructor: Constructor<GameStatusDto> = constructorRef ?:
          GameStatusDto::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The flags are passed boxed and are unboxed by reflection to match the primitive parameter
      // types looked up above.
      localConstructor.newInstance(
          gameActive,
          participated,
          linkTarget,
          mask0,
          null
      )
    }
  }

  /**
   * Both flags are always written; linkTarget goes through the nullable string adapter.
   */
  override fun toJson(writer: JsonWriter, value: GameStatusDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameActive")
    booleanAdapter.toJson(writer, value.gameActive)
    writer.name("participated")
    booleanAdapter.toJson(writer, value.participated)
    writer.name("linkTarget")
    nullableStringAdapter.toJson(writer, value.linkTarget)
    writer.endObject()
  }
}
