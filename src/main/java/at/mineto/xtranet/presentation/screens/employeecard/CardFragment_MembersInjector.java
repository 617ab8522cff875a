/*
 * Fills the dependencies of a CardFragment from seven stored Providers: user service, dialog
 * service, credential vault, progress service, two game repositories and an app bar control.
 * injectMembers pulls one value from each Provider in declaration order and hands it to a static
 * inject method. Six of these methods write a field directly. The app bar control instead goes
 * through the fragment's setAppBarControl, so whatever that setter does runs during injection,
 * after all the other fields are in place.
 */
package at.mineto.xtranet.presentation.screens.employeecard;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.repositories.EasterGameRepository;
import at.mineto.xtranet.business.repositories.XmasGameRepository;
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault;
import at.mineto.xtranet.presentation.components.AppBarControl;
import at.mineto.xtranet.presentation.viewservices.DialogService;
import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardFragment_MembersInjector implements MembersInjector<CardFragment> {
  /**
   * Field names here follow the fragment's own field names, including the m prefix, because each
   * inject method targets that exact field.
   */
  private final Provider<UserService> mUserServiceProvider;

  private final Provider<DialogService> mDialogServiceProvider;

  private final Provider<CredentialVault> credentialVaultProvider;

  private final Provider<ProgressService> progressServiceProvider;

  private final Provider<EasterGameRepository> easterGameRepositoryProvider;

  private final Provider<XmasGameRepository> xmasGameRepositoryProvider;

  private final Provider<AppBarControl> appBarControlProvider;

  /**
   * Seven arguments must arrive in this exact order; swapping two Providers of different types
   * would not compile, but the order must still match create.
   */
  public CardFragment_MembersInjector(Provider<UserService> mUserServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<CredentialVault> credentialVaultProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<AppBarControl> appBarControlProvider) {
    this.mUserServiceProvider = mUserServiceProvider;
    this.mDialogServiceProvider = mDialogServiceProvider;
    this.credentialVaultProvider = credentialVaultProvider;
    this.progressServiceProvider = progressServiceProvider;
    this.easterGameRepositoryProvider = easterGameRepositoryProvider;
    this.xmasGameRepositoryProvider = xmasGameRepositoryProvider;
    this.appBarControlProvider = appBarControlProvider;
  }

  public static MembersInjector<CardFragment> create(
      Provider<UserService> mUserServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<CredentialVault> credentialVaultProvider,
      Provider<ProgressService> progressServiceProvider,
      Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<AppBarControl> appBarControlProvider) {
    return new CardFragment_MembersInjector(mUserServiceProvider, mDialogServiceProvider, credentialVaultProvider, progressServiceProvider, easterGameRepositoryProvider, xmasGameRepositoryProvider, appBarControlProvider);
  }

  /**
   * The order matters for the last step: the app bar setter is called only after the user service,
   * dialog service, vault, progress service and both repositories are assigned, so the setter can
   * rely on them being present. A Provider that throws earlier means the setter is never called.
   */
  @Override
  public void injectMembers(CardFragment instance) {
    injectMUserService(instance, mUserServiceProvider.get());
    injectMDialogService(instance, mDialogServiceProvider.get());
    injectCredentialVault(instance, credentialVaultProvider.get());
    injectProgressService(instance, progressServiceProvider.get());
    injectEasterGameRepository(instance, easterGameRepositoryProvider.get());
    injectXmasGameRepository(instance, xmasGameRepositoryProvider.get());
    injectSetAppBarControl(instance, appBarControlProvider.get());
  }

  /**
   * A direct field write. The fragment's mUserService must be reachable from this package.
   */
  public static void injectMUserService(CardFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMDialogService(CardFragment instance, DialogService mDialogService) {
    instance.mDialogService = mDialogService;
  }

  /**
   * The credential vault is stored as returned by its Provider, with no check.
   */
  public static void injectCredentialVault(CardFragment instance,
      CredentialVault credentialVault) {
    instance.credentialVault = credentialVault;
  }

  public static void injectProgressService(CardFragment instance,
      ProgressService progressService) {
    instance.progressService = progressService;
  }

  /**
   * The two game repositories are injected as separate dependencies, each from its own Provider.
   */
  public static void injectEasterGameRepository(CardFragment instance,
      EasterGameRepository easterGameRepository) {
    instance.easterGameRepository = easterGameRepository;
  }

  public static void injectXmasGameRepository(CardFragment instance,
      XmasGameRepository xmasGameRepository) {
    instance.xmasGameRepository = xmasGameRepository;
  }

  /**
   * Unlike the other inject methods, this one calls a method on the fragment instead of assigning
   * a field. Any logic in setAppBarControl therefore runs here, and it also runs when this method
   * is called alone.
   */
  public static void injectSetAppBarControl(CardFragment instance, AppBarControl appBarControl) {
    instance.setAppBarControl(appBarControl);
  }
}
