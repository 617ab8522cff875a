/*
 * Declares the data-binding class for activity_barcode_scanner, holding the camera preview, its
 * graphic overlay and a BarcodeScannerViewModel variable. Screens inflate or bind the layout, then
 * hand over the model through setViewModel, which the concrete subclass implements.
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
import at.mineto.xtranet.business.barcodescanner.CameraSourcePreview;
import at.mineto.xtranet.business.barcodescanner.GraphicOverlay;
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerViewModel;

public abstract class ActivityBarcodeScannerBinding extends ViewDataBinding {
  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  /**
   * Remains null until setViewModel runs, and getViewModel returns it as is.
   */
  @Bindable
  protected BarcodeScannerViewModel mViewModel;

  protected ActivityBarcodeScannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraSourcePreview cameraPreview, GraphicOverlay graphicOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
    this.graphicOverlay = graphicOverlay;
  }

  /**
   * Left abstract; the subclass implementing it owns how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable BarcodeScannerViewModel viewModel);

  @Nullable
  public BarcodeScannerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds, null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with the activity_barcode_scanner layout id,
    // so the returned binding belongs to that layout.
    return ViewDataBinding.<ActivityBarcodeScannerBinding>inflateInternal(inflater, R.layout.activity_barcode_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityBarcodeScannerBinding>inflateInternal(inflater, R.layout.activity_barcode_scanner, null, false, component);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBarcodeScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_barcode_scanner layout for the returned binding to
    // be of this class.
    return (ActivityBarcodeScannerBinding)bind(component, view, R.layout.activity_barcode_scanner);
  }
}
