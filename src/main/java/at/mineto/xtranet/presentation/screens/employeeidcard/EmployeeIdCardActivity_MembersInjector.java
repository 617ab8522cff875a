/*
 * Sets the two injected fields of an EmployeeIdCardActivity: its notification badge repository and
 * its menu element service. The constructor or create keeps a Provider for each. injectMembers
 * fetches a value from each provider and passes it to the static inject methods, which assign the
 * activity's fields directly. No view model factory is supplied to this activity here.
 */
package at.mineto.xtranet.presentation.screens.employeeidcard;

import at.mineto.xtranet.business.MenuElementService;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmployeeIdCardActivity_MembersInjector implements MembersInjector<EmployeeIdCardActivity> {
  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  private final Provider<MenuElementService> menuElementServiceProvider;

  public EmployeeIdCardActivity_MembersInjector(
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<MenuElementService> menuElementServiceProvider) {
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
    this.menuElementServiceProvider = menuElementServiceProvider;
  }

  public static MembersInjector<EmployeeIdCardActivity> create(
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<MenuElementService> menuElementServiceProvider) {
    return new EmployeeIdCardActivity_MembersInjector(notificationBadgeRepositoryProvider, menuElementServiceProvider);
  }

  @Override
  public void injectMembers(EmployeeIdCardActivity instance) {
    // Each provider is resolved only at this moment, and whatever it returns, null included, is
    // stored as is.
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
    injectMenuElementService(instance, menuElementServiceProvider.get());
  }

  public static void injectNotificationBadgeRepository(EmployeeIdCardActivity instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }

  public static void injectMenuElementService(EmployeeIdCardActivity instance,
      MenuElementService menuElementService) {
    // Direct field write, so calling this after injectMembers replaces the injected value.
    instance.menuElementService = menuElementService;
  }
}
