/*
 * Abstract binding for activity_group_selection that pairs the layout's RecyclerView and Toolbar
 * with a GroupSelectionViewModel variable. Callers create it through inflate or bind, which
 * resolve to the ViewDataBinding helpers with R.layout.activity_group_selection and
 * DataBindingUtil's default component when none is given. After creation they pass the view model
 * to setViewModel; ActivityGroupSelectionBindingImpl stores it, flags it dirty and rebinds the
 * list adapter from it.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import at.mineto.xtranet.R;
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionViewModel;

/**
 * The list is bound to {@code viewModel.items} through {@code viewModel.itemBinding}; its LayoutManager is set in code.
 */
public abstract class ActivityGroupSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel; it stays null until a view model is set.
   */
  @Bindable
  protected GroupSelectionViewModel mViewModel;

  /**
   * The subclass passes a _localFieldCount of 1, reserving the slot it uses to observe the view
   * model's items list.
   */
  protected ActivityGroupSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.toolbar = toolbar;
  }

  /**
   * In ActivityGroupSelectionBindingImpl a null argument leads the next rebind to hand null items
   * and a null item binding to the list's adapter setter.
   */
  public abstract void setViewModel(@Nullable GroupSelectionViewModel viewModel);

  @Nullable
  public GroupSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated four-argument form is where the layout id is applied; the three-argument
    // overload reaches here with the default component.
    return ViewDataBinding.<ActivityGroupSelectionBinding>inflateInternal(inflater, R.layout.activity_group_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityGroupSelectionBinding>inflateInternal(inflater, R.layout.activity_group_selection, null, false, component);
  }

  @NonNull
  public static ActivityGroupSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_group_selection.
    return (ActivityGroupSelectionBinding)bind(component, view, R.layout.activity_group_selection);
  }
}
