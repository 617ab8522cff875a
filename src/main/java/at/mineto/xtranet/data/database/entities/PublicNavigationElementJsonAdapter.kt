/*
 * Converts PublicNavigationElement to and from JSON objects with Moshi, mapping the JSON key
 * "bezeichnung" to the description property. fromJson reads keys in any order into locals and
 * records which nullable keys appeared. It then builds a default instance and copies over only the
 * values that were present, so absent keys keep the class defaults. toJson writes all five keys in
 * a fixed order. The delegate adapters are obtained once from the Moshi instance at construction
 * and reused for every call.
 */
package at.mineto.xtranet.data.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PublicNavigationElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublicNavigationElement>() {
    /**
     * Option indices 0 to 4 follow this key order and must match the branches in fromJson; keys
     * not listed here select -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "bezeichnung", "url", "icon", "navItemTypeId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "description"
    )

    /**
     * The icon is read as a JSON array of strings, and a JSON null yields a null array.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(
        Types.arrayOf(String::class.java), emptySet(), "icon"
    )

    private val navigationItemTypeAdapter: JsonAdapter<NavigationItemType> = moshi.adapter(
        NavigationItemType::class.java, emptySet(), "navItemTypeId"
    )

    override fun fromJson(reader: JsonReader): PublicNavigationElement {
        var id: Int? = null
        var description: String? = null
        var url: String? = null
        var icon: Array<String>? = null
        var navItemTypeId: NavigationItemType? = null
        // These flags tell an explicit JSON null apart from an absent key: {"url": null} sets url
        // to null on the instance, while a missing url key leaves the default untouched.
        var descriptionSet: Boolean = false
        var urlSet: Boolean = false
        var iconSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id throws a JsonDataException that names the field and the
                    // reader path, but a missing id key is accepted.
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }

                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    urlSet = true
                }

                3 -> {
                    icon = nullableArrayOfStringAdapter.fromJson(reader)
                    iconSet = true
                }

                4 -> {
                    navItemTypeId = navigationItemTypeAdapter.fromJson(reader)
                    if (navItemTypeId == null) {
                        // navItemTypeId has the same rule as id: null is rejected, absence is not.
                        throw Util.unexpectedNull("navItemTypeId", "navItemTypeId", reader)
                    }
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The instance comes from the no-argument constructor and is filled through setters, so
        // any field not read keeps its default.
        val instance = PublicNavigationElement()

        // id and navItemTypeId are assigned only when they were read, since their nulls were
        // already rejected above.
        id?.let { instance.id = it }

        if (descriptionSet) {
            instance.description = description
        }

        if (urlSet) {
            instance.url = url
        }

        if (iconSet) {
            instance.icon = icon
        }

        navItemTypeId?.let { instance.navItemTypeId = it }

        return instance
    }

    override fun toJson(writer: JsonWriter, value_: PublicNavigationElement?) {
        // Null values are refused here; callers that must write nullable values wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        // description is written under "bezeichnung", matching the key read in fromJson.
        writer.name("bezeichnung")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("icon")
        nullableArrayOfStringAdapter.toJson(writer, value_.icon)

        writer.name("navItemTypeId")
        navigationItemTypeAdapter.toJson(writer, value_.navItemTypeId)

        writer.endObject()
    }

    override fun toString(): String {
        // The 45 is only the builder's initial capacity; the result just names the adapter for
        // debugging.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("PublicNavigationElement").append(')')
        }
    }
}
