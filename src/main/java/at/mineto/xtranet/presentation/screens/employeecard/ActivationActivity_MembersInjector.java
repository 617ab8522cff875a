/*
 * Fills five dependency fields of an ActivationActivity: a dialog service, a badge repository, a
 * user service, an error handler and a progress service. The injector keeps one Provider for each
 * dependency. On injectMembers it takes one value from each Provider and passes it to a static
 * inject method that assigns the matching field. The static methods do plain assignments with no
 * checks, so they can be used one at a time.
 */
package at.mineto.xtranet.presentation.screens.employeecard;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;
import at.mineto.xtranet.presentation.components.ErrorHandler;
import at.mineto.xtranet.presentation.viewservices.DialogService;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationActivity_MembersInjector implements MembersInjector<ActivationActivity> {
  /**
   * The Provider fields are final and set only in the constructor, so the sources for injection
   * cannot change after construction.
   */
  private final Provider<DialogService> dialogServiceProvider;

  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ProgressService> progressServiceProvider;

  /**
   * The argument order must match the order create uses: dialog, badge, user, error handler,
   * progress.
   */
  public ActivationActivity_MembersInjector(Provider<DialogService> dialogServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ProgressService> progressServiceProvider) {
    this.dialogServiceProvider = dialogServiceProvider;
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.progressServiceProvider = progressServiceProvider;
  }

  public static MembersInjector<ActivationActivity> create(
      Provider<DialogService> dialogServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ProgressService> progressServiceProvider) {
    return new ActivationActivity_MembersInjector(dialogServiceProvider, notificationBadgeRepositoryProvider, userServiceProvider, errorHandlerProvider, progressServiceProvider);
  }

  /**
   * The Providers are read in declaration order, one get per dependency on every call. If the
   * fourth Provider, for errors, throws, the first three fields are already set and the progress
   * service is not. Calling this twice on one activity replaces all five fields with whatever the
   * Providers return the second time.
   */
  @Override
  public void injectMembers(ActivationActivity instance) {
    injectDialogService(instance, dialogServiceProvider.get());
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
  }

  /**
   * A direct field write with no null check. It needs the activity field to be visible within the
   * package.
   */
  public static void injectDialogService(ActivationActivity instance,
      DialogService dialogService) {
    instance.dialogService = dialogService;
  }

  public static void injectNotificationBadgeRepository(ActivationActivity instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }

  /**
   * The user service is assigned in the same way as the other fields: one plain write, with no
   * copy and no validation.
   */
  public static void injectUserService(ActivationActivity instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * The error handler is stored as given. This class does nothing else with it.
   */
  public static void injectErrorHandler(ActivationActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * The progress service is the last field set by injectMembers.
   */
  public static void injectProgressService(ActivationActivity instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }
}
