/*
 * Builds CardTermsViewModel objects for Dagger. get pulls a UserService from the stored provider
 * and passes it to newInstance, which calls the constructor, so each get creates a new view model.
 * create builds the factory from a provider, and newInstance builds a view model with no factory
 * at all.
 */
package at.mineto.xtranet.presentation.screens.employeecard.terms;

import at.mineto.xtranet.business.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CardTermsViewModel_Factory implements Factory<CardTermsViewModel> {
  private final Provider<UserService> userServiceProvider;

  public CardTermsViewModel_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public CardTermsViewModel get() {
    return newInstance(userServiceProvider.get());
  }

  public static CardTermsViewModel_Factory create(Provider<UserService> userServiceProvider) {
    return new CardTermsViewModel_Factory(userServiceProvider);
  }

  public static CardTermsViewModel newInstance(UserService userService) {
    return new CardTermsViewModel(userService);
  }
}
