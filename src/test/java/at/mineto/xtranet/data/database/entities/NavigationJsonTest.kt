/*
 * Parses navigation JSON with Moshi and the NavigationItemTypeAdapter. It checks that
 * navItemTypeId 1 maps to NEWS_STREAM, that "bezeichnung" maps to description and that the icon
 * array maps to an array. An unrecognised id such as 77 becomes UNKNOWN instead of failing.
 */
package at.mineto.xtranet.data.database.entities

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationJsonTest {
    @Test
    fun navigationJsonBecomesElementsAndUnknownTypesBecomeUnknown() {
        // The adapter is registered so navItemTypeId numbers are read as NavigationItemType
        // values.
        val moshi = Moshi.Builder().add(NavigationItemTypeAdapter()).build()
        val type = Types.newParameterizedType(List::class.java, NavigationElement::class.java)
        // The second element has only an id and an unknown type, so every other field is left for
        // the class to fill in.
        val json = """[{"id":5,"bezeichnung":"News","url":"http://x/news","icon":["http://x/i.png"],"navItemTypeId":1},
            {"id":6,"navItemTypeId":77}]"""
        val elements = moshi.adapter<List<NavigationElement>>(type).fromJson(json)!!
        assertEquals(NavigationItemType.NEWS_STREAM, elements[0].navItemTypeId)
        assertEquals("News", elements[0].description)
        assertArrayEquals(arrayOf("http://x/i.png"), elements[0].icon)
        assertEquals(NavigationItemType.UNKNOWN, elements[1].navItemTypeId)
        // With no "bezeichnung" in the JSON, the description is expected to be "123".
        assertEquals("123", elements[1].description)
    }
}
