/*
 * Fills in the five dependencies of a PrivacyActivity. The constructor only stores one Provider
 * per dependency. injectMembers then asks each provider for a value and passes it to a static
 * helper that assigns the matching field on the activity. All five targets are plain field writes,
 * so those fields cannot be private to PrivacyActivity. The static helpers let a single field be
 * set without building the whole injector.
 */
package at.mineto.xtranet.presentation.screens.privacy;

import at.mineto.xtranet.business.MenuElementService;
import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.presentation.components.ErrorHandler;
import at.mineto.xtranet.presentation.viewservices.DialogService;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class is created automatically by Dagger 2 compiler.
 */
public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  /**
   * Kept unopened and only queried inside injectMembers, once for each activity injected.
   */
  private final Provider<UserService> mUserServiceProvider;

  private final Provider<MenuElementService> mMenuElementServiceProvider;

  private final Provider<DialogService> mDialogServiceProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<ProgressService> progressServiceProvider;

  public PrivacyActivity_MembersInjector(Provider<UserService> mUserServiceProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<ProgressService> progressServiceProvider) {
    this.mUserServiceProvider = mUserServiceProvider;
    this.mMenuElementServiceProvider = mMenuElementServiceProvider;
    this.mDialogServiceProvider = mDialogServiceProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.progressServiceProvider = progressServiceProvider;
  }

  /**
   * Forwards to the constructor without calling any provider, so creating the injector does not
   * resolve any binding.
   */
  public static MembersInjector<PrivacyActivity> create(
      Provider<UserService> mUserServiceProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<ProgressService> progressServiceProvider) {
    return new PrivacyActivity_MembersInjector(
        mUserServiceProvider,
        mMenuElementServiceProvider,
        mDialogServiceProvider,
        mErrorHandlerProvider,
        progressServiceProvider);
  }

  /**
   * Fetches and assigns in a fixed order: user service, menu element service, dialog service,
   * error handler, then progress service. If a provider's get() throws, the fields after it stay
   * unset.
   */
  @Override
  public void injectMembers(PrivacyActivity instance) {
    injectMUserService(instance, mUserServiceProvider.get());
    injectMMenuElementService(instance, mMenuElementServiceProvider.get());
    injectMDialogService(instance, mDialogServiceProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
  }

  public static void injectMUserService(PrivacyActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMMenuElementService(
      PrivacyActivity instance, MenuElementService mMenuElementService) {
    instance.mMenuElementService = mMenuElementService;
  }

  public static void injectMDialogService(PrivacyActivity instance, DialogService mDialogService) {
    instance.mDialogService = mDialogService;
  }

  /**
   * Overwrites whatever the field held, so calling this after injectMembers replaces the error
   * handler for that activity.
   */
  public static void injectMErrorHandler(PrivacyActivity instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectProgressService(
      PrivacyActivity instance, ProgressService progressService) {
    instance.progressService = progressService;
  }
}
