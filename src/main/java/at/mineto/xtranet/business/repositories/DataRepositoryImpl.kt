/*
 * Keeps an in-memory list of translation texts fetched through the data handler and answers config
 * and translation lookups from it. A login subscription set up at construction starts a refresh on
 * the application scope. A lookup against a still-empty list refreshes first.
 */
package at.mineto.xtranet.business.repositories

import at.mineto.xtranet.business.DataHandler
import at.mineto.xtranet.data.rest.dto.TranslationText

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class DataRepositoryImpl @Inject constructor(
    private val applicationScope: CoroutineScope,
    private val dataHandler: DataHandler
) : DataRepository {

    private val disposables = CompositeDisposable()
    /**
     * Replaced as a whole on each successful refresh; an empty list counts as not yet loaded.
     */
    private var translations: List<TranslationText> = listOf()

    init {
        // Reload translations whenever the user logs in
        val loginObservable = dataHandler.loginChanged().filter { dataHandler.isLoggedIn }
        disposables.add(loginObservable
            .subscribe {
                applicationScope.launch {
                    updateTranslations()
                }
            })
    }

    override suspend fun getConfigValue(key: String): String? = dataHandler.getConfig(key)?.value

    override suspend fun updateTranslations() = withContext(Dispatchers.IO) {
        try {
            // A null result or an exception keeps the previous list, so a failed fetch never
            // clears cached texts.
            translations = dataHandler.getTranslations() ?: translations
        } catch (e: Exception) {
            Timber.e(e, "Could not update translations.")
        }
    }

    override suspend fun getTranslationText(uniqueTerm: TranslationText.UniqueTerm): String? {
        if (translations.isEmpty()) {
            updateTranslations()
        }
        // Matches the enum constant's name against the stored term string.
        return translations.firstOrNull { it.uniqueTerm == uniqueTerm.name }?.text
    }
}
