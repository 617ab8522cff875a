package at.mineto.xtranet.application.injection.annotations

import javax.inject.Qualifier

/**
 * Qualifierklasse für benötigte Header in der Anwendung
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationHeaders
