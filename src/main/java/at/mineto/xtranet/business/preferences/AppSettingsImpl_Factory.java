/*
 * Dagger factory that builds a new AppSettingsImpl from a SharedPreferences provider; every get
 * call constructs a fresh object, and newInstance does the same from a plain value.
 */
package at.mineto.xtranet.business.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppSettingsImpl_Factory implements Factory<AppSettingsImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppSettingsImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppSettingsImpl get() {
    // The provider is resolved here rather than in the constructor, so creating the factory does
    // not yet obtain SharedPreferences.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AppSettingsImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppSettingsImpl_Factory(sharedPreferencesProvider);
  }

  public static AppSettingsImpl newInstance(SharedPreferences sharedPreferences) {
    return new AppSettingsImpl(sharedPreferences);
  }
}
