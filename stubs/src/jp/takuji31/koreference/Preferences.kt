// Stand-in for the koreference library (jp.takuji31.koreference): the delegates AppSettingsImpl uses.
package jp.takuji31.koreference

import kotlin.properties.ReadWriteProperty

fun nullableStringPreference(default: String? = null, key: String? = null): ReadWriteProperty<KoreferenceModel, String?> =
    Preference(key, { getString(it, default) }, { k, v -> putString(k, v) })

fun booleanPreference(default: Boolean = false, key: String? = null): ReadWriteProperty<KoreferenceModel, Boolean> =
    Preference(key, { getBoolean(it, default) }, { k, v -> putBoolean(k, v) })

fun intPreference(default: Int = -1, key: String? = null): ReadWriteProperty<KoreferenceModel, Int> =
    Preference(key, { getInt(it, default) }, { k, v -> putInt(k, v) })

fun longPreference(default: Long = -1L, key: String? = null): ReadWriteProperty<KoreferenceModel, Long> =
    Preference(key, { getLong(it, default) }, { k, v -> putLong(k, v) })
