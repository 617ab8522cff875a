/*
 * Fills in the dependencies of a LoginFragment. The constructor keeps one Provider per dependency,
 * and injectMembers asks each one for a value and hands it to a static helper that writes it into
 * the fragment. Four dependencies are written straight into fields, so those fields cannot be
 * private to LoginFragment. The app bar control is passed through the fragment's setAppBarControl
 * method instead. Each static helper can also be called by itself to set a single dependency.
 */
package at.mineto.xtranet.presentation.screens.login;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.repositories.EasterGameRepository;
import at.mineto.xtranet.business.repositories.XmasGameRepository;
import at.mineto.xtranet.presentation.components.AppBarControl;
import at.mineto.xtranet.presentation.viewservices.DialogService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class is created automatically by Dagger 2 compiler.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Stored without being queried. get() is called once per injectMembers call, so whether
   * fragments share one user service depends on how the binding behind this provider is scoped.
   */
  private final Provider<UserService> mUserServiceProvider;

  private final Provider<DialogService> mDialogServiceProvider;

  private final Provider<EasterGameRepository> easterGameRepositoryProvider;

  private final Provider<XmasGameRepository> xmasGameRepositoryProvider;

  private final Provider<AppBarControl> appBarControlProvider;

  public LoginFragment_MembersInjector(Provider<UserService> mUserServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<AppBarControl> appBarControlProvider) {
    this.mUserServiceProvider = mUserServiceProvider;
    this.mDialogServiceProvider = mDialogServiceProvider;
    this.easterGameRepositoryProvider = easterGameRepositoryProvider;
    this.xmasGameRepositoryProvider = xmasGameRepositoryProvider;
    this.appBarControlProvider = appBarControlProvider;
  }

  /**
   * Only forwards the five providers to the constructor, so no provider is asked for a value until
   * injectMembers runs.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<UserService> mUserServiceProvider,
      Provider<DialogService> mDialogServiceProvider,
      Provider<EasterGameRepository> easterGameRepositoryProvider,
      Provider<XmasGameRepository> xmasGameRepositoryProvider,
      Provider<AppBarControl> appBarControlProvider) {
    return new LoginFragment_MembersInjector(
        mUserServiceProvider,
        mDialogServiceProvider,
        easterGameRepositoryProvider,
        xmasGameRepositoryProvider,
        appBarControlProvider);
  }

  /**
   * Each value is fetched and written before the next provider is asked. setAppBarControl
   * therefore runs last, after the four fields are already set, and if a provider's get() throws,
   * the members after it stay unset.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectMUserService(instance, mUserServiceProvider.get());
    injectMDialogService(instance, mDialogServiceProvider.get());
    injectEasterGameRepository(instance, easterGameRepositoryProvider.get());
    injectXmasGameRepository(instance, xmasGameRepositoryProvider.get());
    injectSetAppBarControl(instance, appBarControlProvider.get());
  }

  public static void injectMUserService(LoginFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMDialogService(LoginFragment instance, DialogService mDialogService) {
    instance.mDialogService = mDialogService;
  }

  public static void injectEasterGameRepository(
      LoginFragment instance, EasterGameRepository easterGameRepository) {
    instance.easterGameRepository = easterGameRepository;
  }

  public static void injectXmasGameRepository(
      LoginFragment instance, XmasGameRepository xmasGameRepository) {
    instance.xmasGameRepository = xmasGameRepository;
  }

  /**
   * Unlike the other helpers, this calls a method rather than assigning a field, so any logic
   * inside setAppBarControl runs as part of injection.
   */
  public static void injectSetAppBarControl(LoginFragment instance, AppBarControl appBarControl) {
    instance.setAppBarControl(appBarControl);
  }
}
