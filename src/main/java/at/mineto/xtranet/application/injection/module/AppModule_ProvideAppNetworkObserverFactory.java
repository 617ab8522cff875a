/*
 * Supplies an AppNetworkObserver that the module builds from the Application. The context provider
 * resolves the Application on every get call before the static helper forwards it.
 */
package at.mineto.xtranet.application.injection.module;

import android.app.Application;

import at.mineto.xtranet.presentation.viewservices.AppNetworkObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppNetworkObserverFactory implements Factory<AppNetworkObserver> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  public AppModule_ProvideAppNetworkObserverFactory(AppModule module,
      Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppNetworkObserver get() {
    return provideAppNetworkObserver(module, contextProvider.get());
  }

  public static AppModule_ProvideAppNetworkObserverFactory create(AppModule module,
      Provider<Application> contextProvider) {
    return new AppModule_ProvideAppNetworkObserverFactory(module, contextProvider);
  }

  public static AppNetworkObserver provideAppNetworkObserver(AppModule instance,
      Application context) {
    // The parameter is typed Application, so the observer is built from the application object and
    // not from an activity. The not-null check throws on a null result.
    return Preconditions.checkNotNullFromProvides(instance.provideAppNetworkObserver(context));
  }
}
