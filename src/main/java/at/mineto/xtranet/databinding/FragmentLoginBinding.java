/*
 * Holds typed references to the thirteen views of the fragment_login layout and declares no data
 * variable. The static inflate and bind methods resolve R.layout.fragment_login through
 * ViewDataBinding.inflateInternal or the inherited bind. Where no component is given, they fill in
 * DataBindingUtil.getDefaultComponent(). FragmentLoginBindingImpl looks up the views and passes
 * them to the protected constructor; callers then work with the views directly, since nothing here
 * binds values.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final ImageView iconUsername;

  @NonNull
  public final ProgressBar progressForgotPassword;

  @NonNull
  public final ProgressBar progressLogin;

  @NonNull
  public final ProgressBar progressWelcomeText;

  @NonNull
  public final Spinner spinnerUsernamePrefix;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtUsername;

  @NonNull
  public final ImageView usernameErrorIcon;

  @NonNull
  public final TextView usernameErrorTextview;

  @NonNull
  public final TextView welcomeText;

  /**
   * Receives views already located by the subclass; _localFieldCount comes in as 0 because nothing
   * on this screen is observed.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView forgotPassword, ImageView iconPassword, ImageView iconUsername,
      ProgressBar progressForgotPassword, ProgressBar progressLogin, ProgressBar progressWelcomeText,
      Spinner spinnerUsernamePrefix, EditText txtPassword, EditText txtUsername,
      ImageView usernameErrorIcon, TextView usernameErrorTextview, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.forgotPassword = forgotPassword;
    this.iconPassword = iconPassword;
    this.iconUsername = iconUsername;
    this.progressForgotPassword = progressForgotPassword;
    this.progressLogin = progressLogin;
    this.progressWelcomeText = progressWelcomeText;
    this.spinnerUsernamePrefix = spinnerUsernamePrefix;
    this.txtPassword = txtPassword;
    this.txtUsername = txtUsername;
    this.usernameErrorIcon = usernameErrorIcon;
    this.usernameErrorTextview = usernameErrorTextview;
    this.welcomeText = welcomeText;
  }

  /**
   * Delegates with the default component, keeping the caller's root and attachToRoot.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToRoot true adds the inflated view to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Convenience overload for inflating with no parent at all.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false yield a detached root view with no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Delegates to the two-argument bind with the default component.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_login, since the inherited result is cast to
   * FragmentLoginBinding.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
