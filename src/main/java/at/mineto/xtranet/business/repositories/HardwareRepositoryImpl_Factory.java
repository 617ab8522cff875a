/*
 * Dagger factory that creates a HardwareRepositoryImpl from the Application and an RxPermission
 * instance. get resolves both providers and delegates to newInstance, so every call returns a new
 * repository object.
 */
package at.mineto.xtranet.business.repositories;

import android.app.Application;

import com.vanniktech.rxpermission.RxPermission;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class HardwareRepositoryImpl_Factory implements Factory<HardwareRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<RxPermission> rxPermissionProvider;

  public HardwareRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<RxPermission> rxPermissionProvider) {
    this.applicationProvider = applicationProvider;
    this.rxPermissionProvider = rxPermissionProvider;
  }

  @Override
  public HardwareRepositoryImpl get() {
    // Resolving happens on each get, not when the factory is built, so the providers are only
    // asked once a repository is actually needed.
    return newInstance(applicationProvider.get(), rxPermissionProvider.get());
  }

  public static HardwareRepositoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<RxPermission> rxPermissionProvider) {
    return new HardwareRepositoryImpl_Factory(applicationProvider, rxPermissionProvider);
  }

  public static HardwareRepositoryImpl newInstance(Application application,
      RxPermission rxPermission) {
    return new HardwareRepositoryImpl(application, rxPermission);
  }
}
