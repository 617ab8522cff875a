/*
 * Binds the barcode scanner layout to a BarcodeScannerViewModel: it maps its views once, observes
 * the model, and on rebind sets the fallback's visibility and its message. All state lives in
 * mDirtyFlags. setViewModel and onChangeViewModel set bits under the object lock, and
 * requestRebind schedules executeBindings. executeBindings takes and clears the bits and updates
 * only the views whose bits are set. The constructor ends with invalidateAll so the first pass
 * writes both bindings.
 */
package at.mineto.xtranet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.BR;
import at.mineto.xtranet.R;

public class ActivityBarcodeScannerBindingImpl extends ActivityBarcodeScannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions get fixed slots 3 and 4, which the constructor casts
        // to the preview and overlay.
        sViewsWithIds.put(R.id.cameraPreview, 3);
        sViewsWithIds.put(R.id.graphicOverlay, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityBarcodeScannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills five slots: 0 to 2 for the root and bound
        // views, 3 and 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBarcodeScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model, registered as field 0.
        super(bindingComponent, root, 1
            , (at.mineto.xtranet.business.barcodescanner.CameraSourcePreview) bindings[3]
            , (at.mineto.xtranet.business.barcodescanner.GraphicOverlay) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the expression-free flag 3. It hits the masks 0xf, 0xb and 0xd, so a full
                // invalidate reruns every binding.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerViewModel ViewModel) {
        // Moves the change listener from the previous model to this one, so its property changes
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in both 0xb and 0xd, so a new model recomputes both visibility and text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerViewModel ViewModel, int fieldId) {
        // BR._all means every property changed; marking the model bit reruns both bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showPermissionFallback) {
            // Single-property changes set only their own bit: 0x2 reruns just the visibility, 0x4
            // just the text.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.permissionDeniedPermanently) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowPermissionFallback = false;
        java.lang.String viewModelPermissionDeniedPermanentlyMboundView2AndroidStringText = null;
        boolean viewModelPermissionDeniedPermanently = false;
        at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is bits 0, 1 and 3. A null model leaves the value false.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPermissionFallback
                        viewModelShowPermissionFallback = viewModel.getShowPermissionFallback();
                    }
            }
            // 0xd is bits 0, 2 and 3; for example, a change of only showPermissionFallback gives
            // 0x2 & 0xd = 0, so the text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.permissionDeniedPermanently
                        viewModelPermissionDeniedPermanently = viewModel.getPermissionDeniedPermanently();
                    }
                // Marks the chosen branch on the local copy only: 0x20 for true, 0x10 for false.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelPermissionDeniedPermanently) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.permissionDeniedPermanently ? "…" : "…"
                    viewModelPermissionDeniedPermanentlyMboundView2AndroidStringText = ((viewModelPermissionDeniedPermanently) ? ("Camera access was denied. Please allow it in the app settings to scan barcodes.") : ("Camera access is needed to scan barcodes."));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt.booleanVisibility(this.mboundView1, viewModelShowPermissionFallback);
        }
        // With a null model the flag stays false, so the shorter message is set.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPermissionDeniedPermanentlyMboundView2AndroidStringText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showPermissionFallback
        flag 2 (0x4L): viewModel.permissionDeniedPermanently
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.permissionDeniedPermanently ? "…" : "…"
        flag 5 (0x20L): viewModel.permissionDeniedPermanently ? "…" : "…"
    flag mapping end*/
    //end
}
