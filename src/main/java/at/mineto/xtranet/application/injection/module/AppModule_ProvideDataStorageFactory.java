/*
 * Creates a DataStorage for Dagger by passing the Application from its provider to
 * AppModule.provideDataStorage and rejecting a null result.
 */
package at.mineto.xtranet.application.injection.module;

import android.app.Application;

import at.mineto.xtranet.data.database.DataStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataStorageFactory implements Factory<DataStorage> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  public AppModule_ProvideDataStorageFactory(AppModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStorage get() {
    // The Application is fetched on every call, and nothing is cached here, so each get returns
    // whatever the module method produces for it.
    return provideDataStorage(module, contextProvider.get());
  }

  public static AppModule_ProvideDataStorageFactory create(AppModule module,
      Provider<Application> contextProvider) {
    return new AppModule_ProvideDataStorageFactory(module, contextProvider);
  }

  public static DataStorage provideDataStorage(AppModule instance, Application context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStorage(context));
  }
}
