/*
 * Supplies a Retrofit Converter.Factory that the module builds from a Moshi instance. get resolves
 * Moshi through its provider on every call and passes it to provideConverterFactory.
 */
package at.mineto.xtranet.application.injection.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class AppModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final AppModule module;

  private final Provider<Moshi> moshiProvider;

  public AppModule_ProvideConverterFactoryFactory(AppModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(module, moshiProvider.get());
  }

  public static AppModule_ProvideConverterFactoryFactory create(AppModule module,
      Provider<Moshi> moshiProvider) {
    return new AppModule_ProvideConverterFactoryFactory(module, moshiProvider);
  }

  public static Converter.Factory provideConverterFactory(AppModule instance, Moshi moshi) {
    // The not-null check makes a null converter factory fail here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConverterFactory(moshi));
  }
}
