/*
 * Wraps the actionview_card_image layout, which has no child views with ids, so the binding holds
 * only its FrameLayout root.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import at.mineto.xtranet.R;

public final class ActionviewCardImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActionviewCardImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionviewCardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionviewCardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionview_card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionviewCardImageBinding bind(@NonNull View rootView) {
    // The only check bind can make is for a null root, since there are no children to look up; it
    // throws NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ActionviewCardImageBinding((FrameLayout) rootView);
  }
}
