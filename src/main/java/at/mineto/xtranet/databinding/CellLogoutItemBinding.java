/*
 * Gives typed access to the cell_logout_item layout's logout frame, settings image and logout
 * image through one binding object. The inflate overloads create a new tree from cell_logout_item,
 * and the bind overloads wrap an existing one. The shorter overloads add DataBindingUtil's default
 * component and forward to the overloads that take a component.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;

public abstract class CellLogoutItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnLogout;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ImageView logoutImage;

  /**
   * Subclasses pass the three views in the order frame, settings image, logout image, which
   * differs from the slot order the lookup uses. All are kept in final fields.
   */
  protected CellLogoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnLogout, ImageView btnSettings, ImageView logoutImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.btnSettings = btnSettings;
    this.logoutImage = logoutImage;
  }

  @NonNull
  public static CellLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false returns the tree unattached, using the parent only for layout parameters.
    return ViewDataBinding.<CellLogoutItemBinding>inflateInternal(inflater, R.layout.cell_logout_item, root, attachToRoot, component);
  }

  @NonNull
  public static CellLogoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no container layout parameters.
    return ViewDataBinding.<CellLogoutItemBinding>inflateInternal(inflater, R.layout.cell_logout_item, null, false, component);
  }

  @NonNull
  public static CellLogoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellLogoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match how the view was inflated, and the result is cast to this binding
    // type.
    return (CellLogoutItemBinding)bind(component, view, R.layout.cell_logout_item);
  }
}
