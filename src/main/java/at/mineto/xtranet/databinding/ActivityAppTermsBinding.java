/*
 * Declares the data-binding class for activity_app_terms: an accept button, a fragment container
 * and a toolbar, plus an AppTermsViewModel variable. Callers inflate or bind the layout and then
 * call setViewModel; the subclass then ties the button's enabled state and click to that model.
 * The static factories mirror the other bindings and all resolve to the activity_app_terms layout
 * id.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;
import at.mineto.xtranet.features.appterms.AppTermsViewModel;

public abstract class ActivityAppTermsBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set only through setViewModel in the subclass; getViewModel returns null until then.
   */
  @Bindable
  protected AppTermsViewModel mViewModel;

  protected ActivityAppTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, FrameLayout fragmentContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind rather than updating
   * views immediately.
   */
  public abstract void setViewModel(@Nullable AppTermsViewModel viewModel);

  @Nullable
  public AppTermsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAppTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Any component argument is handed to inflateInternal unchanged; the default-component
    // overloads pass whatever DataBindingUtil holds.
    return ViewDataBinding.<ActivityAppTermsBinding>inflateInternal(inflater, R.layout.activity_app_terms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppTermsBinding>inflateInternal(inflater, R.layout.activity_app_terms, null, false, component);
  }

  @NonNull
  public static ActivityAppTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_app_terms layout for the returned binding to match
    // this class.
    return (ActivityAppTermsBinding)bind(component, view, R.layout.activity_app_terms);
  }
}
