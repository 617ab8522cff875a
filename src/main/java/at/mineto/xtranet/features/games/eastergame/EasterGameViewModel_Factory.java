/*
 * Implements Dagger's Factory for EasterGameViewModel. It holds providers for the
 * EasterGameRepository and the DialogService, and each get() asks both once and passes the results
 * to the constructor in that order. create only wraps the providers. newInstance builds the view
 * model directly from ready values.
 */
package at.mineto.xtranet.features.games.eastergame;

import at.mineto.xtranet.business.repositories.EasterGameRepository;
import at.mineto.xtranet.presentation.viewservices.DialogService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EasterGameViewModel_Factory implements Factory<EasterGameViewModel> {
  private final Provider<EasterGameRepository> easterGameRepositoryProvider;

  private final Provider<DialogService> dialogServiceProvider;

  public EasterGameViewModel_Factory(Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<DialogService> dialogServiceProvider) {
    this.easterGameRepositoryProvider = easterGameRepositoryProvider;
    this.dialogServiceProvider = dialogServiceProvider;
  }

  @Override
  public EasterGameViewModel get() {
    // A fresh view model per call; the dependencies it receives are shared only if their providers
    // are scoped.
    return newInstance(easterGameRepositoryProvider.get(), dialogServiceProvider.get());
  }

  public static EasterGameViewModel_Factory create(
      Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<DialogService> dialogServiceProvider) {
    return new EasterGameViewModel_Factory(easterGameRepositoryProvider, dialogServiceProvider);
  }

  public static EasterGameViewModel newInstance(EasterGameRepository easterGameRepository,
      DialogService dialogService) {
    return new EasterGameViewModel(easterGameRepository, dialogService);
  }
}
