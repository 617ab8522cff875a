/*
 * Base for data-binding view models that act as their own Observable. Changes raised through
 * notifyPropertyChanged, whether called directly or by notifyDelegate properties, go to every
 * registered callback. The first of these is a DependencyViewModelProcessor that re-raises the ids
 * of dependent members.
 */
package at.mineto.xtranet.presentation.viewmodels

import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import at.mineto.xtranet.presentation.viewmodels.viewmodeldependency.DependencyViewModelProcessor
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class BaseViewModel : ViewModel(), Observable {
  private val dependencyProcessor = DependencyViewModelProcessor(this)
  @Transient
  private var mCallbacks = PropertyChangeRegistry()

  init {
    // Registered in init, so it is added before any callback a view adds later.
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        dependencyProcessor.onPropertyChanged(sender, propertyId)
      }
    })
  }

  override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    mCallbacks.remove(callback)
  }

  /**
   * Final because init calls it before any subclass constructor has run.
   */
  final override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    mCallbacks.add(callback)
  }

  fun notifyPropertyChanged(fieldId: Int) {
    mCallbacks.notifyCallbacks(this, fieldId, null)
  }

  /**
   * Inspired by [ObservableProperty](kotlin.properties.ObservableProperty)
   */
  @Suppress("SameParameterValue")
  protected fun <T> notifyDelegate(
    initialValue: T,
    changedNotification: ((newValue: T) -> Unit)? = null
  ): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
    // Runs after every assignment, even of an equal value. For a property named title with
    // @get:Bindable, the id in BR.title is notified.
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
      val annotation = property.getter.annotations.find { it is Bindable }
      if (annotation != null) {
        // Throws if the BR class or a field matching the property name is absent.
        val clazz = Class.forName("at.mineto.xtranet.BR")
        val field = clazz.getDeclaredField(property.name)
        // The BR field id is looked up by reflection using the property name
        notifyPropertyChanged(field.getInt(null))
      }
      // Called whether or not the getter carries Bindable.
      changedNotification?.invoke(newValue)
    }
  }
}
