/*
 * Supplies an OkHttpClient to Dagger by pulling a logging interceptor, app settings and a logout
 * handler from their providers and handing them to AppModule.provideCustomerHttpClient. The static
 * create method builds the factory from the module and providers, and get resolves each provider
 * at call time. The static provideCustomerHttpClient performs the module call and the null check,
 * so it can also be used without a factory instance.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.business.LogoutHandler;
import at.mineto.xtranet.business.preferences.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideCustomerHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<LogoutHandler> logoutHandlerProvider;

  public AppModule_ProvideCustomerHttpClientFactory(
      AppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<LogoutHandler> logoutHandlerProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.logoutHandlerProvider = logoutHandlerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call asks every provider again, left to right, so whether the client's dependencies are
    // shared between calls depends on how those providers are scoped, not on this factory.
    return provideCustomerHttpClient(module, loggingInterceptorProvider.get(), appSettingsProvider.get(), logoutHandlerProvider.get());
  }

  public static AppModule_ProvideCustomerHttpClientFactory create(
      AppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<LogoutHandler> logoutHandlerProvider) {
    return new AppModule_ProvideCustomerHttpClientFactory(module, loggingInterceptorProvider, appSettingsProvider, logoutHandlerProvider);
  }

  public static OkHttpClient provideCustomerHttpClient(
      AppModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      AppSettings appSettings,
      LogoutHandler logoutHandler) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerHttpClient(loggingInterceptor, appSettings, logoutHandler));
  }
}
