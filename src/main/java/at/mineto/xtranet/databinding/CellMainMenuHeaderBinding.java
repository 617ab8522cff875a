/*
 * Gives typed access to the cell_main_menu_header layout's views: the profile name and address
 * text, the profile logo, and a RoundedImageView for the profile picture. The inflate overloads
 * create the tree from cell_main_menu_header, and the bind overloads wrap a tree already inflated.
 * Each shorter overload supplies DataBindingUtil's default component and forwards to the overload
 * that takes a component, which does the inflating or binding.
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
import com.makeramen.roundedimageview.RoundedImageView;

import at.mineto.xtranet.R;

public abstract class CellMainMenuHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileAddress;

  /**
   * This field is typed as the roundedimageview library's view, so the layout must declare that
   * class for the cast in a subclass to hold.
   */
  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final ImageView profileLogo;

  @NonNull
  public final TextView profileName;

  /**
   * Subclasses pass the four views in the order address, image, logo, name. They are stored in
   * final fields and not reassigned.
   */
  protected CellMainMenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileAddress, RoundedImageView profileImage, ImageView profileLogo,
      TextView profileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAddress = profileAddress;
    this.profileImage = profileImage;
    this.profileLogo = profileLogo;
    this.profileName = profileName;
  }

  @NonNull
  public static CellMainMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMainMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent supplies only layout parameters, and the returned tree
    // stays detached.
    return ViewDataBinding.<CellMainMenuHeaderBinding>inflateInternal(inflater, R.layout.cell_main_menu_header, root, attachToRoot, component);
  }

  @NonNull
  public static CellMainMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMainMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root without a container's layout parameters.
    return ViewDataBinding.<CellMainMenuHeaderBinding>inflateInternal(inflater, R.layout.cell_main_menu_header, null, false, component);
  }

  @NonNull
  public static CellMainMenuHeaderBinding bind(@NonNull View view) {
    // Uses the default component; the two-argument form then looks the binding up by layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMainMenuHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed to cell_main_menu_header, and its result is cast to this binding type.
    return (CellMainMenuHeaderBinding)bind(component, view, R.layout.cell_main_menu_header);
  }
}
