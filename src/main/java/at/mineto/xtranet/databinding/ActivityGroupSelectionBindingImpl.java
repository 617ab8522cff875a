/*
 * Concrete binding for activity_group_selection that keeps the RecyclerView's adapter in step with
 * the view model's observable items list. setViewModel, invalidateAll and change notifications
 * from that list each set bits in mDirtyFlags and request a rebind. executeBindings then takes the
 * flags, reads items and itemBinding from the current view model, re-registers the list as
 * observed field 0 and passes both to BindingRecyclerViewAdapters.setAdapter. The bits are 0x1 for
 * the items list, 0x2 for the view model and 0x4 for full invalidation.
 */
package at.mineto.xtranet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.BR;
import at.mineto.xtranet.R;

public class ActivityGroupSelectionBindingImpl extends ActivityGroupSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar carries an id but no binding expression, so it is located by id into slot 2;
        // slots 0 and 1 are the tagged root LinearLayout and the list.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the RecyclerView, 2 the Toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGroupSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed-field slot that
        // updateRegistration(0, ...) uses for viewModel.items.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Both tagged views have their mapping tags cleared once resolved; the toolbar was found
        // by id and keeps its own.
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches neither the items nor the view-model bit, but executeBindings tests
                // against 0x7, so it still triggers the full pass.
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
        // Only BR.viewModel belongs to this layout; any other id returns false so the caller
        // learns the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x2 rather than assigning, so a pending items change (0x1) survives;
            // notifyPropertyChanged then informs listeners of BR.viewModel before the rebind is
            // scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the one registered for viewModel.items in executeBindings, which is what
            // makes the ObservableArrayList cast valid.
            case 0 :
                return onChangeViewModelItems((androidx.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only a BR._all notification marks the items dirty and returns true to trigger a rebind;
        // any other fieldId is ignored.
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
            // Snapshot and clear under the lock; a change flagged after this point queues another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These start as null so that a null view model flows through as a null list and null item
        // binding.
        androidx.databinding.ObservableArrayList<java.lang.Object> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<java.lang.Object> meTatarkaBindingcollectionadapter2BindingCollectionAdaptersToItemBindingViewModelItemBinding = null;
        // mViewModel is read once so the whole pass works on one instance even if setViewModel
        // runs meanwhile.
        at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so an items change, a new view model or invalidateAll each
        // takes this path; for example dirtyFlags 0x2 & 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model both locals stay null, and the registration below then
                // drops the listener on any list observed before.
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                }
                // Registering the current list as field 0 replaces the previous registration, so
                // later changes to this list reach onFieldChange; the item binding is then
                // converted by toItemBinding and, together with the list, given to
                // BindingRecyclerViewAdapters.setAdapter.
                updateRegistration(0, viewModelItems);


                // read me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModel.itemBinding)
                meTatarkaBindingcollectionadapter2BindingCollectionAdaptersToItemBindingViewModelItemBinding = me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.list, meTatarkaBindingcollectionadapter2BindingCollectionAdaptersToItemBindingViewModelItemBinding, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
