/*
 * Declares the typed view fields for the main menu item layout and the static entry points that
 * either inflate that layout or attach to a view already inflated from it. Each inflate and bind
 * overload without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component. That twin reaches the library's inflateInternal or bind with layout
 * cell_main_menu_item. The concrete subclass supplies the view references through the protected
 * constructor.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;

public abstract class CellMainMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtBadge;

  @NonNull
  public final TextView txtLabel;

  /**
   * Fields are final and set once here. The subclass passes views it has already cast from its
   * bindings array, in this parameter order: arrow, icon, badge, label.
   */
  protected CellMainMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgArrow, ImageView imgIcon, TextView txtBadge, TextView txtLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArrow = imgArrow;
    this.imgIcon = imgIcon;
    this.txtBadge = txtBadge;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public static CellMainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning: with a null root the inflated view is
    // not attached and no parent layout params are applied.
    return ViewDataBinding.<CellMainMenuItemBinding>inflateInternal(inflater, R.layout.cell_main_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static CellMainMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellMainMenuItemBinding>inflateInternal(inflater, R.layout.cell_main_menu_item, null, false, component);
  }

  @NonNull
  public static CellMainMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMainMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of cell_main_menu_item.
    return (CellMainMenuItemBinding)bind(component, view, R.layout.cell_main_menu_item);
  }
}
