package at.mineto.xtranet.application.injection.annotations

import javax.inject.Qualifier

/**
 * Qualifierklasse für benötigte Kontext vom Typ Activity
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityContext
