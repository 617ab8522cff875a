/*
 * Keeps the employee ID card views in step with an EmployeeIdCardViewModel through a bitmask of
 * dirty flags. setViewModel registers the model in observable slot 0, so property changes arrive
 * through onFieldChange and onChangeViewModel, which OR one bit each into mDirtyFlags;
 * invalidateAll sets the initial-bind bit. Every write to the mask happens under
 * synchronized(this). When the base class later runs executeBindings, it takes and clears the mask
 * in one locked step, reads only the model properties whose groups are dirty, and pushes them into
 * the matching views. The bit meanings are listed beside mDirtyFlags.
 */
package at.mineto.xtranet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.BR;
import at.mineto.xtranet.R;
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardViewModel;

public class FragmentEmployeeIdCardBindingImpl extends FragmentEmployeeIdCardBinding {

  /**
   * No included layouts, so mapBindings has none to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Assigns the six guidelines, found by view id, to slots 12–17 of the bindings array; none of
   * them has a bound expression.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_left_margin, 12);
    sViewsWithIds.put(R.id.guideline_right_margin, 13);
    sViewsWithIds.put(R.id.guideline_animated_logo, 14);
    sViewsWithIds.put(R.id.guideline_name, 15);
    sViewsWithIds.put(R.id.guideline_company, 16);
    sViewsWithIds.put(R.id.guideline_employee_id, 17);
  }

  /**
   * Bound views with no public field: the root FrameLayout, the text whose visibility follows
   * showEmptyText, the employee id text, and the card container whose visibility follows whether
   * employeeIdCard is non-null.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView11;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

  /**
   * mapBindings walks root and fills an 18-slot array, covering every index 0–17 that the private
   * constructor reads.
   */
  public FragmentEmployeeIdCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentEmployeeIdCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observable slot, index 0, that setViewModel and
    // onFieldChange use. Each cast assumes its slot holds that widget type.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (androidx.constraintlayout.widget.Guideline) bindings[17]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
        );
    // mapBindings has already located these views, so their lookup tags are cleared.
    this.animatedLogo.setTag(null);
    this.company.setTag(null);
    this.department.setTag(null);
    this.division.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.name.setTag(null);
    this.organization.setTag(null);
    this.position.setTag(null);
    this.profileImage.setTag(null);
    // Attaches this binding to the root view.
    setRootTag(root);
    // Sets the initial-bind bit so that the first executeBindings applies every view, including
    // the logo animation.
    invalidateAll();
  }

  /**
   * Assigns rather than ORs 0x40. Every mask tested in executeBindings contains 0x40 (for example
   * 0x45 & 0x40 != 0), so one rebind refreshes all views.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit remains; executeBindings resets the mask to 0.
   */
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
   * Any id other than BR.viewModel returns false and changes nothing. A non-null object that is
   * not an EmployeeIdCardViewModel makes the cast throw ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 8 is the binding id of the viewModel variable
    if (BR.viewModel == variableId) {
      setViewModel((EmployeeIdCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EmployeeIdCardViewModel ViewModel) {
    // Moves observation slot 0 to the new model, dropping any previous one, before storing it, so
    // that later property changes reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    // Bit 0x1 marks every model-derived value as stale, because each read group in executeBindings
    // tests it.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its viewModel property changed, then schedules the
    // rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Only slot 0 is ever registered, so any other slot returns false and requests no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((EmployeeIdCardViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Translates a model property id into its dirty bit. The six handled ids return true so a rebind
   * is scheduled; any other property id returns false and leaves the mask untouched.
   */
  private boolean onChangeViewModel(EmployeeIdCardViewModel ViewModel, int fieldId) {
    // whole view model changed
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // showEmptyText
    else if (fieldId == BR.showEmptyText) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // employeeIdCard
    else if (fieldId == BR.employeeIdCard) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // profileImage
    else if (fieldId == BR.profileImage) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // name
    else if (fieldId == BR.name) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // employeeId
    else if (fieldId == BR.employeeId) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear in one locked step, so a bit set by another thread after this point
    // survives for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelShowEmptyText = false;
    java.lang.String viewModelPosition = null;
    java.lang.String viewModelOrganizationGetValue = null;
    java.lang.String viewModelDivision = null;
    java.lang.String viewModelName = null;
    boolean viewModelEmployeeIdCardJavaLangObjectNull = false;
    android.graphics.Bitmap viewModelProfileImage = null;
    java.lang.String viewModelEmployeeId = null;
    java.lang.String viewModelDepartmentGetValue = null;
    java.lang.String viewModelCompany = null;
    at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardViewModel viewModel = mViewModel;
    at.mineto.xtranet.data.database.entities.EmployeeIdCard viewModelEmployeeIdCard = null;

    // 0x7f covers all seven bits; every model read is skipped when none of them is set.
    if ((dirtyFlags & 0x7fL) != 0) {
      // The card fields and the non-null check are read together when the initial, card or
      // viewModel bit is set. A null model or null card leaves the texts null and the check false.
      if ((dirtyFlags & 0x45L) != 0) {
        if (viewModel != null) {
          // read viewModel.employeeIdCard
          viewModelEmployeeIdCard = viewModel.getEmployeeIdCard();
        }

        if (viewModelEmployeeIdCard != null) {
          // read viewModel.employeeIdCard.department
          viewModelDepartmentGetValue = viewModelEmployeeIdCard.getDepartment();
          // read viewModel.employeeIdCard.position
          viewModelPosition = viewModelEmployeeIdCard.getPosition();
          // read viewModel.employeeIdCard.organization
          viewModelOrganizationGetValue = viewModelEmployeeIdCard.getOrganization();
          // read viewModel.employeeIdCard.company
          viewModelCompany = viewModelEmployeeIdCard.getCompany();
          // read viewModel.employeeIdCard.division
          viewModelDivision = viewModelEmployeeIdCard.getDivision();
        }
        // read viewModel.employeeIdCard != null
        viewModelEmployeeIdCardJavaLangObjectNull = (viewModelEmployeeIdCard) != (null);
      }
      // Each remaining group reads one property when its own bit, 0x1 or 0x40 is set. For example,
      // a name change sets only 0x10, so only the 0x51 group re-reads and only the name view is
      // updated.
      if ((dirtyFlags & 0x49L) != 0) {
        if (viewModel != null) {
          // read viewModel.profileImage
          viewModelProfileImage = viewModel.getProfileImage();
        }
      }
      if ((dirtyFlags & 0x61L) != 0) {
        if (viewModel != null) {
          // read viewModel.employeeId
          viewModelEmployeeId = viewModel.getEmployeeId();
        }
      }
      if ((dirtyFlags & 0x43L) != 0) {
        if (viewModel != null) {
          // read viewModel.showEmptyText
          viewModelShowEmptyText = viewModel.getShowEmptyText();
        }
      }
      if ((dirtyFlags & 0x51L) != 0) {
        if (viewModel != null) {
          // read viewModel.name
          viewModelName = viewModel.getName();
        }
      }
    }
    // Only bit 0x40 starts the logo rotation, and in this class only invalidateAll sets it, so
    // model changes never reapply the animation.
    if ((dirtyFlags & 0x40L) != 0) {
      at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt.setRotationAnimation(this.animatedLogo, true);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.company, viewModelCompany);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.department, viewModelDepartmentGetValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.division, viewModelDivision);
      // The container's visibility follows the non-null check on employeeIdCard computed above,
      // not any of the individual text values.
      at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt.booleanVisibilityInvisible(this.mboundView2, viewModelEmployeeIdCardJavaLangObjectNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.organization, viewModelOrganizationGetValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, viewModelPosition);
    }
    // The empty text depends only on showEmptyText, independent of whether a card is present.
    if ((dirtyFlags & 0x43L) != 0) {
      at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt.booleanVisibility(this.mboundView1, viewModelShowEmptyText);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelEmployeeId);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
    }
    // The bitmap is null when there is no model or the model returns none, and it reaches
    // setBitmap unchanged.
    if ((dirtyFlags & 0x49L) != 0) {
      at.mineto.xtranet.presentation.binding.CommonBindingAdaptersKt.setBitmap(this.profileImage, viewModelProfileImage);
    }
  }
  /**
   * All bits start set; the constructor's invalidateAll call replaces the mask with 0x40 before
   * any rebind.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: viewModel
      0x2L: viewModel.showEmptyText
      0x4L: viewModel.employeeIdCard
      0x8L: viewModel.profileImage
      0x10L: viewModel.name
      0x20L: viewModel.employeeId
      0x40L: initial bind
  */
}
