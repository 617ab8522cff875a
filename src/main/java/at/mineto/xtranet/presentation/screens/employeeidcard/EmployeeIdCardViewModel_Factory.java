/*
 * Creates EmployeeIdCardViewModel objects: get reads a UserService from the stored provider and
 * hands it to newInstance, which invokes the constructor. Every get builds a fresh view model.
 * create builds the factory from a provider, and newInstance builds a view model without any
 * factory.
 */
package at.mineto.xtranet.presentation.screens.employeeidcard;

import at.mineto.xtranet.business.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmployeeIdCardViewModel_Factory implements Factory<EmployeeIdCardViewModel> {
  private final Provider<UserService> userServiceProvider;

  public EmployeeIdCardViewModel_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public EmployeeIdCardViewModel get() {
    return newInstance(userServiceProvider.get());
  }

  public static EmployeeIdCardViewModel_Factory create(Provider<UserService> userServiceProvider) {
    return new EmployeeIdCardViewModel_Factory(userServiceProvider);
  }

  public static EmployeeIdCardViewModel newInstance(UserService userService) {
    return new EmployeeIdCardViewModel(userService);
  }
}
