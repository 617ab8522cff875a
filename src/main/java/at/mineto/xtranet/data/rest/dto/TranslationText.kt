/*
 * Holds one translated text entry: an optional numeric id, a language code read from sprachCd, a
 * term key and the text, all nullable with null defaults.
 */
package at.mineto.xtranet.data.rest.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A data object for a translated text, de/serialized as JSON.
 */
@JsonClass(generateAdapter = true)
class TranslationText(
        @Json(name = "id") val id: Int? = null,
        @Json(name = "sprachCd") val language: String? = null,
        @Json(name = "uniqueTerm") val uniqueTerm: String? = null,
        @Json(name = "text") val text: String? = null
) : Serializable {
    
    /**
     * uniqueTerm is typed as String, so any key is accepted when reading; these constants are not
     * tied to it by type.
     */
    enum class UniqueTerm {
        SAVE_POST,
        TAKE_IMAGE,
        SELECT_IMAGE,
        DONE,
        POST_VISIBLE_FOR,
        POST_VISIBILITY,
        TARGET_GROUP,
        PUBLIC,
        EVERYONE,
        GROUP_MEMBERS
    }
}
