/*
 * Supplies an ErrorHandler that the module builds on top of a DialogService, so resolving one
 * first resolves the other through the dialog service provider. Each get call requests a dialog
 * service and passes it to provideErrorHandler.
 */
package at.mineto.xtranet.application.injection.module;

import at.mineto.xtranet.presentation.components.ErrorHandler;
import at.mineto.xtranet.presentation.viewservices.DialogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ActivityModule module;

  private final Provider<DialogService> dialogServiceProvider;

  public ActivityModule_ProvideErrorHandlerFactory(ActivityModule module,
      Provider<DialogService> dialogServiceProvider) {
    this.module = module;
    this.dialogServiceProvider = dialogServiceProvider;
  }

  @Override
  public ErrorHandler get() {
    // The dialog service is fetched on every get; whether it is the same object each time depends
    // on how that provider is bound.
    return provideErrorHandler(module, dialogServiceProvider.get());
  }

  public static ActivityModule_ProvideErrorHandlerFactory create(ActivityModule module,
      Provider<DialogService> dialogServiceProvider) {
    return new ActivityModule_ProvideErrorHandlerFactory(module, dialogServiceProvider);
  }

  public static ErrorHandler provideErrorHandler(ActivityModule instance,
      DialogService dialogService) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler(dialogService));
  }
}
