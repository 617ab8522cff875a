/*
 * Reads and writes InternalUrl as JSON for Moshi. fromJson walks the object once, matching each
 * name by its index in options and skipping unknown keys. It then fills a fresh InternalUrl with
 * only the values it has seen. toJson always writes all three keys, including a null url.
 */
package at.mineto.xtranet.data.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InternalUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InternalUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "intern",
      "refresh")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isInternal")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("InternalUrl").append(')') }

  override fun fromJson(reader: JsonReader): InternalUrl {
    reader.beginObject()
    var url: String? = null
    var isInternal: Boolean? = null
    var isRefresh: Boolean? = null
    // Records that the url key appeared, so an explicit JSON null is still assigned, while an
    // absent key leaves the default.
    var url_set = 0
    while (reader.hasNext()) {
      // selectName gives the name's index in options (0 url, 1 intern, 2 refresh), or -1 for any
      // other name.
      val _selectedName = reader.selectName(options)
      when (_selectedName) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          url_set = 0x1
        }
        1 -> {
          isInternal = booleanAdapter.fromJson(reader)
          // A JSON null for a flag is rejected with an error that names both the property and the
          // JSON key; the same holds for refresh below.
          if (isInternal == null) {
            throw Util.unexpectedNull("isInternal", "intern", reader)
          }
        }
        2 -> {
          isRefresh = booleanAdapter.fromJson(reader)
          if (isRefresh == null) {
            throw Util.unexpectedNull("isRefresh", "refresh", reader)
          }
        }
        else -> {}
      }
    }
    reader.endObject()
    val _result = InternalUrl()
    if (url_set == 1) {
      _result.url = url
    }

    // A flag whose key is absent keeps the default false of the new instance.
    _result.isInternal = isInternal ?: _result.isInternal
    _result.isRefresh = isRefresh ?: _result.isRefresh
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: InternalUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("intern")
    booleanAdapter.toJson(writer, value_.isInternal)
    writer.name("refresh")
    booleanAdapter.toJson(writer, value_.isRefresh)
    writer.endObject()
  }
}
