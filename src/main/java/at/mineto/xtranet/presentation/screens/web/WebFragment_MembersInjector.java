/*
 * Injects eleven dependencies into a WebFragment: nine by assigning fields directly, and the last
 * two, the app bar and menu controls, through setter methods. The constructor and create only
 * store the providers. injectMembers resolves each one with get and passes the value to its static
 * inject method, always doing the fields first and the setters last. The static methods can also
 * be used one at a time to set a single member.
 */
package at.mineto.xtranet.presentation.screens.web;

import androidx.lifecycle.ViewModelProvider;

import at.mineto.xtranet.business.MenuElementService;
import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.repositories.DataRepository;
import at.mineto.xtranet.business.repositories.DeviceInfoRepository;
import at.mineto.xtranet.business.repositories.HardwareRepository;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;
import at.mineto.xtranet.presentation.components.AppBarControl;
import at.mineto.xtranet.presentation.components.MenuControl;
import at.mineto.xtranet.presentation.viewservices.DialogService;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings, as well as warnings about using Kotlin internal
 * members from Java, in this class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  // Every dependency is held as a Provider, so nothing is created or looked up before
  // injectMembers runs.
  private final Provider<UserService> mUserServiceProvider;

  private final Provider<MenuElementService> mMenuElementServiceProvider;

  private final Provider<DialogService> mDialogServiceProvider;

  private final Provider<ProgressService> progressServiceProvider;

  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  private final Provider<HardwareRepository> hardwareRepositoryProvider;

  private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Only a Provider of AppBarControl is kept, so the object that implements it is decided by the
  // binding, not here.
  private final Provider<AppBarControl> appBarControlProvider;

  private final Provider<MenuControl> mMenuControlProvider;

  // Stores the eleven providers unchanged; no get call happens here.
  public WebFragment_MembersInjector(Provider<UserService> mUserServiceProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<HardwareRepository> hardwareRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppBarControl> appBarControlProvider, Provider<MenuControl> mMenuControlProvider) {
    this.mUserServiceProvider = mUserServiceProvider;
    this.mMenuElementServiceProvider = mMenuElementServiceProvider;
    this.mDialogServiceProvider = mDialogServiceProvider;
    this.progressServiceProvider = progressServiceProvider;
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
    this.hardwareRepositoryProvider = hardwareRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appBarControlProvider = appBarControlProvider;
    this.mMenuControlProvider = mMenuControlProvider;
  }

  // A static factory with the same effect as the constructor, taking the providers in the same
  // order.
  public static MembersInjector<WebFragment> create(Provider<UserService> mUserServiceProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<HardwareRepository> hardwareRepositoryProvider,
      Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppBarControl> appBarControlProvider, Provider<MenuControl> mMenuControlProvider) {
    return new WebFragment_MembersInjector(mUserServiceProvider, mMenuElementServiceProvider, mDialogServiceProvider, progressServiceProvider, notificationBadgeRepositoryProvider, hardwareRepositoryProvider, deviceInfoRepositoryProvider, dataRepositoryProvider, viewModelFactoryProvider, appBarControlProvider, mMenuControlProvider);
  }

  // Each provider is asked exactly once per call, and calling this again on the same fragment
  // replaces every member with fresh provider results. The two setter-based members are assigned
  // last.
  @Override
  public void injectMembers(WebFragment instance) {
    injectMUserService(instance, mUserServiceProvider.get());
    injectMMenuElementService(instance, mMenuElementServiceProvider.get());
    injectMDialogService(instance, mDialogServiceProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
    injectHardwareRepository(instance, hardwareRepositoryProvider.get());
    injectDeviceInfoRepository(instance, deviceInfoRepositoryProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSetAppBarControl(instance, appBarControlProvider.get());
    injectSetMMenuControl(instance, mMenuControlProvider.get());
  }

  public static void injectMUserService(WebFragment instance, UserService mUserService) {
    // Plain field assignment, so the field must be visible from this class and no code in
    // WebFragment runs when it changes.
    instance.mUserService = mUserService;
  }

  public static void injectMMenuElementService(WebFragment instance,
      MenuElementService mMenuElementService) {
    instance.mMenuElementService = mMenuElementService;
  }

  public static void injectMDialogService(WebFragment instance, DialogService mDialogService) {
    instance.mDialogService = mDialogService;
  }

  public static void injectProgressService(WebFragment instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  public static void injectNotificationBadgeRepository(WebFragment instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }

  public static void injectHardwareRepository(WebFragment instance,
      HardwareRepository hardwareRepository) {
    // HardwareRepository is the same type whose scanResult the barcode scanner view model writes
    // into.
    instance.hardwareRepository = hardwareRepository;
  }

  public static void injectDeviceInfoRepository(WebFragment instance,
      DeviceInfoRepository deviceInfoRepository) {
    instance.deviceInfoRepository = deviceInfoRepository;
  }

  public static void injectDataRepository(WebFragment instance, DataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectViewModelFactory(WebFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Only the factory is stored; no view model is created during injection.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSetAppBarControl(WebFragment instance, AppBarControl appBarControl) {
    // Goes through setAppBarControl instead of a field, so any logic in that setter runs during
    // injection.
    instance.setAppBarControl(appBarControl);
  }

  public static void injectSetMMenuControl(WebFragment instance, MenuControl mMenuControl) {
    // Assigns the menu control through setMMenuControl in the same way.
    instance.setMMenuControl(mMenuControl);
  }
}
