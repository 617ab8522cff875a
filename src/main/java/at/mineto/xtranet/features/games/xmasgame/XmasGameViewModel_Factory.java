/*
 * Implements Dagger's Factory for XmasGameViewModel with the same shape as the Easter one. get()
 * asks the XmasGameRepository and DialogService providers once each and passes the results to the
 * constructor in that order. create wraps the providers, and newInstance builds directly from
 * ready values.
 */
package at.mineto.xtranet.features.games.xmasgame;

import at.mineto.xtranet.business.repositories.XmasGameRepository;
import at.mineto.xtranet.presentation.viewservices.DialogService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class XmasGameViewModel_Factory implements Factory<XmasGameViewModel> {
  private final Provider<XmasGameRepository> xmasGameRepositoryProvider;

  private final Provider<DialogService> dialogServiceProvider;

  public XmasGameViewModel_Factory(Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<DialogService> dialogServiceProvider) {
    this.xmasGameRepositoryProvider = xmasGameRepositoryProvider;
    this.dialogServiceProvider = dialogServiceProvider;
  }

  @Override
  public XmasGameViewModel get() {
    // Each call yields a new view model; the repository and dialog service are shared only if
    // their providers are scoped.
    return newInstance(xmasGameRepositoryProvider.get(), dialogServiceProvider.get());
  }

  public static XmasGameViewModel_Factory create(
      Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<DialogService> dialogServiceProvider) {
    return new XmasGameViewModel_Factory(xmasGameRepositoryProvider, dialogServiceProvider);
  }

  public static XmasGameViewModel newInstance(XmasGameRepository xmasGameRepository,
      DialogService dialogService) {
    return new XmasGameViewModel(xmasGameRepository, dialogService);
  }
}
