/*
 * Assembles a DeleteAppDataUseCase for Dagger from the Application, AppSettings, DataStorage and
 * DataHandler, resolving each from its provider and passing them to
 * AppModule.provideDeleteAppDataUseCase. The DataHandler factory in this package also takes
 * AppSettings and DataStorage. If those providers return single shared instances, the use case
 * receives the same settings and storage both directly and through the handler.
 */
package at.mineto.xtranet.application.injection.module;

import android.app.Application;

import at.mineto.xtranet.business.DataHandler;
import at.mineto.xtranet.business.preferences.AppSettings;
import at.mineto.xtranet.business.usecases.DeleteAppDataUseCase;
import at.mineto.xtranet.data.database.DataStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeleteAppDataUseCaseFactory implements Factory<DeleteAppDataUseCase> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<DataHandler> dataHandlerProvider;

  public AppModule_ProvideDeleteAppDataUseCaseFactory(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DataHandler> dataHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.dataHandlerProvider = dataHandlerProvider;
  }

  @Override
  public DeleteAppDataUseCase get() {
    // No result is cached here: every get call resolves all four providers in argument order and
    // calls the module method again.
    return provideDeleteAppDataUseCase(module, contextProvider.get(), appSettingsProvider.get(), dataStorageProvider.get(), dataHandlerProvider.get());
  }

  public static AppModule_ProvideDeleteAppDataUseCaseFactory create(
      AppModule module,
      Provider<Application> contextProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DataHandler> dataHandlerProvider) {
    return new AppModule_ProvideDeleteAppDataUseCaseFactory(module, contextProvider, appSettingsProvider, dataStorageProvider, dataHandlerProvider);
  }

  public static DeleteAppDataUseCase provideDeleteAppDataUseCase(
      AppModule instance,
      Application context,
      AppSettings appSettings,
      DataStorage dataStorage,
      DataHandler dataHandler) {
    // A null result from the module method is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteAppDataUseCase(context, appSettings, dataStorage, dataHandler));
  }
}
