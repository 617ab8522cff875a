/*
 * Abstract binding for the activity_employee_id_card layout, giving typed access to its one
 * FrameLayout and the static factories that create or attach it. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * overloads, which call the ViewDataBinding helpers with R.layout.activity_employee_id_card.
 * ActivityEmployeeIdCardBindingImpl supplies the concrete views and the rebind cycle.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;

public abstract class ActivityEmployeeIdCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityEmployeeIdCardFragment;

  /**
   * Receives views that the subclass has already resolved; _localFieldCount goes to
   * ViewDataBinding to size its observed-field slots, and the subclass passes 0 because the layout
   * observes nothing.
   */
  protected ActivityEmployeeIdCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout activityEmployeeIdCardFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityEmployeeIdCardFragment = activityEmployeeIdCardFragment;
  }

  @NonNull
  public static ActivityEmployeeIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityEmployeeIdCardBinding>inflateInternal(inflater, R.layout.activity_employee_id_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmployeeIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root view to a container itself.
    return ViewDataBinding.<ActivityEmployeeIdCardBinding>inflateInternal(inflater, R.layout.activity_employee_id_card, null, false, component);
  }

  @NonNull
  public static ActivityEmployeeIdCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmployeeIdCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_employee_id_card; a view from another
    // layout does not yield this binding type.
    return (ActivityEmployeeIdCardBinding)bind(component, view, R.layout.activity_employee_id_card);
  }
}
