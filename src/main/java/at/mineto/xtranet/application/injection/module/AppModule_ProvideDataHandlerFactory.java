/*
 * Builds a DataHandler for Dagger from the Application, AppSettings, DataStorage and RestClient,
 * each taken from its own provider when get is called and handed to AppModule.provideDataHandler.
 * The module instance is held for the factory's life, and every result passes through the static
 * provideDataHandler, which rejects a null result.
 */
package at.mineto.xtranet.application.injection.module;

import android.app.Application;

import at.mineto.xtranet.business.DataHandler;
import at.mineto.xtranet.business.preferences.AppSettings;
import at.mineto.xtranet.data.database.DataStorage;
import at.mineto.xtranet.data.rest.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataHandlerFactory implements Factory<DataHandler> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<RestClient> restClientProvider;

  public AppModule_ProvideDataHandlerFactory(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<RestClient> restClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public DataHandler get() {
    // Providers are asked in argument order, and the DataStorage and RestClient providers may
    // point to their own factories in this package, so those objects are built again on every call
    // unless their providers cache them.
    return provideDataHandler(module, contextProvider.get(), appSettingsProvider.get(), dataStorageProvider.get(), restClientProvider.get());
  }

  public static AppModule_ProvideDataHandlerFactory create(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<RestClient> restClientProvider) {
    return new AppModule_ProvideDataHandlerFactory(module, contextProvider, appSettingsProvider, dataStorageProvider, restClientProvider);
  }

  public static DataHandler provideDataHandler(
      AppModule instance,
      Application context,
      AppSettings appSettings,
      DataStorage dataStorage,
      RestClient restClient) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataHandler(context, appSettings, dataStorage, restClient));
  }
}
