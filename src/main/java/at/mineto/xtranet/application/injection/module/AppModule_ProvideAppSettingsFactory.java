/*
 * Supplies AppSettings made by the module's provideAppSettings from the Application. get resolves
 * the application through the context provider and hands it to the static helper.
 */
package at.mineto.xtranet.application.injection.module;

import android.app.Application;

import at.mineto.xtranet.business.preferences.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppSettingsFactory implements Factory<AppSettings> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  public AppModule_ProvideAppSettingsFactory(AppModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings get() {
    return provideAppSettings(module, contextProvider.get());
  }

  public static AppModule_ProvideAppSettingsFactory create(AppModule module,
      Provider<Application> contextProvider) {
    return new AppModule_ProvideAppSettingsFactory(module, contextProvider);
  }

  public static AppSettings provideAppSettings(AppModule instance, Application context) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so
    // injected settings are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettings(context));
  }
}
