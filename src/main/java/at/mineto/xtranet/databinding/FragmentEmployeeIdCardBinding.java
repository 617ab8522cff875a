/*
 * Exposes typed references to the views of the fragment_employee_id_card layout, together with the
 * EmployeeIdCardViewModel they display. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or the inherited bind, with that layout id. Overloads that take
 * no component fill in DataBindingUtil.getDefaultComponent(). FragmentEmployeeIdCardBindingImpl
 * passes the views it looks up to the protected constructor and implements setViewModel, which
 * stores into mViewModel so that getViewModel can return it.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardViewModel;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FragmentEmployeeIdCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animatedLogo;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView department;

  @NonNull
  public final TextView division;

  @NonNull
  public final Guideline guidelineAnimatedLogo;

  @NonNull
  public final Guideline guidelineCompany;

  @NonNull
  public final Guideline guidelineEmployeeId;

  @NonNull
  public final Guideline guidelineLeftMargin;

  @NonNull
  public final Guideline guidelineName;

  @NonNull
  public final Guideline guidelineRightMargin;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView organization;

  @NonNull
  public final TextView position;

  @NonNull
  public final RoundedImageView profileImage;

  /**
   * Written by the subclass's setViewModel and null until that first call, so getViewModel may
   * return null.
   */
  @Bindable
  protected EmployeeIdCardViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy and keeps them in the final fields.
   * _localFieldCount is the number of observable slots the base class reserves; the subclass
   * passes 1.
   */
  protected FragmentEmployeeIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animatedLogo, TextView company, TextView department, TextView division,
      Guideline guidelineAnimatedLogo, Guideline guidelineCompany, Guideline guidelineEmployeeId,
      Guideline guidelineLeftMargin, Guideline guidelineName, Guideline guidelineRightMargin,
      TextView name, TextView organization, TextView position, RoundedImageView profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatedLogo = animatedLogo;
    this.company = company;
    this.department = department;
    this.division = division;
    this.guidelineAnimatedLogo = guidelineAnimatedLogo;
    this.guidelineCompany = guidelineCompany;
    this.guidelineEmployeeId = guidelineEmployeeId;
    this.guidelineLeftMargin = guidelineLeftMargin;
    this.guidelineName = guidelineName;
    this.guidelineRightMargin = guidelineRightMargin;
    this.name = name;
    this.organization = organization;
    this.position = position;
    this.profileImage = profileImage;
  }

  /**
   * In FragmentEmployeeIdCardBindingImpl a null argument unregisters the previous model, and the
   * next rebind hands null values to every bound text view.
   */
  public abstract void setViewModel(@Nullable EmployeeIdCardViewModel viewModel);

  @Nullable
  public EmployeeIdCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Usual entry point: delegates to the four-argument form with the default component, so root and
   * attachToRoot pass through unchanged.
   */
  @NonNull
  public static FragmentEmployeeIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the standard LayoutInflater behavior applies: root supplies only
   * layout parameters and the view is not added to it.
   */
  @NonNull
  @Deprecated
  public static FragmentEmployeeIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmployeeIdCardBinding>inflateInternal(inflater, R.layout.fragment_employee_id_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmployeeIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root view is detached and gets no parent
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentEmployeeIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmployeeIdCardBinding>inflateInternal(inflater, R.layout.fragment_employee_id_card, null, false, component);
  }

  @NonNull
  public static FragmentEmployeeIdCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_employee_id_card, because the inherited result is cast
   * to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentEmployeeIdCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmployeeIdCardBinding)bind(component, view, R.layout.fragment_employee_id_card);
  }
}
