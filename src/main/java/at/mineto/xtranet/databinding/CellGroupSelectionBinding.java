/*
 * Gives typed access to the cell_group_selection layout and holds its one bound variable, a
 * GroupSelectionCellViewModel. No views are exposed as fields; the layout's content is driven by
 * the view model, which a subclass stores through setViewModel. getViewModel returns whatever was
 * stored last, or null before any set. The inflate and bind overloads work as in the other
 * bindings, adding the default component where none is given.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;
import at.mineto.xtranet.presentation.viewmodels.GroupSelectionCellViewModel;

public abstract class CellGroupSelectionBinding extends ViewDataBinding {
  @Bindable
  protected GroupSelectionCellViewModel mViewModel;

  /**
   * No views are passed. The local field count tells ViewDataBinding how many observables a
   * subclass may register.
   */
  protected CellGroupSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the model in mViewModel; getViewModel only reads that field back.
   */
  public abstract void setViewModel(@Nullable GroupSelectionCellViewModel viewModel);

  @Nullable
  public GroupSelectionCellViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CellGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the new tree detached, with the parent used only for layout
    // parameters.
    return ViewDataBinding.<CellGroupSelectionBinding>inflateInternal(inflater, R.layout.cell_group_selection, root, attachToRoot, component);
  }

  @NonNull
  public static CellGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellGroupSelectionBinding>inflateInternal(inflater, R.layout.cell_group_selection, null, false, component);
  }

  @NonNull
  public static CellGroupSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellGroupSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views bound to cell_group_selection, the layout id passed here.
    return (CellGroupSelectionBinding)bind(component, view, R.layout.cell_group_selection);
  }
}
