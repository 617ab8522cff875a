/*
 * Base binding for the text cell layout. It holds the TextCellViewModel the layout reads and
 * offers the inflate and bind entry points for layout cell_text. The view model is stored in a
 * protected bindable field. setViewModel is left to the concrete subclass, which also marks the
 * binding dirty and schedules the text views to refresh. Unlike the menu bindings, it exposes no
 * view fields, so callers reach the texts only through the view model.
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
import at.mineto.xtranet.presentation.viewmodels.TextCellViewModel;

public abstract class CellTextBinding extends ViewDataBinding {
  @Bindable
  protected TextCellViewModel mViewModel;

  protected CellTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TextCellViewModel viewModel);

  @Nullable
  public TextCellViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellTextBinding>inflateInternal(inflater, R.layout.cell_text, root, attachToRoot, component);
  }

  @NonNull
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellTextBinding>inflateInternal(inflater, R.layout.cell_text, null, false, component);
  }

  @NonNull
  public static CellTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellTextBinding)bind(component, view, R.layout.cell_text);
  }
}
