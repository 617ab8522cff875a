/*
 * Wraps the views of the actionbar_image_text layout: a LinearLayout root with an icon ImageView
 * and a text TextView. Callers either inflate the layout or hand an existing view to bind, which
 * looks up both children by id and fails fast if either is absent.
 */
package at.mineto.xtranet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.mineto.xtranet.R;

public final class ActionbarImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionbarIcon;

  @NonNull
  public final TextView actionbarText;

  private ActionbarImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionbarIcon, @NonNull TextView actionbarText) {
    this.rootView = rootView;
    this.actionbarIcon = actionbarIcon;
    this.actionbarText = actionbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets parent supply layout
    // params while the inflated root itself is returned; attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.actionbar_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarImageTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.actionbar_icon;
      ImageView actionbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionbarIcon == null) {
        break missingId;
      }

      id = R.id.actionbar_text;
      TextView actionbarText = ViewBindings.findChildViewById(rootView, id);
      if (actionbarText == null) {
        break missingId;
      }

      return new ActionbarImageTextBinding((LinearLayout) rootView, actionbarIcon, actionbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
