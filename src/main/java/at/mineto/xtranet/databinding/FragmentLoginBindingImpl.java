/*
 * Builds the login binding by mapping the root scroll view plus thirteen views found by id, and
 * performs no data binding. There are no variables or observed fields, so setVariable,
 * onFieldChange and executeBindings do nothing beyond reporting or clearing the dirty mask. Its
 * only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package at.mineto.xtranet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1–13 are assigned by id; slot 0 is left for the root NestedScrollView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_welcome_text, 1);
    sViewsWithIds.put(R.id.welcome_text, 2);
    sViewsWithIds.put(R.id.username_error_icon, 3);
    sViewsWithIds.put(R.id.spinner_username_prefix, 4);
    sViewsWithIds.put(R.id.txt_username, 5);
    sViewsWithIds.put(R.id.icon_username, 6);
    sViewsWithIds.put(R.id.username_error_textview, 7);
    sViewsWithIds.put(R.id.txt_password, 8);
    sViewsWithIds.put(R.id.icon_password, 9);
    sViewsWithIds.put(R.id.progress_login, 10);
    sViewsWithIds.put(R.id.btn_login, 11);
    sViewsWithIds.put(R.id.progress_forgot_password, 12);
    sViewsWithIds.put(R.id.forgot_password, 13);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: root slot 0 plus the 13 id-mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is ever registered, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ProgressBar) bindings[12]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.Spinner) bindings[4]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    // Root view kept privately and its lookup tag cleared, like the other mapped views.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root, then marks it dirty so one rebind pass is scheduled.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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

  /**
   * Accepts any id and value and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the mask and touches no view, so hasPendingBindings becomes false after the first
   * pass.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Replaced by 1 when the constructor calls invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
