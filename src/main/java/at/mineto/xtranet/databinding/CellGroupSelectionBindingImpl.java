/*
 * Binds a GroupSelectionCellViewModel to the six views of the cell_group_selection layout and
 * passes clicks on the whole cell to it. Three dirty bits drive the work: 0x1 when the model's
 * selected state flow emits, 0x2 when a new model is set, and 0x4 for the first setup.
 * executeBindings copies and clears the bits, reads only what the set bits need, and applies the
 * results through binding adapters. A selection change therefore touches only the check image,
 * while a new model refreshes every view. Clicks arrive in _internalCallbackOnClick through
 * mCallback1.
 */
package at.mineto.xtranet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import at.mineto.xtranet.BR;

public class CellGroupSelectionBindingImpl extends CellGroupSelectionBinding implements at.mineto.xtranet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public CellGroupSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellGroupSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observed-field slot; index 0 is the one used for the selected flow.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new at.mineto.xtranet.generated.callback.OnClickListener(this, 1);
        // The listener already exists at this point, so the pass that invalidateAll schedules can
        // install it on mboundView0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x6 and 0x7 masks, so the first pass reads and applies
                // every property and also sets the click listener.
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
        // Any other id returns false, which lets callers tell that the variable does not belong to
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((at.mineto.xtranet.presentation.viewmodels.GroupSelectionCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable at.mineto.xtranet.presentation.viewmodels.GroupSelectionCellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The field is written outside the lock, and only the dirty bit is set under it. 0x2
            // makes the next pass re-read every property and register the selected flow again.
            mDirtyFlags |= 0x2L;
        }
        // Informs listeners on this binding's viewModel property, then requests a pass that
        // applies the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the selected flow registered in executeBindings; no other slot exists,
                // so any other id falls through to false.
                return onChangeViewModelSelected((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // A flow emission arrives as BR._all. Only then is the selected bit set, and true signals
        // that a rebind is needed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIconUrl = null;
        java.lang.String viewModelTitle = null;
        java.lang.Boolean viewModelSelectedGetValue = null;
        boolean viewModelShowSeparator = false;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelMessage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGetValue = false;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelSelected = null;
        at.mineto.xtranet.presentation.viewmodels.GroupSelectionCellViewModel viewModel = mViewModel;

        // For example, after the flow emits, dirtyFlags is 0x1. This block runs, but the 0x6 block
        // below is skipped, so only selected is re-read and only mboundView4 changes. After
        // setViewModel the value is 0x2, which passes both masks and refreshes every view except
        // the click listener.
        if ((dirtyFlags & 0x7L) != 0) {


            // These properties are not observed, so they are read only on the first pass or when
            // the model was replaced. A later change inside the same model shows only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconUrl
                        viewModelIconUrl = viewModel.getIconUrl();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.showSeparator
                        viewModelShowSeparator = viewModel.getShowSeparator();
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
            }

                // With a null model, selected stays null and every value read below keeps its
                // default.
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                // Puts the flow in slot 0 in place of any earlier one; with null the slot is
                // cleared, so a replaced model's flow stops causing rebinds.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSelected);


                // A null flow leaves the value null. safeUnbox then turns null into false, so
                // booleanVisibilityInvisible receives false.
                if (viewModelSelected != null) {
                    // read viewModel.selected.getValue()
                    viewModelSelectedGetValue = viewModelSelected.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selected.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Runs on the first pass or for a new model. The drawable is set before setImageUrl, so
        // when both are present the URL adapter acts last on mboundView1.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelIcon);
            at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt.setImageUrl(this.mboundView1, viewModelIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMessage);
            at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt.objectVisibility(this.mboundView3, viewModelMessage);
            at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt.booleanVisibility(this.mboundView5, viewModelShowSeparator);
        }
        // This uses the full mask, so the selection image is updated on every pass, including one
        // caused only by the flow.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt.booleanVisibilityInvisible(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        at.mineto.xtranet.presentation.viewmodels.GroupSelectionCellViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, the click is dropped, and nothing is called.
        if (viewModelJavaLangObjectNull) {


            viewModel.onCellClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
