package at.mineto.xtranet.presentation.viewmodels.viewmodeldependency

/**
 * Instructs [DependencyViewModelProcessor] to publish an invalidation notification for the annotated property or
 * function when one of the listed BR fields changes.
 *
 * In a ViewModel, we have to do the following:
 *
 * ```
 * @get:Bindable
 * var foo: String?
 * @get:Bindable
 * var bar: String?
 *
 * @Bindable
 * @Dependent(fooId, barId)
 * val foobar: String?
 *   get() = foo + bar
 * ```
 *
 * to inform the data binding layout that foobar has changed whenever foo or bar change.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Dependent(vararg val value: Int)
