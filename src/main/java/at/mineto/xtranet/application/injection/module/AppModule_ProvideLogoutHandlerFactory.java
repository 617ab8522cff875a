/*
 * Hands Dagger the LogoutHandler returned by AppModule.provideLogoutHandler, which takes no
 * injected arguments, after checking that it is not null.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.business.LogoutHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLogoutHandlerFactory implements Factory<LogoutHandler> {
  private final AppModule module;

  public AppModule_ProvideLogoutHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LogoutHandler get() {
    // The module method runs on every call, so sharing one handler depends on scoping outside this
    // factory.
    return provideLogoutHandler(module);
  }

  public static AppModule_ProvideLogoutHandlerFactory create(AppModule module) {
    return new AppModule_ProvideLogoutHandlerFactory(module);
  }

  public static LogoutHandler provideLogoutHandler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutHandler());
  }
}
