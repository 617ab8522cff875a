/*
 * Implements Dagger's Factory for CreditViewModel. It stores four providers: DataHandler,
 * FinancialDataRepository, UserService and Application. On get(), it calls each provider once and
 * hands the results to the view model constructor. The argument order in newInstance must match
 * the CreditViewModel constructor exactly, since swapping two parameters of different types would
 * stop it compiling. create merely wraps the providers and does no work itself.
 */
package at.mineto.xtranet.features.credit;

import android.app.Application;

import at.mineto.xtranet.business.DataHandler;
import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.repositories.FinancialDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditViewModel_Factory implements Factory<CreditViewModel> {
  private final Provider<DataHandler> dataHandlerProvider;

  private final Provider<FinancialDataRepository> financialDataRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Application> applicationProvider;

  public CreditViewModel_Factory(Provider<DataHandler> dataHandlerProvider,
      Provider<FinancialDataRepository> financialDataRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<Application> applicationProvider) {
    this.dataHandlerProvider = dataHandlerProvider;
    this.financialDataRepositoryProvider = financialDataRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CreditViewModel get() {
    // Every call builds a new CreditViewModel. Whether its dependencies are shared with other
    // objects depends solely on each provider's scoping.
    return newInstance(dataHandlerProvider.get(), financialDataRepositoryProvider.get(), userServiceProvider.get(), applicationProvider.get());
  }

  public static CreditViewModel_Factory create(Provider<DataHandler> dataHandlerProvider,
      Provider<FinancialDataRepository> financialDataRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<Application> applicationProvider) {
    return new CreditViewModel_Factory(dataHandlerProvider, financialDataRepositoryProvider, userServiceProvider, applicationProvider);
  }

  // Lets callers that already hold the four dependencies build the view model without going
  // through providers, for example when constructing it directly.
  public static CreditViewModel newInstance(DataHandler dataHandler,
      FinancialDataRepository financialDataRepository, UserService userService,
      Application application) {
    return new CreditViewModel(dataHandler, financialDataRepository, userService, application);
  }
}
