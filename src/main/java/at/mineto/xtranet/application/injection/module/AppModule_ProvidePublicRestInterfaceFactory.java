/*
 * Produces the PublicRestInterface for Dagger by passing a Retrofit Converter.Factory and an
 * OkHttpClient from their providers to AppModule.providePublicRestInterface. The OkHttpClient is
 * whatever the supplied provider yields. The interface becomes the first argument of the
 * RestClient factory in this package.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.data.rest.restinterface.PublicRestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class AppModule_ProvidePublicRestInterfaceFactory implements Factory<PublicRestInterface> {
  private final AppModule module;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvidePublicRestInterfaceFactory(
      AppModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PublicRestInterface get() {
    // Resolves the converter factory and then the client on each call, with no caching in this
    // factory.
    return providePublicRestInterface(module, converterFactoryProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvidePublicRestInterfaceFactory create(
      AppModule module,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvidePublicRestInterfaceFactory(module, converterFactoryProvider, clientProvider);
  }

  public static PublicRestInterface providePublicRestInterface(
      AppModule instance,
      Converter.Factory converterFactory,
      OkHttpClient client) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePublicRestInterface(converterFactory, client));
  }
}
