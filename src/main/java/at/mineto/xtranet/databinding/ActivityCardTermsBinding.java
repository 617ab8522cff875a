/*
 * Declares the terms screen binding: public fields for the accept and decline buttons, the
 * fragment container and the toolbar. It holds a bindable CardTermsViewModel in mViewModel and has
 * static methods that inflate activity_card_terms or bind an inflated view. The subclass assigns
 * mViewModel in setViewModel, and its click handlers read that field.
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
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsViewModel;

public abstract class ActivityCardTermsBinding extends ViewDataBinding {
  @NonNull
  public final Button accept;

  @NonNull
  public final Button decline;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CardTermsViewModel mViewModel;

  protected ActivityCardTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accept, Button decline, FrameLayout fragment, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.decline = decline;
    this.fragment = fragment;
    this.toolbar = toolbar;
  }

  /**
   * The implementation shown stores the model in mViewModel and schedules a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable CardTermsViewModel viewModel);

  @Nullable
  public CardTermsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCardTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set on DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardTermsBinding>inflateInternal(inflater, R.layout.activity_card_terms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not resolved against one.
    return ViewDataBinding.<ActivityCardTermsBinding>inflateInternal(inflater, R.layout.activity_card_terms, null, false, component);
  }

  @NonNull
  public static ActivityCardTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_card_terms.
    return (ActivityCardTermsBinding)bind(component, view, R.layout.activity_card_terms);
  }
}
