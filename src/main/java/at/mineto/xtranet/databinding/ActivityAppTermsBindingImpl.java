/*
 * Concrete binding for activity_app_terms that keeps the accept button in step with the view
 * model. It observes the model's acceptButtonEnabled MutableStateFlow as local field 0, and a
 * dirty-flag bitmask records what changed: 0x1 the flow's value, 0x2 the model, 0x4 a full
 * refresh. Setting the model or a flow emission marks a bit and requests a rebind; executeBindings
 * then reads and clears the mask and applies only the affected updates. Clicks reach
 * onAcceptClicked through a generated callback.
 */
package at.mineto.xtranet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import at.mineto.xtranet.BR;
import at.mineto.xtranet.R;

public class ActivityAppTermsBindingImpl extends ActivityAppTermsBinding implements at.mineto.xtranet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public ActivityAppTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAppTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for the acceptButtonEnabled flow observed in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.acceptButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new at.mineto.xtranet.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x4; since executeBindings tests 0x7 for the
                // enabled state and 0x4 for the listener, both updates run on the next pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than BR.viewModel are reported as not handled by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((at.mineto.xtranet.features.appterms.AppTermsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable at.mineto.xtranet.features.appterms.AppTermsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marking 0x2 makes the next pass re-read acceptButtonEnabled from the new model (0x2
            // & 0x7 is non-zero) but leaves the click listener alone, since the callback reads
            // mViewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAcceptButtonEnabled((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAcceptButtonEnabled(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelAcceptButtonEnabled, int fieldId) {
        // A flow emission arrives with BR._all; setting 0x1 and returning true lets
        // ViewDataBinding schedule a rebind that only updates the enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock means a change arriving while views
            // update sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelAcceptButtonEnabledGetValue = null;
        at.mineto.xtranet.features.appterms.AppTermsViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptButtonEnabledGetValue = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelAcceptButtonEnabled = null;

        // Any of the three bits leads to reading the model; a null model leaves the flow null, and
        // safeUnbox then turns the missing value into false, disabling the button.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.acceptButtonEnabled
                    viewModelAcceptButtonEnabled = viewModel.getAcceptButtonEnabled();
                }
                // Re-registers local field 0 against the current flow, replacing the listener on a
                // previous model's flow, or removing it when the flow is null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAcceptButtonEnabled);


                if (viewModelAcceptButtonEnabled != null) {
                    // read viewModel.acceptButtonEnabled.getValue()
                    viewModelAcceptButtonEnabledGetValue = viewModelAcceptButtonEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.acceptButtonEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAcceptButtonEnabledGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.acceptButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full refresh; a pass triggered by 0x1 alone skips this because
            // 0x1 & 0x4 is zero.
            this.acceptButton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With no model set, a click is ignored.
        at.mineto.xtranet.features.appterms.AppTermsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onAcceptClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.acceptButtonEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
