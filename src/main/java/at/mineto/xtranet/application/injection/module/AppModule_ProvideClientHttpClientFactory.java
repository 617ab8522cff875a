/*
 * Supplies an OkHttpClient that the module's provideClientHttpClient builds from a logging
 * interceptor and the AppSettings. The basic client factory above takes only the interceptor. On
 * every call, get resolves the interceptor and then the settings, and passes both through the
 * static helper to the module.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.business.preferences.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideClientHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public AppModule_ProvideClientHttpClientFactory(AppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is called before the settings provider; if it throws, the settings
    // are never requested.
    return provideClientHttpClient(module, loggingInterceptorProvider.get(), appSettingsProvider.get());
  }

  public static AppModule_ProvideClientHttpClientFactory create(AppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new AppModule_ProvideClientHttpClientFactory(module, loggingInterceptorProvider, appSettingsProvider);
  }

  public static OkHttpClient provideClientHttpClient(AppModule instance,
      HttpLoggingInterceptor loggingInterceptor, AppSettings appSettings) {
    // A null client from the module raises a NullPointerException here, so the binding never
    // yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideClientHttpClient(loggingInterceptor, appSettings));
  }
}
