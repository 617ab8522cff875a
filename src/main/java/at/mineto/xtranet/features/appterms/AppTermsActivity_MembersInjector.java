/*
 * Implements Dagger's MembersInjector for AppTermsActivity. Its one job is to assign a
 * ViewModelProvider.Factory to the activity's viewModelFactory field, so that the field is set
 * before the activity uses it to build its view model.
 */
package at.mineto.xtranet.features.appterms;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppTermsActivity_MembersInjector implements MembersInjector<AppTermsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppTermsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppTermsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppTermsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppTermsActivity instance) {
    // The provider is asked anew on each call, so a recreated activity gets whatever instance the
    // provider's scoping yields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AppTermsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
