/*
 * Dagger factory that builds a DeviceInfoRepositoryImpl from four dependencies: the Application,
 * the UserService, the CredentialVault and an RxPermission instance. The constructor only stores
 * the providers, and nothing is resolved until get. get resolves each provider and hands the
 * values to newInstance. newInstance is static, so a repository can also be built from plain
 * values without any providers.
 */
package at.mineto.xtranet.business.repositories;

import android.app.Application;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.data.rest.oauth2.credentials.CredentialVault;

import com.vanniktech.rxpermission.RxPermission;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DeviceInfoRepositoryImpl_Factory implements Factory<DeviceInfoRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<CredentialVault> credentialVaultProvider;

  private final Provider<RxPermission> rxPermissionProvider;

  public DeviceInfoRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<UserService> userServiceProvider,
      Provider<CredentialVault> credentialVaultProvider,
      Provider<RxPermission> rxPermissionProvider) {
    this.applicationProvider = applicationProvider;
    this.userServiceProvider = userServiceProvider;
    this.credentialVaultProvider = credentialVaultProvider;
    this.rxPermissionProvider = rxPermissionProvider;
  }

  @Override
  public DeviceInfoRepositoryImpl get() {
    // Each provider is resolved on every call and a new repository is built each time; the
    // argument order must match the repository constructor exactly.
    return newInstance(applicationProvider.get(), userServiceProvider.get(), credentialVaultProvider.get(), rxPermissionProvider.get());
  }

  public static DeviceInfoRepositoryImpl_Factory create(
      Provider<Application> applicationProvider, Provider<UserService> userServiceProvider,
      Provider<CredentialVault> credentialVaultProvider,
      Provider<RxPermission> rxPermissionProvider) {
    // create and the public constructor are interchangeable; create only wraps the constructor
    // call.
    return new DeviceInfoRepositoryImpl_Factory(applicationProvider, userServiceProvider, credentialVaultProvider, rxPermissionProvider);
  }

  public static DeviceInfoRepositoryImpl newInstance(Application application,
      UserService userService, CredentialVault credentialVault, RxPermission rxPermission) {
    // No null checks are made here, so whatever the providers return reaches the repository
    // unchanged.
    return new DeviceInfoRepositoryImpl(application, userService, credentialVault, rxPermission);
  }
}
