/*
 * Reads and writes RestEmployeeIdCard as a JSON object with nine snake-case keys, each mapped to
 * one nullable String property. fromJson matches each name against the options table, stores the
 * value in a local and clears one bit of mask0 for each key it sees. After the object ends, the
 * mask picks how the object is built. When all nine keys appeared it calls the normal constructor;
 * otherwise it calls Kotlin's synthetic defaults constructor by reflection, which is looked up
 * once and kept in constructorRef. toJson emits the same nine keys in the same order.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [RestEmployeeIdCard] with Moshi.
 */
@Suppress("unused")
class RestEmployeeIdCardJsonAdapter(moshi: Moshi) : JsonAdapter<RestEmployeeIdCard>() {
    @Volatile
    private var constructorRef: Constructor<RestEmployeeIdCard>? = null

    /**
     * The position of each key here is the index that selectName returns, so it must stay in step
     * with the when branches and the mask bit assigned to each branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id_bs_person_st",
            "vor_name",
            "fam_name",
            "fkt_bez",
            "oe_ebene",
            "oe_bez",
            "oe_firma",
            "oe_bereich",
            "oe_abt"
        )
    /**
     * One adapter instance serves all nine fields, and it reads a JSON null as null for any of
     * them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RestEmployeeIdCard)"
    }

    override fun fromJson(reader: JsonReader): RestEmployeeIdCard {
        reader.beginObject()
        // Each bit still set marks a field that was absent and takes its constructor default.
        var mask0 = -1
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var position: String? = null
        var level: String? = null
        var organization: String? = null
        var company: String? = null
        var division: String? = null
        var department: String? = null

        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the name is not in options, so the name and its whole
                    // value, even a nested object or array, are skipped.
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the constructor default while a missing key keeps it.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    position = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    organization = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    company = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    division = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    department = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // Clearing nine bits from all ones leaves -0x200, with bits 0 to 8 zero, which means every
        // key was present. For example, if only vor_name and fam_name are present, the mask is -1
        // and not 0x2 and not 0x4, which is -7, so the reflective path runs.
        if (mask0 == -0x00000200) {
            return RestEmployeeIdCard(
                id = id,
                firstName = firstName,
                lastName = lastName,
                position = position,
                level = level,
                organization = organization,
                company = company,
                division = division,
                department = department
            )
        }
        // The parameters are the nine values, then the Int mask that tells the defaults
        // constructor which arguments to replace, then the marker type that marks this synthetic
        // signature.
        val localConstructor: Constructor<RestEmployeeIdCard> = this.constructorRef
            ?: RestEmployeeIdCard::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot; only the marker's declared type matters for
        // finding the constructor.
        return localConstructor.newInstance(
            id,
            firstName,
            lastName,
            position,
            level,
            organization,
            company,
            division,
            department,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RestEmployeeIdCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its property is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()

        writer.name("id_bs_person_st")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("vor_name")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("fam_name")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("fkt_bez")
        nullableStringAdapter.toJson(writer, value_.position)

        writer.name("oe_ebene")
        nullableStringAdapter.toJson(writer, value_.level)

        writer.name("oe_bez")
        nullableStringAdapter.toJson(writer, value_.organization)

        writer.name("oe_firma")
        nullableStringAdapter.toJson(writer, value_.company)

        writer.name("oe_bereich")
        nullableStringAdapter.toJson(writer, value_.division)

        writer.name("oe_abt")
        nullableStringAdapter.toJson(writer, value_.department)

        writer.endObject()
    }
}
