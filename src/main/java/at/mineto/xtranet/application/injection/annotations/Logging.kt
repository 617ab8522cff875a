package at.mineto.xtranet.application.injection.annotations

import javax.inject.Qualifier

/**
 * Qualifierklasse für benötigte Kontext vom Typ Logging
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Logging
