/*
 * Declares suspending access to config values and cached translation texts, plus an explicit
 * translation refresh.
 */
package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.data.rest.dto.TranslationText

interface DataRepository {
    suspend fun getConfigValue(key: String): String?
    suspend fun updateTranslations()
    suspend fun getTranslationText(uniqueTerm: TranslationText.UniqueTerm): String?
}
