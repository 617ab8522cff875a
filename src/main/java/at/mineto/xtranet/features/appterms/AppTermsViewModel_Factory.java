/*
 * Implements Dagger's Factory for AppTermsViewModel. get() pulls a DataHandler and an AppSettings
 * from the stored providers and passes them, in that order, to the view model constructor.
 * newInstance builds one from values already at hand, and create only wraps providers, so each
 * get() returns a new view model.
 */
package at.mineto.xtranet.features.appterms;

import at.mineto.xtranet.business.DataHandler;
import at.mineto.xtranet.business.preferences.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppTermsViewModel_Factory implements Factory<AppTermsViewModel> {
  private final Provider<DataHandler> dataHandlerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public AppTermsViewModel_Factory(Provider<DataHandler> dataHandlerProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.dataHandlerProvider = dataHandlerProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AppTermsViewModel get() {
    // Each call invokes both providers and constructs a fresh view model; nothing is cached here.
    return newInstance(dataHandlerProvider.get(), appSettingsProvider.get());
  }

  public static AppTermsViewModel_Factory create(Provider<DataHandler> dataHandlerProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new AppTermsViewModel_Factory(dataHandlerProvider, appSettingsProvider);
  }

  public static AppTermsViewModel newInstance(DataHandler dataHandler, AppSettings appSettings) {
    return new AppTermsViewModel(dataHandler, appSettings);
  }
}
