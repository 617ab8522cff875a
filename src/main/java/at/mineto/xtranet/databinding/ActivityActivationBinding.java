/*
 * Declares the data-binding class for activity_activation, exposing the camera preview with its
 * graphic overlay, the permission-not-granted panel with its buttons, and the manual barcode entry
 * container with its text field and send button. The layout declares no variables, so the class
 * carries only view references. Every inflate and bind overload funnels into ViewDataBinding with
 * the activity_activation layout id, and ActivityActivationBindingImpl fills the fields from the
 * inflated tree.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;
import at.mineto.xtranet.business.barcodescanner.CameraSourcePreview;
import at.mineto.xtranet.business.barcodescanner.GraphicOverlay;

public abstract class ActivityActivationBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAllowPermission;

  @NonNull
  public final Button buttonEnterManually;

  @NonNull
  public final Button buttonOpenSettings;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final RelativeLayout cameraContainer;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ScrollView manualContainer;

  @NonNull
  public final LinearLayout permissionNotGrantedLayout;

  @NonNull
  public final EditText txtBarcode;

  /**
   * _localFieldCount is the number of observable expressions the subclass tracks;
   * ActivityActivationBindingImpl passes zero.
   */
  protected ActivityActivationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAllowPermission, Button buttonEnterManually, Button buttonOpenSettings,
      Button buttonSend, RelativeLayout cameraContainer, CameraSourcePreview cameraPreview,
      GraphicOverlay graphicOverlay, ScrollView manualContainer,
      LinearLayout permissionNotGrantedLayout, EditText txtBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAllowPermission = buttonAllowPermission;
    this.buttonEnterManually = buttonEnterManually;
    this.buttonOpenSettings = buttonOpenSettings;
    this.buttonSend = buttonSend;
    this.cameraContainer = cameraContainer;
    this.cameraPreview = cameraPreview;
    this.graphicOverlay = graphicOverlay;
    this.manualContainer = manualContainer;
    this.permissionNotGrantedLayout = permissionNotGrantedLayout;
    this.txtBarcode = txtBarcode;
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil's default component, which is null unless
    // the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout for root and returns the binding created for it; with
    // attachToRoot true the view is also added to root.
    return ViewDataBinding.<ActivityActivationBinding>inflateInternal(inflater, R.layout.activity_activation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the layout is inflated standalone, so its root receives no parent layout
    // params.
    return ViewDataBinding.<ActivityActivationBinding>inflateInternal(inflater, R.layout.activity_activation, null, false, component);
  }

  @NonNull
  public static ActivityActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_activation layout so the matching binding class can
    // be produced for it.
    return (ActivityActivationBinding)bind(component, view, R.layout.activity_activation);
  }
}
