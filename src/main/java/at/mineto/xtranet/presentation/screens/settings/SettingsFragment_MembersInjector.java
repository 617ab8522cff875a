/*
 * Fills in the six dependencies of a SettingsFragment, including a ViewModelProvider.Factory. The
 * constructor stores the providers, and injectMembers asks each one for a value and passes it to a
 * static helper. Five helpers assign fields directly, so those fields cannot be private to
 * SettingsFragment. The app bar control is handed over through the fragment's setAppBarControl
 * method instead. Each helper can be used on its own to set one dependency.
 */
package at.mineto.xtranet.presentation.screens.settings;

import androidx.lifecycle.ViewModelProvider;

import at.mineto.xtranet.business.MenuElementService;
import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.presentation.components.AppBarControl;
import at.mineto.xtranet.presentation.viewservices.DialogService;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class is created automatically by Dagger 2 compiler.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Supplies the factory object itself, not a view model. The fragment only receives the factory,
   * and no view model is created during injection.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MenuElementService> mMenuElementServiceProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<DialogService> mDialogServiceProvider;

  private final Provider<ProgressService> progressServiceProvider;

  private final Provider<AppBarControl> appBarControlProvider;

  public SettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<AppBarControl> appBarControlProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mMenuElementServiceProvider = mMenuElementServiceProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.mDialogServiceProvider = mDialogServiceProvider;
    this.progressServiceProvider = progressServiceProvider;
    this.appBarControlProvider = appBarControlProvider;
  }

  /**
   * Only forwards the six providers to the constructor, so none is queried until injectMembers
   * runs.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<AppBarControl> appBarControlProvider) {
    return new SettingsFragment_MembersInjector(
        viewModelFactoryProvider,
        mMenuElementServiceProvider,
        mUserServiceProvider,
        mDialogServiceProvider,
        progressServiceProvider,
        appBarControlProvider);
  }

  /**
   * The view model factory is set first and the app bar control last, so when setAppBarControl
   * runs, every field written here is already in place. If a provider throws, the members after it
   * are left unset.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMMenuElementService(instance, mMenuElementServiceProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    injectMDialogService(instance, mDialogServiceProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
    injectSetAppBarControl(instance, appBarControlProvider.get());
  }

  public static void injectViewModelFactory(
      SettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMMenuElementService(
      SettingsFragment instance, MenuElementService mMenuElementService) {
    instance.mMenuElementService = mMenuElementService;
  }

  public static void injectMUserService(SettingsFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMDialogService(
      SettingsFragment instance, DialogService mDialogService) {
    instance.mDialogService = mDialogService;
  }

  public static void injectProgressService(
      SettingsFragment instance, ProgressService progressService) {
    instance.progressService = progressService;
  }

  /**
   * Calls a setter instead of writing a field, so whatever the fragment does in setAppBarControl
   * happens as part of injection.
   */
  public static void injectSetAppBarControl(
      SettingsFragment instance, AppBarControl appBarControl) {
    instance.setAppBarControl(appBarControl);
  }
}
