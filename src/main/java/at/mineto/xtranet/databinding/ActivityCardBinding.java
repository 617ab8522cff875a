/*
 * Declares the card activity layout's binding: the toolbar and fragment container fields, assigned
 * by a subclass, and static methods that inflate activity_card or bind a view already inflated
 * from it. The overloads without a component pass DataBindingUtil's default component, and the
 * deprecated ones take it as an argument.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;

public abstract class ActivityCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityCardFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityCardFragmentContainer, Toolbar toolbar) {
    // The local field count sizes the base class's observer slots; the implementation shown passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCardFragmentContainer = activityCardFragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the
    // result is added to root.
    return ViewDataBinding.<ActivityCardBinding>inflateInternal(inflater, R.layout.activity_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and the root's layout params are not resolved against a
    // parent.
    return ViewDataBinding.<ActivityCardBinding>inflateInternal(inflater, R.layout.activity_card, null, false, component);
  }

  @NonNull
  public static ActivityCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from activity_card.
    return (ActivityCardBinding)bind(component, view, R.layout.activity_card);
  }
}
