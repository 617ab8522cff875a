/*
 * Sets the notification badge repository and the data repository on a WebActivity from two
 * providers, resolving both only when injectMembers runs.
 */
package at.mineto.xtranet.presentation.screens.web;

import at.mineto.xtranet.business.repositories.DataRepository;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class is created automatically by Dagger 2 compiler.
 */
public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public WebActivity_MembersInjector(
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  /**
   * A static factory with the same effect as the constructor.
   */
  public static MembersInjector<WebActivity> create(
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new WebActivity_MembersInjector(notificationBadgeRepositoryProvider, dataRepositoryProvider);
  }

  /**
   * The badge repository is assigned before the data repository, and each provider is asked once
   * per call.
   */
  @Override
  public void injectMembers(WebActivity instance) {
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectNotificationBadgeRepository(
      WebActivity instance, NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }

  /**
   * Assigns the field directly, so the field must be visible from this class.
   */
  public static void injectDataRepository(WebActivity instance, DataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
