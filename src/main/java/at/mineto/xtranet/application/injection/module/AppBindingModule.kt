/*
 * Maps interfaces to implementations for AppComponent, each binding marked Singleton, so one
 * instance is cached per root component and shared with its activity subcomponents. @Binds only
 * aliases types; Dagger obtains every implementation from elsewhere in the graph, so each
 * parameter type must implement the interface it is bound to. The last three bindings all route to
 * DataHandler.
 */
package at.mineto.xtranet.application.injection.module

import at.mineto.xtranet.business.DataHandler
import at.mineto.xtranet.business.MenuElementService
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.repositories.DataRepository
import at.mineto.xtranet.business.repositories.DataRepositoryImpl
import at.mineto.xtranet.business.repositories.DeviceInfoRepository
import at.mineto.xtranet.business.repositories.DeviceInfoRepositoryImpl
import at.mineto.xtranet.business.repositories.EasterGameRepository
import at.mineto.xtranet.business.repositories.EasterGameRepositoryImpl
import at.mineto.xtranet.business.repositories.FinancialDataRepository
import at.mineto.xtranet.business.repositories.FinancialDataRepositoryImpl
import at.mineto.xtranet.business.repositories.HardwareRepository
import at.mineto.xtranet.business.repositories.HardwareRepositoryImpl
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository
import at.mineto.xtranet.business.repositories.NotificationBadgeRepositoryImpl
import at.mineto.xtranet.business.repositories.XmasGameRepository
import at.mineto.xtranet.business.repositories.XmasGameRepositoryImpl
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Basisklasse für interne Abhängigkeiten
 */
@Module
abstract class AppBindingModule {
    /**
     * Binding order here does not matter; Dagger resolves by type, not by declaration position.
     */
    @Binds
    @Singleton
    abstract fun bindDataRepository(repo: DataRepositoryImpl): DataRepository

    @Binds
    @Singleton
    abstract fun bindNotificationBadgeRepository(repo: NotificationBadgeRepositoryImpl): NotificationBadgeRepository

    @Binds
    @Singleton
    abstract fun bindDeviceInfoRepository(repo: DeviceInfoRepositoryImpl): DeviceInfoRepository

    @Binds
    @Singleton
    abstract fun bindXmasGameRepository(repo: XmasGameRepositoryImpl): XmasGameRepository

    @Binds
    @Singleton
    abstract fun bindEasterGameRepository(repo: EasterGameRepositoryImpl): EasterGameRepository

    @Binds
    @Singleton
    abstract fun bindFinancialDataRepository(repo: FinancialDataRepositoryImpl): FinancialDataRepository

    @Binds
    @Singleton
    abstract fun bindHardwareRepository(repo: HardwareRepositoryImpl): HardwareRepository

    // forwarding access
    @Binds
    @Singleton
    abstract fun bindCredentialVault(dataHandler: DataHandler): CredentialVault

    @Binds
    @Singleton
    abstract fun bindUserService(dataHandler: DataHandler): UserService

    /**
     * Also forwarded to DataHandler under the same caching rule.
     */
    @Binds
    @Singleton
    abstract fun bindMenuElementService(dataHandler: DataHandler): MenuElementService
}
