/*
 * Converts NavigationElement to and from JSON for Moshi. fromJson reads the keys in any order and
 * clears one bit of mask0 for each of the five parameters it sees. If all five were present, it
 * calls the constructor directly. Otherwise it calls the Kotlin defaults constructor by
 * reflection, so missing parameters take their declared defaults. That reflective constructor is
 * looked up once and cached in a volatile field shared across calls. toJson always writes all five
 * keys.
 */
package at.mineto.xtranet.data.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NavigationElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NavigationElement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "bezeichnung", "url", "icon",
      "navItemTypeId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "icon")

  private val navigationItemTypeAdapter: JsonAdapter<NavigationItemType> =
      moshi.adapter(NavigationItemType::class.java, emptySet(), "navItemTypeId")

  @Volatile
  private var constructorRef: Constructor<NavigationElement>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NavigationElement").append(')') }

  override fun fromJson(reader: JsonReader): NavigationElement {
    var localConstructorRef = this.constructorRef
    var id: Int? = 0
    var description: String? = null
    var url: String? = null
    var icon: Array<String>? = null
    var navItemTypeId: NavigationItemType? = null
    // All bits start set. Bit i stands for constructor parameter i (id is 0, navItemTypeId is 4),
    // and a bit that is still set means that parameter uses its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      val _selectedName = reader.selectName(options)
      when (_selectedName) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          // 0xfffffffe clears bit 0 for id; the masks in the later branches clear bits 1 through 4
          // in the same way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          icon = nullableArrayOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          navItemTypeId = navigationItemTypeAdapter.fromJson(reader)
          if (navItemTypeId == null) {
            throw Util.unexpectedNull("navItemTypeId", "navItemTypeId", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xffffffe0 is every bit set except the low five, so this holds only when all five keys were
    // read. For example, JSON without icon leaves bit 3 set, mask0 ends as 0xffffffe8, and the
    // reflective path runs instead.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NavigationElement(
          id = id as Int,
          description = description,
          url = url,
          icon = icon,
          navItemTypeId = navItemTypeId as NavigationItemType
      )
    }
    // Reflectively invoke the synthetic defaults constructor (includes default primitive/null values)
    if (localConstructorRef == null) {
      // The defaults constructor takes the five parameters, then the mask as an Int, then a
      // marker. Two threads may both do this lookup, and each simply stores the same constructor.
      localConstructorRef = NavigationElement::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, String::class.java, Array<String>::class.java, NavigationItemType::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    // Parameters whose bit is still set are passed as their local start value (null, or 0 for id)
    // and replaced inside by their declared defaults. For example, a missing navItemTypeId becomes
    // UNKNOWN and a missing description becomes "123".
    val newInstance = localConstructorRef.newInstance(
        id,
        description,
        url,
        icon,
        navItemTypeId,
        mask0,
        null
    )
    return newInstance
  }

  override fun toJson(writer: JsonWriter, value_: NavigationElement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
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
}
