/*
 * Fills the three dependency fields of a BarcodeScannerActivity. The constructor or create stores
 * one Provider for each dependency. injectMembers then asks each Provider for a value and passes
 * it to the matching static inject method, which writes it straight into the activity. Each static
 * method can also be called on its own to set a single field.
 */
package at.mineto.xtranet.presentation.screens.barcodescanner;

import androidx.lifecycle.ViewModelProvider;

import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;
import at.mineto.xtranet.presentation.viewservices.DialogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeScannerActivity_MembersInjector implements MembersInjector<BarcodeScannerActivity> {
  /**
   * Each Provider is kept for the life of this injector and is asked for a value again on every
   * injectMembers call.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DialogService> mDialogServiceProvider;

  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  public BarcodeScannerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mDialogServiceProvider = mDialogServiceProvider;
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
  }

  public static MembersInjector<BarcodeScannerActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider) {
    // create only wraps the constructor, so both ways of building the injector give the same
    // behaviour.
    return new BarcodeScannerActivity_MembersInjector(viewModelFactoryProvider, mDialogServiceProvider, notificationBadgeRepositoryProvider);
  }

  /**
   * Fields are set in a fixed order: the view-model factory first, then the dialog service, then
   * the badge repository. A Provider that throws stops the sequence and leaves the later fields
   * unset. Nothing here checks for null, so a Provider that returns null leaves that field null.
   */
  @Override
  public void injectMembers(BarcodeScannerActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMDialogService(instance, mDialogServiceProvider.get());
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter. This compiles only while the
   * activity's field is not private, since this class reaches it from the same package.
   */
  public static void injectViewModelFactory(BarcodeScannerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMDialogService(BarcodeScannerActivity instance,
      DialogService mDialogService) {
    instance.mDialogService = mDialogService;
  }

  public static void injectNotificationBadgeRepository(BarcodeScannerActivity instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }
}
