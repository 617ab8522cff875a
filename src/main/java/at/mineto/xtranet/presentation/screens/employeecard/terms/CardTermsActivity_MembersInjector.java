/*
 * Fills the four injected fields of a CardTermsActivity from Dagger providers. The constructor or
 * create keeps one Provider per dependency, and injectMembers asks each provider for a value and
 * hands it to the matching static setter. The static inject methods write straight into the
 * activity's fields, so other code can also set a single dependency without building this
 * injector. Fields are set in a fixed order: view model factory, badge repository, progress
 * service, then error handler. Nothing checks for null, so a provider that returns null leaves
 * that field null.
 */
package at.mineto.xtranet.presentation.screens.employeecard.terms;

import androidx.lifecycle.ViewModelProvider;

import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;
import at.mineto.xtranet.presentation.components.ErrorHandler;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CardTermsActivity_MembersInjector implements MembersInjector<CardTermsActivity> {
  // Holds providers, not instances, and every injectMembers call asks each provider again, so
  // whether two activities share one object depends on how the provider is scoped.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  private final Provider<ProgressService> progressServiceProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public CardTermsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
    this.progressServiceProvider = progressServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  // Static entry point that builds the same injector as the constructor, typed as the
  // MembersInjector interface.
  public static MembersInjector<CardTermsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CardTermsActivity_MembersInjector(viewModelFactoryProvider, notificationBadgeRepositoryProvider, progressServiceProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(CardTermsActivity instance) {
    // Each get() runs here, at injection time, rather than when the injector is built, so the
    // injector can exist before the objects it supplies.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectViewModelFactory(CardTermsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field assignment, so the activity's field must not be private.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNotificationBadgeRepository(CardTermsActivity instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }

  public static void injectProgressService(CardTermsActivity instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  public static void injectErrorHandler(CardTermsActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
