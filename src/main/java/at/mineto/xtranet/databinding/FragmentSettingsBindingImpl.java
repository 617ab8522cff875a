/*
 * Wires the settings screen's views to a SettingsViewModel, using click callbacks only and no
 * data-driven view state. A static table maps view ids to slots in the array that mapBindings
 * fills. The constructor hands those views to the superclass and creates four OnClickListener
 * callbacks with source ids 1 to 4, then invalidates. The next executeBindings attaches the
 * callbacks, and each click comes back through _internalCallbackOnClick to the matching view model
 * method. mDirtyFlags is the only state shared between setters and binding, and every access holds
 * the lock on this.
 */
package at.mineto.xtranet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.mineto.xtranet.BR;
import at.mineto.xtranet.R;

/**
 * Implements the callback Listener so that all four click callbacks report to this one object,
 * which tells them apart by source id.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements at.mineto.xtranet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views are looked up by id into slots 5 to 31; the constructor reads slots 0 to 4 for the
        // root ScrollView and the other clickable views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutProfile, 5);
        sViewsWithIds.put(R.id.titleProfile, 6);
        sViewsWithIds.put(R.id.profileArrow, 7);
        sViewsWithIds.put(R.id.layoutNotification, 8);
        sViewsWithIds.put(R.id.notificationTitle, 9);
        sViewsWithIds.put(R.id.notificationSubtitle, 10);
        sViewsWithIds.put(R.id.notificationSwitch, 11);
        sViewsWithIds.put(R.id.notificationPermissionHint, 12);
        sViewsWithIds.put(R.id.notificationPermissionHintText, 13);
        sViewsWithIds.put(R.id.layoutTerms, 14);
        sViewsWithIds.put(R.id.titleTerms, 15);
        sViewsWithIds.put(R.id.termsArrow, 16);
        sViewsWithIds.put(R.id.layoutPrivacy, 17);
        sViewsWithIds.put(R.id.titlePrivacy, 18);
        sViewsWithIds.put(R.id.privacyArrow, 19);
        sViewsWithIds.put(R.id.layoutImprint, 20);
        sViewsWithIds.put(R.id.titleImprint, 21);
        sViewsWithIds.put(R.id.imprintArrow, 22);
        sViewsWithIds.put(R.id.changePasswordSeparator, 23);
        sViewsWithIds.put(R.id.changePasswordArrow, 24);
        sViewsWithIds.put(R.id.logoutSeparator, 25);
        sViewsWithIds.put(R.id.layoutLogout, 26);
        sViewsWithIds.put(R.id.logoutSubtitle, 27);
        sViewsWithIds.put(R.id.logoutIcon, 28);
        sViewsWithIds.put(R.id.updateVersionSeparator, 29);
        sViewsWithIds.put(R.id.layoutAppVersion, 30);
        sViewsWithIds.put(R.id.appVersion, 31);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the slot count, one more than the highest slot index, 31, so every index the
        // constructor reads is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[28]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[29]
            );
        // Tags are cleared once the views are mapped; mapBindings has already used them to find
        // the views.
        this.layoutChangePassword.setTag(null);
        this.layoutUpdateVersion.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.notificationsOpenSettings.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new at.mineto.xtranet.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id passed back on click; it must match a case in
        // _internalCallbackOnClick (2 change password, 4 update check, 3 app data, 1 system
        // settings).
        mCallback10 = new at.mineto.xtranet.generated.callback.OnClickListener(this, 4);
        mCallback9 = new at.mineto.xtranet.generated.callback.OnClickListener(this, 3);
        mCallback7 = new at.mineto.xtranet.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 so that the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; nothing is lost because
                // executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those from the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves state untouched and returns false. A
        // value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((at.mineto.xtranet.presentation.screens.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable at.mineto.xtranet.presentation.screens.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 starts a rebind but changes no view; the callbacks read mViewModel when
            // clicked, so a new view model takes effect on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a setter that runs during binding
        // raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        at.mineto.xtranet.presentation.screens.settings.SettingsViewModel viewModel = mViewModel;
        // Listeners are attached only after invalidateAll, never on a view model change alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layoutChangePassword.setOnClickListener(mCallback8);
            this.layoutUpdateVersion.setOnClickListener(mCallback10);
            this.mboundView3.setOnClickListener(mCallback9);
            this.notificationsOpenSettings.setOnClickListener(mCallback7);
        }
    }
    // callbacks
    private final at.mineto.xtranet.generated.callback.OnClickListener mCallback8;
    private final at.mineto.xtranet.generated.callback.OnClickListener mCallback10;
    private final at.mineto.xtranet.generated.callback.OnClickListener mCallback9;
    private final at.mineto.xtranet.generated.callback.OnClickListener mCallback7;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: a tap on mboundView3 fires mCallback9 with source id 3 and runs
        // onDeleteAppDataClicked. If no view model is set, every case does nothing and the tap is
        // ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                at.mineto.xtranet.presentation.screens.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // mViewModel is read once into a local so a concurrent setViewModel cannot null it
                // between the check and the call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onChangePasswordClicked();
                }
                break;
            }
            // Reads the current view model when the update-version row is tapped.
            case 4: {
                // localize variables for thread safety
                at.mineto.xtranet.presentation.screens.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCheckUpdatedClicked();
                }
                break;
            }
            // Reads the current view model when mboundView3 is tapped.
            case 3: {
                // localize variables for thread safety
                at.mineto.xtranet.presentation.screens.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDeleteAppDataClicked();
                }
                break;
            }
            // Reads the current view model when the open-settings view is tapped.
            case 1: {
                // localize variables for thread safety
                at.mineto.xtranet.presentation.screens.settings.SettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOpenSettingsClicked();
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
}
