/*
 * Fills five dependency fields of a FinancialDataActivity: user service, badge repository,
 * view-model factory, progress service and credential vault. Each comes from its own Provider,
 * held since construction. injectMembers reads the Providers in that order and hands each value to
 * a static method that assigns the field directly, with no validation. The view-model factory is
 * set third, so it is present once injection finishes but not while the first two fields are being
 * set.
 */
package at.mineto.xtranet.presentation.screens.employeecard;

import androidx.lifecycle.ViewModelProvider;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type parameter ties this injector to FinancialDataActivity; its static methods accept only
 * that activity type.
 */
public final class FinancialDataActivity_MembersInjector implements MembersInjector<FinancialDataActivity> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProgressService> progressServiceProvider;

  private final Provider<CredentialVault> credentialVaultProvider;

  /**
   * The argument order is shared with create and with the order fields are injected in.
   */
  public FinancialDataActivity_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<CredentialVault> credentialVaultProvider) {
    this.userServiceProvider = userServiceProvider;
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.progressServiceProvider = progressServiceProvider;
    this.credentialVaultProvider = credentialVaultProvider;
  }

  public static MembersInjector<FinancialDataActivity> create(
      Provider<UserService> userServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<CredentialVault> credentialVaultProvider) {
    return new FinancialDataActivity_MembersInjector(userServiceProvider, notificationBadgeRepositoryProvider, viewModelFactoryProvider, progressServiceProvider, credentialVaultProvider);
  }

  /**
   * One get per Provider on every call. A failure in any Provider leaves the earlier fields set
   * and the later ones untouched. With the vault set last, a failing vault Provider still leaves
   * the other four fields assigned.
   */
  @Override
  public void injectMembers(FinancialDataActivity instance) {
    injectUserService(instance, userServiceProvider.get());
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
    injectCredentialVault(instance, credentialVaultProvider.get());
  }

  /**
   * A direct assignment; the activity's field must not be private.
   */
  public static void injectUserService(FinancialDataActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectNotificationBadgeRepository(FinancialDataActivity instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }

  /**
   * Stores the factory only. No view model is created here.
   */
  public static void injectViewModelFactory(FinancialDataActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectProgressService(FinancialDataActivity instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  /**
   * The credential vault is passed through unchanged and is the last field injectMembers sets.
   */
  public static void injectCredentialVault(FinancialDataActivity instance,
      CredentialVault credentialVault) {
    instance.credentialVault = credentialVault;
  }
}
