/*
 * Converts EmployeeData to and from JSON. fromJson walks the object once, storing each recognised
 * member in a local and, for nullable members, a flag that it was present. Only after endObject
 * does it build an EmployeeData and copy over the members that appeared, so absent ones keep the
 * class defaults. toJson writes all thirteen members back in the same order and under the same
 * names, so its output can be read again by fromJson.
 */
package at.mineto.xtranet.data.database.entities

import at.mineto.xtranet.data.database.entities.EmployeeData.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmployeeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmployeeData>() {
    /**
     * The position of each name here is the index selectName returns, so the cases 0 to 12 in
     * fromJson must follow this exact order. Reordering or inserting a name without renumbering
     * the cases would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "employeeId", "hafi", "vorname", "nachname", "berufsbezeichnung",
        "filiale", "adresse", "geschlecht", "userProfileImage", "isTermsAccepted", "isPrivacyAccepted",
        "isCardTermsAccepted", "notificationCount"
    )
    /**
     * One string adapter serves all eight nullable String members; the last argument only labels
     * the property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "employeeId")
    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java, emptySet(), "mGender")
    /**
     * Adapters for the primitive Boolean and Int types, shared by the three acceptance flags and
     * the notification counter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isTermsAccepted")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "notificationCount")
    override fun toString(): String = "GeneratedJsonAdapter(EmployeeData)"
    override fun fromJson(reader: JsonReader): EmployeeData {
        reader.beginObject()
        var employeeId: String? = null
        var hafi: String? = null
        var vorname: String? = null
        var nachname: String? = null
        var berufsbezeichnung: String? = null
        var filiale: String? = null
        var adresse: String? = null
        var geschlecht: Gender? = null
        var userProfileImage: String? = null
        // Primitive members are held as nullable boxes, so null can mean "not present in the JSON"
        // without a separate _set flag.
        var isTermsAccepted: Boolean? = null
        var isPrivacyAccepted: Boolean? = null
        var isCardTermsAccepted: Boolean? = null
        var notificationCount: Int? = null
        // Nullable members need these flags because null is a legal value for them, so a null
        // local alone cannot tell "sent as null" from "absent".
        var employeeId_set = false
        var hafi_set = false
        var vorname_set = false
        var nachname_set = false
        var berufsbezeichnung_set = false
        var filiale_set = false
        var adresse_set = false
        var geschlecht_set = false
        var userProfileImage_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    employeeId = nullableStringAdapter.fromJson(reader)
                    employeeId_set = true
                }

                1 -> {
                    hafi = nullableStringAdapter.fromJson(reader)
                    hafi_set = true
                }

                2 -> {
                    vorname = nullableStringAdapter.fromJson(reader)
                    vorname_set = true
                }

                3 -> {
                    nachname = nullableStringAdapter.fromJson(reader)
                    nachname_set = true
                }

                4 -> {
                    berufsbezeichnung = nullableStringAdapter.fromJson(reader)
                    berufsbezeichnung_set = true
                }

                5 -> {
                    filiale = nullableStringAdapter.fromJson(reader)
                    filiale_set = true
                }

                6 -> {
                    adresse = nullableStringAdapter.fromJson(reader)
                    adresse_set = true
                }

                7 -> {
                    geschlecht = nullableGenderAdapter.fromJson(reader)
                    geschlecht_set = true
                }

                8 -> {
                    userProfileImage = nullableStringAdapter.fromJson(reader)
                    userProfileImage_set = true
                }

                // A primitive field cannot hold null, so if the adapter yields null the parse
                // stops with the exception from Util.unexpectedNull. That exception names the
                // property and the reader's path, and nothing is stored.
                9 -> isTermsAccepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isTermsAccepted", "isTermsAccepted", reader
                )
                10 -> isPrivacyAccepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isPrivacyAccepted", "isPrivacyAccepted", reader
                )
                11 -> isCardTermsAccepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isCardTermsAccepted", "isCardTermsAccepted", reader
                )
                12 -> notificationCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notificationCount",
                    "notificationCount", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"vorname":"X","geschlecht":null,"isTermsAccepted":true,"extra":1} gives
        // firstName "X", mGender null and isTermsAccepted true. The other two flags stay false,
        // notificationCount stays 0, and "extra" is skipped.
        return EmployeeData().apply {
            if (employeeId_set) {
                this.employeeId = employeeId
            }
            if (hafi_set) {
                this.mHafi = hafi
            }
            if (vorname_set) {
                this.firstName = vorname
            }
            if (nachname_set) {
                this.lastName = nachname
            }
            if (berufsbezeichnung_set) {
                this.mJobTitle = berufsbezeichnung
            }
            if (filiale_set) {
                this.mStore = filiale
            }
            if (adresse_set) {
                this.address = adresse
            }
            if (geschlecht_set) {
                this.mGender = geschlecht
            }
            if (userProfileImage_set) {
                this.userProfileImage = userProfileImage
            }
            // An absent primitive leaves its local null, and the elvis falls back to the value
            // EmployeeData already set at construction, false or 0.
            this.isTermsAccepted = isTermsAccepted ?: this.isTermsAccepted
            this.isPrivacyAccepted = isPrivacyAccepted ?: this.isPrivacyAccepted
            this.isCardTermsAccepted = isCardTermsAccepted ?: this.isCardTermsAccepted
            this.notificationCount = notificationCount ?: this.notificationCount
        }
    }

    /**
     * Writing a null EmployeeData throws, so callers that may pass null need the adapter wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EmployeeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("employeeId")
        // Nullable members are written through the string and Gender adapters even when null.
        // Whether the name then appears with a null value depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.employeeId)
        writer.name("hafi")
        nullableStringAdapter.toJson(writer, value_.mHafi)
        writer.name("vorname")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("nachname")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("berufsbezeichnung")
        nullableStringAdapter.toJson(writer, value_.mJobTitle)
        writer.name("filiale")
        nullableStringAdapter.toJson(writer, value_.mStore)
        writer.name("adresse")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("geschlecht")
        nullableGenderAdapter.toJson(writer, value_.mGender)
        writer.name("userProfileImage")
        nullableStringAdapter.toJson(writer, value_.userProfileImage)
        writer.name("isTermsAccepted")
        // The three flags and notificationCount are always written, since their primitive types
        // never hold null.
        booleanAdapter.toJson(writer, value_.isTermsAccepted)
        writer.name("isPrivacyAccepted")
        booleanAdapter.toJson(writer, value_.isPrivacyAccepted)
        writer.name("isCardTermsAccepted")
        booleanAdapter.toJson(writer, value_.isCardTermsAccepted)
        writer.name("notificationCount")
        intAdapter.toJson(writer, value_.notificationCount)
        writer.endObject()
    }
}
