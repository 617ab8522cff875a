/*
 * Base binding for the card screen layout, exposing seventeen typed view references: buttons, text
 * views, images, a scroll view, several linear layouts, an image button and a progress bar. The
 * protected constructor stores each reference once. The concrete subclass supplies them after
 * walking the inflated tree. Static inflate overloads without a component use DataBindingUtil's
 * default one and reach the library's inflateInternal with layout fragment_card. bind attaches to
 * a view already inflated from that layout.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.mineto.xtranet.R;

public abstract class FragmentCardBinding extends ViewDataBinding {
  @NonNull
  public final Button activate;

  @NonNull
  public final TextView activationPending;

  @NonNull
  public final ImageView animatedLogo;

  @NonNull
  public final ScrollView cardLayout;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardNumberRightAligned;

  @NonNull
  public final LinearLayout containerBilla;

  @NonNull
  public final LinearLayout containerBipa;

  @NonNull
  public final LinearLayout containerJoe;

  @NonNull
  public final LinearLayout containerPenny;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button joeAndGoButton;

  @NonNull
  public final LinearLayout joeGoLayout;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout quickLinks;

  /**
   * Parameters arrive in alphabetical field order, and the subclass must pass each view in exactly
   * this order. Neighbouring parameters share types, e.g. the four container layouts, so a swap
   * would still compile.
   */
  protected FragmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activate, TextView activationPending, ImageView animatedLogo, ScrollView cardLayout,
      TextView cardNumber, TextView cardNumberRightAligned, LinearLayout containerBilla,
      LinearLayout containerBipa, LinearLayout containerJoe, LinearLayout containerPenny,
      TextView errorView, ImageView image, Button joeAndGoButton, LinearLayout joeGoLayout,
      ImageButton moreButton, ProgressBar progress, LinearLayout quickLinks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activate = activate;
    this.activationPending = activationPending;
    this.animatedLogo = animatedLogo;
    this.cardLayout = cardLayout;
    this.cardNumber = cardNumber;
    this.cardNumberRightAligned = cardNumberRightAligned;
    this.containerBilla = containerBilla;
    this.containerBipa = containerBipa;
    this.containerJoe = containerJoe;
    this.containerPenny = containerPenny;
    this.errorView = errorView;
    this.image = image;
    this.joeAndGoButton = joeAndGoButton;
    this.joeGoLayout = joeGoLayout;
    this.moreButton = moreButton;
    this.progress = progress;
    this.quickLinks = quickLinks;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardBinding>inflateInternal(inflater, R.layout.fragment_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so layout params that a parent would supply
    // are not applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardBinding>inflateInternal(inflater, R.layout.fragment_card, null, false, component);
  }

  @NonNull
  public static FragmentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result, so it assumes the view is the root of fragment_card.
    return (FragmentCardBinding)bind(component, view, R.layout.fragment_card);
  }
}
