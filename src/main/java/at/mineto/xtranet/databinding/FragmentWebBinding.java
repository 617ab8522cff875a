/*
 * Holds typed references to the web screen's views and the WebViewModel they bind to, and offers
 * static factories that inflate or bind the fragment_web layout. A subclass supplies the views
 * through the constructor and implements setViewModel. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.mineto.xtranet.R;
import at.mineto.xtranet.presentation.screens.web.WebViewModel;
import at.mineto.xtranet.presentation.widgets.NestedScrollWebView;

/**
 * View fields are final and set once in the constructor, so callers can read them directly after
 * inflation.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final ImageView offlineIcon;

  @NonNull
  public final ConstraintLayout offlineLayout;

  @NonNull
  public final TextView offlineMessage;

  @NonNull
  public final Button offlineRetryButton;

  @NonNull
  public final TextView offlineTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final NestedScrollWebView webView;

  /**
   * Bindable field that subclasses write in setViewModel; getViewModel returns it, or null before
   * any view model is set.
   */
  @Bindable
  protected WebViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to keep; the view arguments
   * arrive already cast by the subclass.
   */
  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fullscreenContainer, ImageView offlineIcon, ConstraintLayout offlineLayout,
      TextView offlineMessage, Button offlineRetryButton, TextView offlineTitle,
      ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, FrameLayout webContainer,
      NestedScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenContainer = fullscreenContainer;
    this.offlineIcon = offlineIcon;
    this.offlineLayout = offlineLayout;
    this.offlineMessage = offlineMessage;
    this.offlineRetryButton = offlineRetryButton;
    this.offlineTitle = offlineTitle;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webContainer = webContainer;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under the given parent, attaching to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  /**
   * Binds a layout that is already inflated instead of creating a new one.
   */
  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from fragment_web; the base bind resolves which binding
    // class applies to that layout.
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
