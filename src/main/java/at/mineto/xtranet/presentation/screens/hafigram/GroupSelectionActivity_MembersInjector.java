/*
 * Supplies a GroupSelectionActivity with its view model factory, notification badge repository and
 * data repository. The constructor or create keeps a Provider for each. injectMembers resolves
 * them in that order and hands each value to a static method that writes the activity's field
 * directly. The static methods can also be called alone to set one field without building the
 * injector.
 */
package at.mineto.xtranet.presentation.screens.hafigram;

import androidx.lifecycle.ViewModelProvider;

import at.mineto.xtranet.business.repositories.DataRepository;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupSelectionActivity_MembersInjector implements MembersInjector<GroupSelectionActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  // GroupSelectionViewModel_Factory also passes a DataRepository to the view model's constructor.
  // Whether the activity and its view model share one instance depends on how the provider is
  // scoped, not on this class.
  private final Provider<DataRepository> dataRepositoryProvider;

  public GroupSelectionActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<GroupSelectionActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new GroupSelectionActivity_MembersInjector(viewModelFactoryProvider, notificationBadgeRepositoryProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(GroupSelectionActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
    // Resolved last, after the factory and badge repository fields are already set; a null from
    // the provider is stored unchanged.
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectViewModelFactory(GroupSelectionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNotificationBadgeRepository(GroupSelectionActivity instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }

  public static void injectDataRepository(GroupSelectionActivity instance,
      DataRepository dataRepository) {
    // Direct field write, so the activity's field must not be private and a later call overwrites
    // the injected value.
    instance.dataRepository = dataRepository;
  }
}
