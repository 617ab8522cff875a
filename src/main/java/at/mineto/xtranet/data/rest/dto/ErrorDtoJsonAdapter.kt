/*
 * Reads and writes ErrorDto as JSON with the keys message, errorCode and errorID, using a nullable
 * string adapter for the two texts and a non-null int adapter for the code. fromJson fails on a
 * null errorCode but accepts a missing one, which then takes the constructor default through the
 * reflected default-argument constructor. toJson writes the three keys in the same order every
 * time.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "errorCode", "errorID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ErrorDto)"
    }

    override fun fromJson(reader: JsonReader): ErrorDto {
        var message: String? = null
        // This starts at 0 so the slot holds a valid int for the reflective call; when the key is
        // missing, its set bit makes the constructor use its own default instead.
        var errorCode: Int? = 0
        var errorId: String? = null
        // One bit per property; cleared when the property is read, set bits get their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw Util.unexpectedNull("errorCode", "errorCode", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    errorId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 gives 0xfffffff8; a body with only message and errorCode leaves
        // 0xfffffffc, so errorId defaults to null.
        return if (mask0 == 0xfffffff8.toInt()) {
            ErrorDto(message, errorCode!!, errorId)
        } else {
            val localConstructor = constructorRef ?: ErrorDto::class.java.getDeclaredConstructor(
                java.lang.String::class.java, java.lang.Integer.TYPE, java.lang.String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                message, errorCode, errorId,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ErrorDto?) {
        // A null value is refused here; callers that need null output wrap the adapter with
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("errorCode")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("errorID")
        nullableStringAdapter.toJson(writer, value_.errorId)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<ErrorDto>? = null
}
