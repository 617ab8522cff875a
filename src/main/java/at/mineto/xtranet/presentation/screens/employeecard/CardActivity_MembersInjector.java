/*
 * Gives a CardActivity its user service and notification badge repository. injectMembers takes one
 * value from each of the two stored Providers and passes it to a static method that assigns the
 * field directly.
 */
package at.mineto.xtranet.presentation.screens.employeecard;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardActivity_MembersInjector implements MembersInjector<CardActivity> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  public CardActivity_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider) {
    this.userServiceProvider = userServiceProvider;
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
  }

  public static MembersInjector<CardActivity> create(Provider<UserService> userServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider) {
    return new CardActivity_MembersInjector(userServiceProvider, notificationBadgeRepositoryProvider);
  }

  /**
   * The user service is set before the badge repository. If the first Provider throws, neither
   * field changes.
   */
  @Override
  public void injectMembers(CardActivity instance) {
    injectUserService(instance, userServiceProvider.get());
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the activity field must not be private.
   */
  public static void injectUserService(CardActivity instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * A plain assignment with no null check; a null from the Provider stays null in the activity.
   */
  public static void injectNotificationBadgeRepository(CardActivity instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }
}
