/*
 * Dagger factory that creates an EasterGameRepositoryImpl from a coroutine scope, a DataHandler
 * and AppSettings. The constructor keeps the three providers. get resolves them and passes the
 * values to the static newInstance, which invokes the repository constructor. Because get always
 * reaches new, each call yields a separate repository.
 */
package at.mineto.xtranet.business.repositories;

import at.mineto.xtranet.business.DataHandler;
import at.mineto.xtranet.business.preferences.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings("unused")
public final class EasterGameRepositoryImpl_Factory implements Factory<EasterGameRepositoryImpl> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<DataHandler> dataHandlerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public EasterGameRepositoryImpl_Factory(Provider<CoroutineScope> applicationScopeProvider,
      Provider<DataHandler> dataHandlerProvider, Provider<AppSettings> appSettingsProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.dataHandlerProvider = dataHandlerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public EasterGameRepositoryImpl get() {
    // The order scope, handler, settings follows the repository constructor; swapping the two
    // providers of different types would not compile, but reordering constructor parameters
    // requires changing this line.
    return newInstance(applicationScopeProvider.get(), dataHandlerProvider.get(), appSettingsProvider.get());
  }

  public static EasterGameRepositoryImpl_Factory create(
      Provider<CoroutineScope> applicationScopeProvider, Provider<DataHandler> dataHandlerProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new EasterGameRepositoryImpl_Factory(applicationScopeProvider, dataHandlerProvider, appSettingsProvider);
  }

  public static EasterGameRepositoryImpl newInstance(CoroutineScope applicationScope,
      DataHandler dataHandler, AppSettings appSettings) {
    // Usable without providers, for example to build the repository by hand with fixed values.
    return new EasterGameRepositoryImpl(applicationScope, dataHandler, appSettings);
  }
}
