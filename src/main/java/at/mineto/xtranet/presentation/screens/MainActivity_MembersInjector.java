/*
 * Fills the dependency fields of a MainActivity from fifteen providers. The providers are passed
 * in once, through create or the constructor, and kept in final fields. Each injectMembers call
 * then asks every provider for a value with get and writes it directly into the matching field of
 * the given activity, through one of the static inject methods. Values are fetched at injection
 * time, not when the injector is built, so the activity receives whatever the providers return at
 * that moment.
 */
package at.mineto.xtranet.presentation.screens;

import at.mineto.xtranet.business.MenuElementService;
import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.preferences.AppSettings;
import at.mineto.xtranet.business.repositories.EasterGameRepository;
import at.mineto.xtranet.business.repositories.InAppReviewRepository;
import at.mineto.xtranet.business.repositories.NotificationBadgeRepository;
import at.mineto.xtranet.business.repositories.XmasGameRepository;
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault;
import at.mineto.xtranet.features.games.eastergame.EasterGameViewModel;
import at.mineto.xtranet.features.games.xmasgame.XmasGameViewModel;
import at.mineto.xtranet.presentation.components.ErrorHandler;
import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver;
import at.mineto.xtranet.presentation.viewservices.DialogService;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MembersInjector is the Dagger interface for filling the members of an object that already exists
 * rather than constructing one, which fits an activity that Android creates itself.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Feeds the mCredentialVault field. credentialVaultProvider below has the same type but feeds a
   * separate field, credentialVault.
   */
  private final Provider<CredentialVault> mCredentialVaultProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<EasterGameRepository> easterGameRepositoryProvider;

  private final Provider<XmasGameRepository> xmasGameRepositoryProvider;

  private final Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider;

  private final Provider<MenuElementService> mMenuElementServiceProvider;

  /**
   * Its value goes only to credentialVault. Whether it gives the same instance as
   * mCredentialVaultProvider depends on how the providers were bound, not on this class.
   */
  private final Provider<CredentialVault> credentialVaultProvider;

  private final Provider<DialogService> mDialogServiceProvider;

  private final Provider<ErrorHandler> mErrorHandlerProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<AppSettings> mPrefsProvider;

  private final Provider<ProgressService> progressServiceProvider;

  private final Provider<InAppReviewRepository> inAppReviewRepositoryProvider;

  private final Provider<EasterGameViewModel> easterGameViewModelProvider;

  private final Provider<XmasGameViewModel> xmasGameViewModelProvider;

  /**
   * Keeps the providers as given, without calling get, so no dependency is created when the
   * injector is built. The parameter order is fixed and matches create. The two CredentialVault
   * parameters share a type, so swapping them would still compile but would fill the wrong fields.
   */
  public MainActivity_MembersInjector(
      Provider<CredentialVault> mCredentialVaultProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<CredentialVault> credentialVaultProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<AppSettings> mPrefsProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<InAppReviewRepository> inAppReviewRepositoryProvider,
      Provider<EasterGameViewModel> easterGameViewModelProvider,
      Provider<XmasGameViewModel> xmasGameViewModelProvider) {
    // One assignment per parameter. Nothing is checked for null here, so a null provider only
    // fails later, with a NullPointerException inside injectMembers.
    this.mCredentialVaultProvider = mCredentialVaultProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.easterGameRepositoryProvider = easterGameRepositoryProvider;
    this.xmasGameRepositoryProvider = xmasGameRepositoryProvider;
    this.notificationBadgeRepositoryProvider = notificationBadgeRepositoryProvider;
    this.mMenuElementServiceProvider = mMenuElementServiceProvider;
    this.credentialVaultProvider = credentialVaultProvider;
    this.mDialogServiceProvider = mDialogServiceProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.progressServiceProvider = progressServiceProvider;
    this.inAppReviewRepositoryProvider = inAppReviewRepositoryProvider;
    this.easterGameViewModelProvider = easterGameViewModelProvider;
    this.xmasGameViewModelProvider = xmasGameViewModelProvider;
  }

  /**
   * Static factory that passes all fifteen providers in the same order to the constructor and
   * returns the injector as the interface type.
   */
  public static MembersInjector<MainActivity> create(
      Provider<CredentialVault> mCredentialVaultProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<NotificationBadgeRepository> notificationBadgeRepositoryProvider,
      Provider<MenuElementService> mMenuElementServiceProvider,
      Provider<CredentialVault> credentialVaultProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<ErrorHandler> mErrorHandlerProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<AppSettings> mPrefsProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<InAppReviewRepository> inAppReviewRepositoryProvider,
      Provider<EasterGameViewModel> easterGameViewModelProvider,
      Provider<XmasGameViewModel> xmasGameViewModelProvider) {
    return new MainActivity_MembersInjector(mCredentialVaultProvider, mUserServiceProvider, easterGameRepositoryProvider, xmasGameRepositoryProvider, notificationBadgeRepositoryProvider, mMenuElementServiceProvider, credentialVaultProvider, mDialogServiceProvider, mErrorHandlerProvider, appLifecycleObserverProvider, mPrefsProvider, progressServiceProvider, inAppReviewRepositoryProvider, easterGameViewModelProvider, xmasGameViewModelProvider);
  }

  /**
   * The calls follow the order the fields are declared in. Each provider's get runs once per
   * injection, so injecting the same activity twice fetches every dependency again and overwrites
   * the earlier values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // If any provider's get throws, the later lines do not run, and the activity keeps only the
    // fields set before the failure.
    injectMCredentialVault(instance, mCredentialVaultProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    injectEasterGameRepository(instance, easterGameRepositoryProvider.get());
    injectXmasGameRepository(instance, xmasGameRepositoryProvider.get());
    injectNotificationBadgeRepository(instance, notificationBadgeRepositoryProvider.get());
    injectMMenuElementService(instance, mMenuElementServiceProvider.get());
    injectCredentialVault(instance, credentialVaultProvider.get());
    injectMDialogService(instance, mDialogServiceProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
    injectInAppReviewRepository(instance, inAppReviewRepositoryProvider.get());
    injectEasterGameViewModel(instance, easterGameViewModelProvider.get());
    injectXmasGameViewModel(instance, xmasGameViewModelProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so that field in MainActivity must not be
   * private, and no setter on the activity side is involved.
   */
  public static void injectMCredentialVault(MainActivity instance,
      CredentialVault mCredentialVault) {
    // Writes the mCredentialVault field, not the credentialVault field set by
    // injectCredentialVault.
    instance.mCredentialVault = mCredentialVault;
  }

  public static void injectMUserService(MainActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectEasterGameRepository(MainActivity instance,
      EasterGameRepository easterGameRepository) {
    instance.easterGameRepository = easterGameRepository;
  }

  public static void injectXmasGameRepository(MainActivity instance,
      XmasGameRepository xmasGameRepository) {
    instance.xmasGameRepository = xmasGameRepository;
  }

  public static void injectNotificationBadgeRepository(MainActivity instance,
      NotificationBadgeRepository notificationBadgeRepository) {
    instance.notificationBadgeRepository = notificationBadgeRepository;
  }

  public static void injectMMenuElementService(MainActivity instance,
      MenuElementService mMenuElementService) {
    instance.mMenuElementService = mMenuElementService;
  }

  /**
   * Writes the credentialVault field, separate from mCredentialVault, from the second
   * CredentialVault provider.
   */
  public static void injectCredentialVault(MainActivity instance,
      CredentialVault credentialVault) {
    instance.credentialVault = credentialVault;
  }

  public static void injectMDialogService(MainActivity instance, DialogService mDialogService) {
    instance.mDialogService = mDialogService;
  }

  /**
   * The ErrorHandler arrives ready to use, so the activity does not build one with its own
   * DialogService.
   */
  public static void injectMErrorHandler(MainActivity instance, ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectAppLifecycleObserver(MainActivity instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  /**
   * The AppSettings value is stored in the field named mPrefs.
   */
  public static void injectMPrefs(MainActivity instance, AppSettings mPrefs) {
    instance.mPrefs = mPrefs;
  }

  public static void injectProgressService(MainActivity instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  public static void injectInAppReviewRepository(MainActivity instance,
      InAppReviewRepository inAppReviewRepository) {
    instance.inAppReviewRepository = inAppReviewRepository;
  }

  /**
   * The game view models come from providers like every other field; this class treats view
   * models, repositories and services the same way.
   */
  public static void injectEasterGameViewModel(MainActivity instance,
      EasterGameViewModel easterGameViewModel) {
    instance.easterGameViewModel = easterGameViewModel;
  }

  public static void injectXmasGameViewModel(MainActivity instance,
      XmasGameViewModel xmasGameViewModel) {
    // This is the last field set by injectMembers, so once this line runs, every one of the
    // fifteen fields has been written for this injection.
    instance.xmasGameViewModel = xmasGameViewModel;
  }
}
