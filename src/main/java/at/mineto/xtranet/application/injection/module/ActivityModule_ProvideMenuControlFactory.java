/*
 * Supplies a MenuControl by passing the activity from its provider to the module's
 * provideMenuControl. get reaches the module through the static helper.
 */
package at.mineto.xtranet.application.injection.module;

import android.app.Activity;

import at.mineto.xtranet.presentation.components.MenuControl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideMenuControlFactory implements Factory<MenuControl> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  public ActivityModule_ProvideMenuControlFactory(ActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public MenuControl get() {
    return provideMenuControl(module, activityProvider.get());
  }

  public static ActivityModule_ProvideMenuControlFactory create(ActivityModule module,
      Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideMenuControlFactory(module, activityProvider);
  }

  public static MenuControl provideMenuControl(ActivityModule instance, Activity activity) {
    // Unlike the factories that wrap their result in checkNotNullFromProvides, this one applies no
    // check, so a null from the module is passed on to the caller.
    return instance.provideMenuControl(activity);
  }
}
