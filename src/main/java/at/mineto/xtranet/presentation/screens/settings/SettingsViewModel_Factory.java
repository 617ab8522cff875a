/*
 * Builds SettingsViewModel objects for the dependency graph. The constructor keeps five Providers,
 * and each get() call draws one value from every provider and passes them to newInstance, which
 * calls the view model's constructor. Nothing is cached, so every get() returns a new view model.
 */
package at.mineto.xtranet.presentation.screens.settings;

import android.app.Application;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.repositories.DeviceInfoRepository;
import at.mineto.xtranet.business.usecases.DeleteAppDataUseCase;
import at.mineto.xtranet.presentation.viewservices.DialogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<DeleteAppDataUseCase> deleteAppDataUseCaseProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DialogService> dialogServiceProvider,
      Provider<DeleteAppDataUseCase> deleteAppDataUseCaseProvider,
      Provider<UserService> userServiceProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dialogServiceProvider = dialogServiceProvider;
    this.deleteAppDataUseCaseProvider = deleteAppDataUseCaseProvider;
    this.userServiceProvider = userServiceProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order:
    // application, dialog service, delete-app-data use case, user service, then device info
    // repository.
    return newInstance(applicationProvider.get(), dialogServiceProvider.get(), deleteAppDataUseCaseProvider.get(), userServiceProvider.get(), deviceInfoRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is fetched until get() is called.
   */
  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DialogService> dialogServiceProvider,
      Provider<DeleteAppDataUseCase> deleteAppDataUseCaseProvider,
      Provider<UserService> userServiceProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider) {
    return new SettingsViewModel_Factory(applicationProvider, dialogServiceProvider, deleteAppDataUseCaseProvider, userServiceProvider, deviceInfoRepositoryProvider);
  }

  /**
   * Static, so a view model can be built from dependencies that are already resolved, without any
   * providers. The arguments are passed to the SettingsViewModel constructor in the same order.
   */
  public static SettingsViewModel newInstance(Application application, DialogService dialogService,
      DeleteAppDataUseCase deleteAppDataUseCase, UserService userService,
      DeviceInfoRepository deviceInfoRepository) {
    return new SettingsViewModel(application, dialogService, deleteAppDataUseCase, userService, deviceInfoRepository);
  }
}
