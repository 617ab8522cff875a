/*
 * Supplies WebViewModel instances to Dagger. get and newInstance each build a new WebViewModel
 * with no arguments, while create always returns one shared factory.
 */
package at.mineto.xtranet.presentation.screens.web;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebViewModel_Factory implements Factory<WebViewModel> {
  @Override
  public WebViewModel get() {
    return newInstance();
  }

  public static WebViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebViewModel newInstance() {
    return new WebViewModel();
  }

  // The holder class is initialized on the first create call, so the shared factory is built once
  // and lazily.
  private static final class InstanceHolder {
    private static final WebViewModel_Factory INSTANCE = new WebViewModel_Factory();
  }
}
