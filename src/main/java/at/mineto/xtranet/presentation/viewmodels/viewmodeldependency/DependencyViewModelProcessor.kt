package at.mineto.xtranet.presentation.viewmodels.viewmodeldependency

import androidx.databinding.Observable
import at.mineto.xtranet.presentation.viewmodels.BaseViewModel
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.full.valueParameters
import kotlin.reflect.jvm.jvmErasure

/**
 * Evaluates ViewModel implementations for Dependent properties and fires a property change event for them.
 */
class DependencyViewModelProcessor(
  private val viewModel: BaseViewModel
) : Observable.OnPropertyChangedCallback() {

  override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    // Every member of the runtime class is scanned on each change, so the cost grows with the
    // number of members.
    viewModel::class.members.forEach { callable ->
      val dependentAnnotation = callable.annotations.find { it is Dependent }
      // A member listing several ids is notified once for whichever one changed.
      if (dependentAnnotation is Dependent && propertyId in dependentAnnotation.value) {
        // If we find a ViewModel property or function (through a getter/setter), using it for this change
        val clazz = Class.forName("at.mineto.xtranet.BR")
        // The BR field id is looked up by reflection using the member name without its prefix
        val field = clazz.getDeclaredField(callable.stripPrefixFromMethod())
        // This notification runs through the same callbacks, so a Dependent member can trigger
        // further Dependent members.
        viewModel.notifyPropertyChanged(field.getInt(null))
      }
    }
  }

  /**
   * Unit-returning get functions are excluded so that only real getters lose their prefix.
   */
  private fun KCallable<*>.isGetter(): Boolean =
    this is KFunction<*> &&
      this.name.startsWith("get") &&
      this.typeParameters.isEmpty() &&
      this.returnType.jvmErasure != Unit::class
  private fun KCallable<*>.isSetter(): Boolean =
    this is KFunction<*> &&
      this.name.startsWith("set") &&
      this.valueParameters.size == 1 &&
      this.returnType.jvmErasure == Unit::class
  private fun KCallable<*>.isBooleanGetter(): Boolean =
    this is KFunction<*> &&
      this.name.startsWith("is") &&
      this.typeParameters.isEmpty() &&
      this.returnType.jvmErasure == Boolean::class

  /**
   * For example, "getFooBar" with prefix length 3 becomes "fooBar"; an empty remainder would
   * throw.
   */
  private fun String.makeBrName(prefixLength: Int): String {
    val stripped = this.substring(prefixLength)
    return stripped[0].lowercaseChar() + stripped.substring(1)
  }

  private fun KCallable<*>.stripPrefixFromMethod() = when {
    this.isGetter() || this.isSetter() -> this.name.makeBrName(3)
    // Boolean getters drop the two-letter "is", so "isVisible" maps to "visible".
    this.isBooleanGetter() -> this.name.makeBrName(2)
    else -> this.name
  }
}
