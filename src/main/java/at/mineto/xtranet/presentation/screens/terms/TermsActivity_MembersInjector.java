/*
 * Fills the five injected fields of a TermsActivity. The constructor and create only store
 * providers, and nothing is resolved until injectMembers runs. injectMembers calls get on each
 * provider and hands the result to the matching static inject method in a fixed order. Each static
 * method assigns one field directly and can also be called on its own.
 */
package at.mineto.xtranet.presentation.screens.terms;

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
public final class TermsActivity_MembersInjector implements MembersInjector<TermsActivity> {
  /**
   * Providers rather than instances are kept, so each injectMembers call asks for a value again;
   * whether that value is a new object depends on how the binding is scoped.
   */
  private final Provider<DialogService> mDialogServiceProvider;

  private final Provider<MenuElementService> mMenuElementServiceProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<ProgressService> progressServiceProvider;

  public TermsActivity_MembersInjector(Provider<DialogService> mDialogServiceProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<ProgressService> progressServiceProvider) {
    this.mDialogServiceProvider = mDialogServiceProvider;
    this.mMenuElementServiceProvider = mMenuElementServiceProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.progressServiceProvider = progressServiceProvider;
  }

  /**
   * A static factory with the same effect as the constructor.
   */
  public static MembersInjector<TermsActivity> create(
      Provider<DialogService> mDialogServiceProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<ProgressService> progressServiceProvider) {
    return new TermsActivity_MembersInjector(
        mDialogServiceProvider,
        mMenuElementServiceProvider,
        mUserServiceProvider,
        mErrorHandlerProvider,
        progressServiceProvider);
  }

  /**
   * Injecting the same activity twice overwrites the five fields with whatever the providers
   * return at that time.
   */
  @Override
  public void injectMembers(TermsActivity instance) {
    injectMDialogService(instance, mDialogServiceProvider.get());
    injectMMenuElementService(instance, mMenuElementServiceProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
  }

  /**
   * Assigning directly from this class requires the field to be visible outside TermsActivity, so
   * it cannot be private.
   */
  public static void injectMDialogService(TermsActivity instance, DialogService mDialogService) {
    instance.mDialogService = mDialogService;
  }

  public static void injectMMenuElementService(
      TermsActivity instance, MenuElementService mMenuElementService) {
    instance.mMenuElementService = mMenuElementService;
  }

  public static void injectMUserService(TermsActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMErrorHandler(TermsActivity instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectProgressService(
      TermsActivity instance, ProgressService progressService) {
    instance.progressService = progressService;
  }
}
