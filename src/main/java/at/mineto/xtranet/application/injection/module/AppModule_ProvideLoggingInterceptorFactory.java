/*
 * Hands Dagger the HttpLoggingInterceptor built by AppModule; get() goes through the static
 * provideLoggingInterceptor, which asks the module on every call.
 */
package at.mineto.xtranet.application.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the HTTP logging interceptor shared by all OkHttp clients.
 */
public final class AppModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public AppModule_ProvideLoggingInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static AppModule_ProvideLoggingInterceptorFactory create(AppModule module) {
    return new AppModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(AppModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
