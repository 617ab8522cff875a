/*
 * Abstract binding for the activity_main layout, exposing its toolbar, menu list, content frame,
 * two ComposeViews and a drawer, with static factories that inflate the layout or attach to an
 * existing view. Two concrete classes extend it, ActivityMainBindingImpl and
 * ActivityMainBindingLargeLandImpl, which wire the same views from different layout variants.
 * Overloads without a component forward to the deprecated ones with DataBindingUtil's default
 * component, and those call the ViewDataBinding helpers with R.layout.activity_main.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import at.mineto.xtranet.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeEasterGameView;

  @NonNull
  public final ComposeView composeXmasGameView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Nullable because ActivityMainBindingLargeLandImpl passes null here; callers must check it
   * before use, while ActivityMainBindingImpl always supplies the root drawer.
   */
  @Nullable
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView lstMainMenu;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both subclasses pass a _localFieldCount of 0; the view arguments arrive already cast from the
   * mapped bindings array.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeEasterGameView, ComposeView composeXmasGameView, FrameLayout contentFrame,
      DrawerLayout drawerLayout, ListView lstMainMenu, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeEasterGameView = composeEasterGameView;
    this.composeXmasGameView = composeXmasGameView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.lstMainMenu = lstMainMenu;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_main; which subclass comes back
    // depends on the layout variant that produced the view.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
