package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.business.LogoutHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no providers, so the LogoutHandler depends only on the module instance.
 */
public final class AppModule_ProvideLogoutUseCaseFactory implements Factory<LogoutHandler> {
  private final AppModule module;

  public AppModule_ProvideLogoutUseCaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LogoutHandler get() {
    return provideLogoutUseCase(module);
  }

  public static AppModule_ProvideLogoutUseCaseFactory create(AppModule module) {
    return new AppModule_ProvideLogoutUseCaseFactory(module);
  }

  /**
   * The module method is called on every invocation. Any caching must come from the component's
   * scoping.
   */
  public static LogoutHandler provideLogoutUseCase(AppModule instance) {
    // Rejects a null LogoutHandler returned by the module.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutUseCase());
  }
}
