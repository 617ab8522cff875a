/*
 * Gives typed access to the views of the fragment_settings layout and carries a SettingsViewModel
 * variable. Callers obtain an instance through the static inflate or bind methods. These resolve
 * R.layout.fragment_settings through ViewDataBinding.inflateInternal or the inherited bind,
 * substituting DataBindingUtil.getDefaultComponent() when no component is passed. A concrete
 * subclass hands the looked-up views to the protected constructor and implements setViewModel.
 * getViewModel just reads mViewModel, so it reflects whatever the subclass last stored there.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;
import at.mineto.xtranet.presentation.screens.settings.SettingsViewModel;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView changePasswordArrow;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View changePasswordSeparator;

  @NonNull
  public final ImageView imprintArrow;

  @NonNull
  public final LinearLayout layoutAppVersion;

  @NonNull
  public final LinearLayout layoutChangePassword;

  @NonNull
  public final LinearLayout layoutImprint;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final LinearLayout layoutUpdateVersion;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final View logoutSeparator;

  @NonNull
  public final TextView logoutSubtitle;

  /**
   * A RelativeLayout container, distinct from the TextView notificationPermissionHintText held
   * beside it.
   */
  @NonNull
  public final RelativeLayout notificationPermissionHint;

  @NonNull
  public final TextView notificationPermissionHintText;

  @NonNull
  public final TextView notificationSubtitle;

  /**
   * An appcompat SwitchCompat rather than the framework Switch, so its API comes from
   * androidx.appcompat.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final Button notificationsOpenSettings;

  @NonNull
  public final ImageView privacyArrow;

  @NonNull
  public final ImageView profileArrow;

  @NonNull
  public final ImageView termsArrow;

  @NonNull
  public final TextView titleImprint;

  @NonNull
  public final TextView titlePrivacy;

  @NonNull
  public final TextView titleProfile;

  @NonNull
  public final TextView titleTerms;

  @NonNull
  public final View updateVersionSeparator;

  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Every view argument is stored as given in its final field. The subclass supplies
   * _localFieldCount, the number of observable slots the base class reserves.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersion, ImageView changePasswordArrow, View changePasswordSeparator,
      ImageView imprintArrow, LinearLayout layoutAppVersion, LinearLayout layoutChangePassword,
      LinearLayout layoutImprint, LinearLayout layoutLogout, LinearLayout layoutNotification,
      LinearLayout layoutPrivacy, LinearLayout layoutProfile, LinearLayout layoutTerms,
      LinearLayout layoutUpdateVersion, ImageView logoutIcon, View logoutSeparator,
      TextView logoutSubtitle, RelativeLayout notificationPermissionHint,
      TextView notificationPermissionHintText, TextView notificationSubtitle,
      SwitchCompat notificationSwitch, TextView notificationTitle, Button notificationsOpenSettings,
      ImageView privacyArrow, ImageView profileArrow, ImageView termsArrow, TextView titleImprint,
      TextView titlePrivacy, TextView titleProfile, TextView titleTerms,
      View updateVersionSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.changePasswordArrow = changePasswordArrow;
    this.changePasswordSeparator = changePasswordSeparator;
    this.imprintArrow = imprintArrow;
    this.layoutAppVersion = layoutAppVersion;
    this.layoutChangePassword = layoutChangePassword;
    this.layoutImprint = layoutImprint;
    this.layoutLogout = layoutLogout;
    this.layoutNotification = layoutNotification;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutProfile = layoutProfile;
    this.layoutTerms = layoutTerms;
    this.layoutUpdateVersion = layoutUpdateVersion;
    this.logoutIcon = logoutIcon;
    this.logoutSeparator = logoutSeparator;
    this.logoutSubtitle = logoutSubtitle;
    this.notificationPermissionHint = notificationPermissionHint;
    this.notificationPermissionHintText = notificationPermissionHintText;
    this.notificationSubtitle = notificationSubtitle;
    this.notificationSwitch = notificationSwitch;
    this.notificationTitle = notificationTitle;
    this.notificationsOpenSettings = notificationsOpenSettings;
    this.privacyArrow = privacyArrow;
    this.profileArrow = profileArrow;
    this.termsArrow = termsArrow;
    this.titleImprint = titleImprint;
    this.titlePrivacy = titlePrivacy;
    this.titleProfile = titleProfile;
    this.titleTerms = titleTerms;
    this.updateVersionSeparator = updateVersionSeparator;
  }

  /**
   * Left to the concrete subclass, which decides how the model is stored and when views are
   * rebound.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before the first call.
   */
  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component and keeps the caller's parent and attach choice.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated view is
   * added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  /**
   * Convenience overload that inflates without any parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false produce a detached root view without parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * Delegates to the two-argument bind using the default component.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_settings, since the inherited result is cast to
   * FragmentSettingsBinding.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
