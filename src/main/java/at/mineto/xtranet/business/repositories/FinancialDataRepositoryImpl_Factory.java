/*
 * Dagger factory that builds a FinancialDataRepositoryImpl from a RestClient, the UserService and
 * DataStorage. The providers are stored when the factory is built and are resolved only when get
 * runs. get then delegates to the static newInstance, which calls the constructor and returns a
 * new repository on every call.
 */
package at.mineto.xtranet.business.repositories;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.data.database.DataStorage;
import at.mineto.xtranet.data.rest.RestClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class FinancialDataRepositoryImpl_Factory implements Factory<FinancialDataRepositoryImpl> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<DataStorage> dataStorageProvider;

  public FinancialDataRepositoryImpl_Factory(Provider<RestClient> restClientProvider,
      Provider<UserService> userServiceProvider, Provider<DataStorage> dataStorageProvider) {
    this.restClientProvider = restClientProvider;
    this.userServiceProvider = userServiceProvider;
    this.dataStorageProvider = dataStorageProvider;
  }

  @Override
  public FinancialDataRepositoryImpl get() {
    // All three providers are resolved in constructor order before the repository is created.
    return newInstance(restClientProvider.get(), userServiceProvider.get(), dataStorageProvider.get());
  }

  public static FinancialDataRepositoryImpl_Factory create(Provider<RestClient> restClientProvider,
      Provider<UserService> userServiceProvider, Provider<DataStorage> dataStorageProvider) {
    return new FinancialDataRepositoryImpl_Factory(restClientProvider, userServiceProvider, dataStorageProvider);
  }

  public static FinancialDataRepositoryImpl newInstance(RestClient restClient,
      UserService userService, DataStorage dataStorage) {
    // This is the single place that calls the repository constructor, so a change to its
    // parameters is reflected here.
    return new FinancialDataRepositoryImpl(restClient, userService, dataStorage);
  }
}
