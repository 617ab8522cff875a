// Stand-in for the koreference library (jp.takuji31.koreference): only what AppSettingsImpl uses.
package jp.takuji31.koreference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class KoreferenceModel(val sharedPreferences: SharedPreferences)

internal class Preference<T>(
    private val key: String?,
    private val read: SharedPreferences.(String) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<KoreferenceModel, T> {
    override fun getValue(thisRef: KoreferenceModel, property: KProperty<*>): T =
        thisRef.sharedPreferences.read(key ?: property.name)

    override fun setValue(thisRef: KoreferenceModel, property: KProperty<*>, value: T) =
        thisRef.sharedPreferences.edit().write(key ?: property.name, value).apply()
}
