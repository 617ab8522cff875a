/*
 * Implements the terms screen binding. Two click listeners share one callback that picks
 * onDeclineTerms or onAcceptTerms by source id. Listeners are attached in the first pass after
 * invalidateAll, because only the invalidate flag 0x2 triggers that. Setting a model later only
 * marks bit 0 and schedules a pass that touches no view. Clicks read mViewModel at click time, so
 * a model set after binding is still used.
 */
package at.mineto.xtranet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.BR;
import at.mineto.xtranet.R;

public class ActivityCardTermsBindingImpl extends ActivityCardTermsBinding implements at.mineto.xtranet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Toolbar and fragment have ids but no expressions, so they take slots 3 and 4; slots 0 to
        // 2 are the root and the two buttons.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fragment, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public ActivityCardTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCardTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields: the model is held but not registered for property changes. decline
        // comes from slot 1, accept from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.accept.setTag(null);
        this.decline.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new at.mineto.xtranet.generated.callback.OnClickListener(this, 1);
        // Source id 1 is attached to decline and 2 to accept; the switch in
        // _internalCallbackOnClick maps them back.
        mCallback6 = new at.mineto.xtranet.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate flag and the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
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
            setViewModel((at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsViewModel ViewModel) {
        // The model is stored without listening to it, so its property changes never dirty this
        // binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is never tested in executeBindings, so the scheduled pass only clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.accept.setOnClickListener(mCallback6);
            // For example, dirtyFlags 0x1 from setViewModel alone gives 0x1 & 0x2 = 0 and leaves
            // both listeners as they are.
            this.decline.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any source id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, a decline click is ignored.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeclineTerms();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, an accept click is ignored.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAcceptTerms();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
