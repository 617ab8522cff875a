/*
 * Dagger factory for NotificationBadgeRepositoryImpl, which has the widest set of dependencies
 * among these factories: the Application, the UserService, DataStorage, AppSettings and an
 * AppLifecycleObserver. The constructor only keeps the five providers. get resolves all five in
 * constructor order and passes them to the static newInstance, which calls the repository
 * constructor. No instance is cached here, so each get call creates a new repository. The same
 * repository type is what NotificationCountWorker_MembersInjector places into a worker through its
 * provider.
 */
package at.mineto.xtranet.business.repositories;

import android.app.Application;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.preferences.AppSettings;
import at.mineto.xtranet.data.database.DataStorage;
import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class NotificationBadgeRepositoryImpl_Factory implements Factory<NotificationBadgeRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  public NotificationBadgeRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<UserService> userServiceProvider, Provider<DataStorage> dataStorageProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    this.applicationProvider = applicationProvider;
    this.userServiceProvider = userServiceProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
  }

  @Override
  public NotificationBadgeRepositoryImpl get() {
    // All five providers are resolved on each call; if one of them throws, no repository is
    // created.
    return newInstance(applicationProvider.get(), userServiceProvider.get(), dataStorageProvider.get(), appSettingsProvider.get(), appLifecycleObserverProvider.get());
  }

  public static NotificationBadgeRepositoryImpl_Factory create(
      Provider<Application> applicationProvider, Provider<UserService> userServiceProvider,
      Provider<DataStorage> dataStorageProvider, Provider<AppSettings> appSettingsProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider) {
    // Equivalent to the public constructor; the providers are passed through in the same order.
    return new NotificationBadgeRepositoryImpl_Factory(applicationProvider, userServiceProvider, dataStorageProvider, appSettingsProvider, appLifecycleObserverProvider);
  }

  public static NotificationBadgeRepositoryImpl newInstance(Application application,
      UserService userService, DataStorage dataStorage, AppSettings appSettings,
      AppLifecycleObserver appLifecycleObserver) {
    // Takes plain values, so the repository can be built without providers; the parameter order
    // must match the repository constructor.
    return new NotificationBadgeRepositoryImpl(application, userService, dataStorage, appSettings, appLifecycleObserver);
  }
}
