/*
 * Dagger factory that creates a DataRepositoryImpl from a coroutine scope and a DataHandler. get
 * resolves both providers and passes them to newInstance, which calls the constructor directly.
 * Every get call returns a new repository object.
 */
package at.mineto.xtranet.business.repositories;

import at.mineto.xtranet.business.DataHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings("unused")
public final class DataRepositoryImpl_Factory implements Factory<DataRepositoryImpl> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<DataHandler> dataHandlerProvider;

  public DataRepositoryImpl_Factory(Provider<CoroutineScope> applicationScopeProvider,
      Provider<DataHandler> dataHandlerProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.dataHandlerProvider = dataHandlerProvider;
  }

  @Override
  public DataRepositoryImpl get() {
    // The providers are read in the order the constructor takes its parameters: scope first, then
    // handler.
    return newInstance(applicationScopeProvider.get(), dataHandlerProvider.get());
  }

  public static DataRepositoryImpl_Factory create(
      Provider<CoroutineScope> applicationScopeProvider, Provider<DataHandler> dataHandlerProvider) {
    return new DataRepositoryImpl_Factory(applicationScopeProvider, dataHandlerProvider);
  }

  public static DataRepositoryImpl newInstance(CoroutineScope applicationScope,
      DataHandler dataHandler) {
    return new DataRepositoryImpl(applicationScope, dataHandler);
  }
}
