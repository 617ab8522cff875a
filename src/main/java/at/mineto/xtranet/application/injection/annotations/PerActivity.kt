/*
 * Dagger scope: a type marked with it is created once per component instance.
 */
package at.mineto.xtranet.application.injection.annotations

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
