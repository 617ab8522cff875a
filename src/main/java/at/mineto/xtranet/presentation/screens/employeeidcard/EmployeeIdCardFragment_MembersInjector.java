/*
 * Injects an EmployeeIdCardFragment with its view model factory, progress service and app bar
 * control. injectMembers fetches each value from its stored Provider and passes it on. The first
 * two go straight into fields, while the app bar control goes through the fragment's
 * setAppBarControl method, so any logic in that setter runs during injection. The order is
 * factory, progress service, then app bar control, so the setter runs after both fields are
 * already set.
 */
package at.mineto.xtranet.presentation.screens.employeeidcard;

import androidx.lifecycle.ViewModelProvider;

import at.mineto.xtranet.presentation.components.AppBarControl;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmployeeIdCardFragment_MembersInjector implements MembersInjector<EmployeeIdCardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProgressService> progressServiceProvider;

  private final Provider<AppBarControl> appBarControlProvider;

  public EmployeeIdCardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<AppBarControl> appBarControlProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.progressServiceProvider = progressServiceProvider;
    this.appBarControlProvider = appBarControlProvider;
  }

  public static MembersInjector<EmployeeIdCardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<AppBarControl> appBarControlProvider) {
    return new EmployeeIdCardFragment_MembersInjector(viewModelFactoryProvider, progressServiceProvider, appBarControlProvider);
  }

  @Override
  public void injectMembers(EmployeeIdCardFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
    // Method injection rather than field injection: the value reaches the fragment only through
    // setAppBarControl.
    injectSetAppBarControl(instance, appBarControlProvider.get());
  }

  public static void injectViewModelFactory(EmployeeIdCardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectProgressService(EmployeeIdCardFragment instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  // Calls setAppBarControl instead of assigning a field, so the fragment decides where the control
  // is kept.
  public static void injectSetAppBarControl(EmployeeIdCardFragment instance,
      AppBarControl appBarControl) {
    instance.setAppBarControl(appBarControl);
  }
}
