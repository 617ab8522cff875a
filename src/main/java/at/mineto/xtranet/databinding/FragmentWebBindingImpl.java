/*
 * Binds the web screen to a WebViewModel and shows the offline layout from its showOfflineView
 * LiveData. The view model is observed in slot 1 and the LiveData in slot 0; either one reporting
 * a change sets a dirty flag and requests a rebind. executeBindings re-reads the LiveData value
 * when any flag is set, re-registers the observer, and applies the value to offlineLayout's
 * visibility. The retry button's single click callback forwards taps to onRetryClicked on
 * whichever view model is current.
 */
package at.mineto.xtranet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.mineto.xtranet.BR;
import at.mineto.xtranet.R;
import at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt;

public class FragmentWebBindingImpl extends FragmentWebBinding implements at.mineto.xtranet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 10 are found by id; slots 0 to 2 hold the root LinearLayout, offlineLayout
        // and offlineRetryButton.
        sViewsWithIds.put(R.id.webContainer, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.offline_icon, 7);
        sViewsWithIds.put(R.id.offline_title, 8);
        sViewsWithIds.put(R.id.offline_message, 9);
        sViewsWithIds.put(R.id.fullscreenContainer, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the showOfflineView LiveData, 1 for the view model itself.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (at.mineto.xtranet.presentation.widgets.NestedScrollWebView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offlineLayout.setTag(null);
        this.offlineRetryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new at.mineto.xtranet.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4 so that the first binding attaches the retry listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((at.mineto.xtranet.presentation.screens.web.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable at.mineto.xtranet.presentation.screens.web.WebViewModel ViewModel) {
        // Moves the slot 1 observer to the new view model and drops the old one, so the old
        // model's changes no longer trigger rebinds.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which observed object changed; an unknown slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowOfflineView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((at.mineto.xtranet.presentation.screens.web.WebViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowOfflineView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowOfflineView, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the flag, so any other field id is reported as no change.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(at.mineto.xtranet.presentation.screens.web.WebViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowOfflineViewGetValue = null;
        boolean viewModelShowOfflineViewViewModelShowOfflineViewGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowOfflineView = null;
        at.mineto.xtranet.presentation.screens.web.WebViewModel viewModel = mViewModel;

        // 0x7 covers all three flags, so even a change that only attaches the listener re-reads
        // the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel != null ? viewModel.showOfflineView : null
                    viewModelShowOfflineView = ((viewModel) != (null)) ? viewModel.getShowOfflineView() : null;
                    // Re-registers slot 0 on every pass; when the view model or its LiveData is
                    // null, this clears the observer.
                    updateLiveDataRegistration(0, viewModelShowOfflineView);

                    // read viewModel.showOfflineView.getValue()
                    viewModelShowOfflineViewGetValue = ((viewModelShowOfflineView) != null) ? viewModelShowOfflineView.getValue() : null;

                    // read safeUnbox(viewModel.showOfflineView.getValue())
                    viewModelShowOfflineViewViewModelShowOfflineViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowOfflineViewGetValue);
        }
        // The listener is attached only after invalidateAll, not on data changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.offlineRetryButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CommonBindingAdaptersKt.booleanVisibility(this.offlineLayout, viewModelShowOfflineViewViewModelShowOfflineViewGetValue);
        }
    }
    // callbacks
    private final at.mineto.xtranet.generated.callback.OnClickListener mCallback11;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        at.mineto.xtranet.presentation.screens.web.WebViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked because mCallback11, id 1, is the only callback. A null view
        // model makes the tap do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRetryClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showOfflineView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
