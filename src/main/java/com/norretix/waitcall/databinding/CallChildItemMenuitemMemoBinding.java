/*
 * Wraps the call_child_item_menuitem_memo layout, whose single required child is the txtMemo text
 * view. inflate builds the tree and optionally attaches it, then bind verifies that txtMemo is
 * present. It returns the holder, or throws a NullPointerException naming the id.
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

public final class CallChildItemMenuitemMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMemo;

  private CallChildItemMenuitemMemoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMemo) {
    this.rootView = rootView;
    this.txtMemo = txtMemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallChildItemMenuitemMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallChildItemMenuitemMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_child_item_menuitem_memo, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallChildItemMenuitemMemoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    missingId: {
      TextView txtMemo = ViewBindings.findChildViewById(rootView, id = R.id.txtMemo);
      if (txtMemo == null) {
        break missingId;
      }

      return new CallChildItemMenuitemMemoBinding((LinearLayout) rootView, txtMemo);
    }
    // id can only be R.id.txtMemo here, since that is the sole lookup before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
