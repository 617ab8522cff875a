/*
 * Fills the dependency fields of an MAppApplication from eight Dagger providers. The container
 * builds the injector through create with one provider per field, then calls injectMembers on the
 * application object. injectMembers asks each provider for a value in a fixed order and hands it
 * to the matching static inject method. Each static method writes one field directly, so it can
 * also be called alone to set a single dependency without any provider.
 */
package at.mineto.xtranet.application;

import at.mineto.xtranet.business.DataHandler;
import at.mineto.xtranet.business.LogoutHandler;
import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.repositories.DataRepository;
import at.mineto.xtranet.business.repositories.EasterGameRepository;
import at.mineto.xtranet.business.repositories.XmasGameRepository;
import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds only the providers and caches no values, so every injectMembers call asks each provider
 * again. Whether the objects it gets are new or shared depends on how each provider is bound.
 */
public final class MAppApplication_MembersInjector implements MembersInjector<MAppApplication> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<EasterGameRepository> easterGameRepositoryProvider;

  private final Provider<XmasGameRepository> xmasGameRepositoryProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<DataHandler> dataHandlerProvider;

  private final Provider<LogoutHandler> logoutHandlerProvider;

  /**
   * Stores the providers without calling any of them, so building the injector creates no
   * dependency yet.
   */
  public MAppApplication_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<DataHandler> dataHandlerProvider,
      Provider<LogoutHandler> logoutHandlerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.easterGameRepositoryProvider = easterGameRepositoryProvider;
    this.xmasGameRepositoryProvider = xmasGameRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.dataHandlerProvider = dataHandlerProvider;
    this.logoutHandlerProvider = logoutHandlerProvider;
  }

  public static MembersInjector<MAppApplication> create(Provider<UserService> userServiceProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<DataHandler> dataHandlerProvider,
      Provider<LogoutHandler> logoutHandlerProvider) {
    return new MAppApplication_MembersInjector(userServiceProvider, appLifecycleObserverProvider, dataRepositoryProvider, easterGameRepositoryProvider, xmasGameRepositoryProvider, applicationScopeProvider, dataHandlerProvider, logoutHandlerProvider);
  }

  /**
   * Runs the eight get calls one at a time, each right before its assignment. If a provider
   * throws, the fields assigned before it stay set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(MAppApplication instance) {
    injectUserService(instance, userServiceProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectEasterGameRepository(instance, easterGameRepositoryProvider.get());
    injectXmasGameRepository(instance, xmasGameRepositoryProvider.get());
    injectApplicationScope(instance, applicationScopeProvider.get());
    injectDataHandler(instance, dataHandlerProvider.get());
    injectLogoutHandler(instance, logoutHandlerProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so the field on MAppApplication must
   * be visible from this package; every inject method below does the same.
   */
  public static void injectUserService(MAppApplication instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAppLifecycleObserver(MAppApplication instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectDataRepository(MAppApplication instance,
      DataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectEasterGameRepository(MAppApplication instance,
      EasterGameRepository easterGameRepository) {
    instance.easterGameRepository = easterGameRepository;
  }

  public static void injectXmasGameRepository(MAppApplication instance,
      XmasGameRepository xmasGameRepository) {
    instance.xmasGameRepository = xmasGameRepository;
  }

  /**
   * The coroutine scope is injected like any other dependency; this class neither creates nor
   * cancels it.
   */
  public static void injectApplicationScope(MAppApplication instance,
      CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }

  public static void injectDataHandler(MAppApplication instance, DataHandler dataHandler) {
    instance.dataHandler = dataHandler;
  }

  public static void injectLogoutHandler(MAppApplication instance, LogoutHandler logoutHandler) {
    instance.logoutHandler = logoutHandler;
  }
}
