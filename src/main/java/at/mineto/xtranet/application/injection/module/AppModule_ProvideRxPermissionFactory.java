/*
 * Supplies an RxPermission to Dagger, built by AppModule.provideRxPermission from the Application
 * taken from its provider, and rejects a null result.
 */
package at.mineto.xtranet.application.injection.module;

import android.app.Application;

import com.vanniktech.rxpermission.RxPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRxPermissionFactory implements Factory<RxPermission> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  public AppModule_ProvideRxPermissionFactory(AppModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxPermission get() {
    // The Application is resolved and the module method is invoked on every call, with no caching
    // in this factory.
    return provideRxPermission(module, contextProvider.get());
  }

  public static AppModule_ProvideRxPermissionFactory create(AppModule module,
      Provider<Application> contextProvider) {
    return new AppModule_ProvideRxPermissionFactory(module, contextProvider);
  }

  public static RxPermission provideRxPermission(AppModule instance, Application context) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRxPermission(context));
  }
}
