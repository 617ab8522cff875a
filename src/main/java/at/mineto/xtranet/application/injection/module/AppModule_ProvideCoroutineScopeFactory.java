/*
 * Exposes the module's CoroutineScope as a binding with no inputs. get and the static helper both
 * call provideCoroutineScope.
 */
package at.mineto.xtranet.application.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final AppModule module;

  public AppModule_ProvideCoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module);
  }

  public static AppModule_ProvideCoroutineScopeFactory create(AppModule module) {
    return new AppModule_ProvideCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideCoroutineScope(AppModule instance) {
    // Returns whatever the module returns once it passes the not-null check; whether callers share
    // one scope depends on the module.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope());
  }
}
