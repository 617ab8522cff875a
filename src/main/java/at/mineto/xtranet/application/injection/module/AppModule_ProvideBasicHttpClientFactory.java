/*
 * Supplies an OkHttpClient from the module's provideBasicHttpClient, which takes only a logging
 * interceptor. get resolves the interceptor on each call and forwards it through the static
 * helper.
 */
package at.mineto.xtranet.application.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideBasicHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public AppModule_ProvideBasicHttpClientFactory(AppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get resolves the interceptor and calls the module again. Whether repeated calls share
    // one client depends on the module method and on how this binding is scoped.
    return provideBasicHttpClient(module, loggingInterceptorProvider.get());
  }

  public static AppModule_ProvideBasicHttpClientFactory create(AppModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new AppModule_ProvideBasicHttpClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient provideBasicHttpClient(AppModule instance,
      HttpLoggingInterceptor loggingInterceptor) {
    // The not-null check throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBasicHttpClient(loggingInterceptor));
  }
}
