/*
 * Binds the call_child_page layout, which needs a layoutWaitlist container and a waitCnt text view
 * beneath a LinearLayout root. The inflate overloads create the tree and delegate to bind. bind
 * checks both children and either returns a holder with final fields or throws, naming the first
 * absent one.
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

public final class CallChildPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutWaitlist;

  @NonNull
  public final TextView waitCnt;

  private CallChildPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutWaitlist, @NonNull TextView waitCnt) {
    this.rootView = rootView;
    this.layoutWaitlist = layoutWaitlist;
    this.waitCnt = waitCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallChildPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallChildPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root pick up the parent's layout params, while attachment
    // waits for the explicit addView below.
    View root = inflater.inflate(R.layout.call_child_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallChildPageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // layoutWaitlist is looked up before waitCnt, so if both are missing the exception names
    // layoutWaitlist.
    missingId: {
      LinearLayout layoutWaitlist = ViewBindings.findChildViewById(rootView, id = R.id.layoutWaitlist);
      if (layoutWaitlist == null) {
        break missingId;
      }

      TextView waitCnt = ViewBindings.findChildViewById(rootView, id = R.id.waitCnt);
      if (waitCnt == null) {
        break missingId;
      }

      return new CallChildPageBinding((LinearLayout) rootView, layoutWaitlist, waitCnt);
    }
    // The stored id resolves through the root's Resources; an id unknown there makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
