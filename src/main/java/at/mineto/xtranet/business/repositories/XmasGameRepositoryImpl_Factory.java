/*
 * Dagger factory that creates an XmasGameRepositoryImpl from a coroutine scope, a DataHandler and
 * AppSettings. It has the same dependency list as the Easter game factory. get resolves the three
 * providers and delegates to the static newInstance, which calls the constructor. Each call
 * therefore yields a distinct repository.
 */
package at.mineto.xtranet.business.repositories;

import at.mineto.xtranet.business.DataHandler;
import at.mineto.xtranet.business.preferences.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings("unused")
public final class XmasGameRepositoryImpl_Factory implements Factory<XmasGameRepositoryImpl> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<DataHandler> dataHandlerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public XmasGameRepositoryImpl_Factory(Provider<CoroutineScope> applicationScopeProvider,
      Provider<DataHandler> dataHandlerProvider, Provider<AppSettings> appSettingsProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.dataHandlerProvider = dataHandlerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public XmasGameRepositoryImpl get() {
    // The values are taken from the providers in the order scope, handler, settings, matching the
    // repository constructor.
    return newInstance(applicationScopeProvider.get(), dataHandlerProvider.get(), appSettingsProvider.get());
  }

  public static XmasGameRepositoryImpl_Factory create(
      Provider<CoroutineScope> applicationScopeProvider, Provider<DataHandler> dataHandlerProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new XmasGameRepositoryImpl_Factory(applicationScopeProvider, dataHandlerProvider, appSettingsProvider);
  }

  public static XmasGameRepositoryImpl newInstance(CoroutineScope applicationScope,
      DataHandler dataHandler, AppSettings appSettings) {
    // Direct construction path that bypasses the providers, for callers that already hold the
    // three values.
    return new XmasGameRepositoryImpl(applicationScope, dataHandler, appSettings);
  }
}
