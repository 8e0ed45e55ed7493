/*
 * Gives typed access to the txtSubMenuName text view of the call_child_item_menuitem_sub layout.
 * Both inflate overloads funnel into bind, which is also the entry point for a view that is
 * already inflated. bind returns a holder with final fields, or throws when the text view is
 * absent.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;

public final class CallChildItemMenuitemSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSubMenuName;

  private CallChildItemMenuitemSubBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSubMenuName) {
    this.rootView = rootView;
    this.txtSubMenuName = txtSubMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallChildItemMenuitemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallChildItemMenuitemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment depends solely on attachToParent, which
    // requires parent to be non-null when true.
    View root = inflater.inflate(R.layout.call_child_item_menuitem_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallChildItemMenuitemSubBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    missingId: {
      TextView txtSubMenuName = ViewBindings.findChildViewById(rootView, id = R.id.txtSubMenuName);
      if (txtSubMenuName == null) {
        break missingId;
      }

      // Both the cast and the constructor run only after txtSubMenuName was found, so the returned
      // binding never holds a null field.
      return new CallChildItemMenuitemSubBinding((LinearLayout) rootView, txtSubMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
