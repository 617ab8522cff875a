/*
 * Builds GroupSelectionViewModel objects from an Application and a DataRepository. get resolves
 * both providers, application first, and passes them to newInstance, which calls the two-argument
 * constructor in that order. create wraps the providers in a new factory. Each get yields a new
 * view model, while whether the Application and repository are shared depends on how their
 * providers are scoped.
 */
package at.mineto.xtranet.presentation.screens.hafigram;

import android.app.Application;

import at.mineto.xtranet.business.repositories.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GroupSelectionViewModel_Factory implements Factory<GroupSelectionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  public GroupSelectionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public GroupSelectionViewModel get() {
    return newInstance(applicationProvider.get(), dataRepositoryProvider.get());
  }

  public static GroupSelectionViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DataRepository> dataRepositoryProvider) {
    return new GroupSelectionViewModel_Factory(applicationProvider, dataRepositoryProvider);
  }

  public static GroupSelectionViewModel newInstance(Application application,
      DataRepository dataRepository) {
    return new GroupSelectionViewModel(application, dataRepository);
  }
}
