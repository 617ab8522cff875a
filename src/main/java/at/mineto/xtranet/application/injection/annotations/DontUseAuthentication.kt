package at.mineto.xtranet.application.injection.annotations

import javax.inject.Qualifier

/**
 * Qualifierklasse für nicht authentifizierte Verwendungen
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DontUseAuthentication
