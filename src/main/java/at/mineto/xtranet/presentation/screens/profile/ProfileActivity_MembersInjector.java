/*
 * Supplies a ProfileActivity with its single dependency, the notification badge repository. The
 * constructor keeps the Provider, and injectMembers fetches one value from it and writes it into
 * the activity's field through the static helper, which can also be called by itself.
 */
package at.mineto.xtranet.presentation.screens.profile;

import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class is created automatically by Dagger 2 compiler.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  public ProfileActivity_MembersInjector(
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider) {
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider) {
    return new ProfileActivity_MembersInjector(notificationBadgeRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // The provider is asked again for each activity injected, so reuse of one repository depends
    // on the binding's scope.
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
  }

  public static void injectNotificationBadgeRepository(
      ProfileActivity instance, NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }
}
