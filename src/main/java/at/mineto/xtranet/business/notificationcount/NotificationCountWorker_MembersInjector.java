/*
 * Sets the notificationBadgeRepository field on a NotificationCountWorker that already exists,
 * instead of passing the repository to a constructor. The instance method takes the value from the
 * stored provider, and the static method performs the plain field write.
 */
package at.mineto.xtranet.business.notificationcount;

import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class NotificationCountWorker_MembersInjector implements MembersInjector<NotificationCountWorker> {
  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  public NotificationCountWorker_MembersInjector(
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider) {
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
  }

  public static MembersInjector<NotificationCountWorker> create(
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider) {
    return new NotificationCountWorker_MembersInjector(notificationBadgeRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationCountWorker instance) {
    // The provider is asked again on every call, so whether workers share one repository depends
    // on how that provider is scoped.
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
  }

  public static void injectNotificationBadgeRepository(NotificationCountWorker instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    // A direct field write, so the field must stay non-private and reachable from this package.
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }
}
