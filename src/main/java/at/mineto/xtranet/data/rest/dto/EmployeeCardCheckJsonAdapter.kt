/*
 * Reads and writes EmployeeCardCheck as a JSON object with the single boolean key mak_accepted and
 * ignores every other key. fromJson rejects an explicit null through Util.unexpectedNull. When the
 * key is missing, it builds the object through the reflected default-argument constructor so that
 * the declared default applies.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EmployeeCardCheckJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeeCardCheck>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mak_accepted")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "accepted")

    override fun toString(): String {
        return "GeneratedJsonAdapter(EmployeeCardCheck)"
    }

    override fun fromJson(reader: JsonReader): EmployeeCardCheck {
        var accepted: Boolean? = false
        // Bit cleared once the property is read, otherwise its default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accepted = booleanAdapter.fromJson(reader)
                    // The property is a non-null Boolean, so a JSON null is an error rather than a
                    // fallback to false.
                    if (accepted == null) {
                        throw Util.unexpectedNull("accepted", "mak_accepted", reader)
                    }
                    // With only one property, assigning this value outright has the same effect as
                    // clearing bit 0.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the mask is still -1, the key never appeared; the reflective call then passes -1, so
        // the constructor uses its own default.
        return if (mask0 == 0xfffffffe.toInt()) {
            EmployeeCardCheck(accepted!!)
        } else {
            val localConstructor =
                constructorRef ?: EmployeeCardCheck::class.java.getDeclaredConstructor(
                    java.lang.Boolean.TYPE,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                accepted, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmployeeCardCheck?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mak_accepted")
        booleanAdapter.toJson(writer, value_.accepted)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<EmployeeCardCheck>? = null
}
