/*
 * Hands out the module's AppLifecycleObserver. The binding needs no other dependency, so get
 * simply calls provideAppLifecycleObserver on the stored module.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppLifecycleObserverFactory implements Factory<AppLifecycleObserver> {
  private final AppModule module;

  public AppModule_ProvideAppLifecycleObserverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppLifecycleObserver get() {
    return provideAppLifecycleObserver(module);
  }

  public static AppModule_ProvideAppLifecycleObserverFactory create(AppModule module) {
    return new AppModule_ProvideAppLifecycleObserverFactory(module);
  }

  public static AppLifecycleObserver provideAppLifecycleObserver(AppModule instance) {
    // A null from the module ends in a NullPointerException rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLifecycleObserver());
  }
}
