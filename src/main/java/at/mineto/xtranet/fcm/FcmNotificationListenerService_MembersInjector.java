/*
 * Implements Dagger's MembersInjector for FcmNotificationListenerService. It holds one provider
 * per @Inject field and, on injectMembers, pulls a value from each and assigns it straight to the
 * service's protected field. The assignments depend on the field-level visibility and the shared
 * package. The static inject methods set a single field and can be called on their own.
 */
package at.mineto.xtranet.fcm;

import android.app.Application;

import at.mineto.xtranet.business.UserService;
import at.mineto.xtranet.business.preferences.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FcmNotificationListenerService_MembersInjector implements MembersInjector<FcmNotificationListenerService> {
  // Providers are stored rather than values, so each injectMembers call asks each provider again.
  // Whether instances are shared depends on the provider's scoping.
  private final Provider<Application> applicationProvider;

  private final Provider<AppSettings> mPrefsProvider;

  private final Provider<UserService> userServiceProvider;

  public FcmNotificationListenerService_MembersInjector(Provider<Application> applicationProvider,
      Provider<AppSettings> mPrefsProvider, Provider<UserService> userServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<FcmNotificationListenerService> create(
      Provider<Application> applicationProvider, Provider<AppSettings> mPrefsProvider,
      Provider<UserService> userServiceProvider) {
    return new FcmNotificationListenerService_MembersInjector(applicationProvider, mPrefsProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(FcmNotificationListenerService instance) {
    // Fields are set in a fixed order, application then prefs then user service; none of them
    // reads another, so the order carries no dependency.
    injectApplication(instance, applicationProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectApplication(FcmNotificationListenerService instance,
      Application application) {
    instance.application = application;
  }

  public static void injectMPrefs(FcmNotificationListenerService instance, AppSettings mPrefs) {
    instance.mPrefs = mPrefs;
  }

  public static void injectUserService(FcmNotificationListenerService instance,
      UserService userService) {
    instance.userService = userService;
  }
}
