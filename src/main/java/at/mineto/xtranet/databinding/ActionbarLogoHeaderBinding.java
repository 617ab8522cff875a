/*
 * Wraps the actionbar_logo_header layout, whose RelativeLayout root must contain a logo ImageView;
 * inflate builds the view tree and delegates to bind, which checks for the logo and casts the
 * root.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.mineto.xtranet.R;

public final class ActionbarLogoHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionbarLogo;

  private ActionbarLogoHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionbarLogo) {
    this.rootView = rootView;
    this.actionbarLogo = actionbarLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarLogoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarLogoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens manually afterwards so
    // the returned binding always wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.actionbar_logo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarLogoHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_logo;
      ImageView actionbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActionbarLogoHeaderBinding((RelativeLayout) rootView, actionbarLogo);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
