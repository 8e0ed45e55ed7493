/*
 * Turns an inflated fragment_waiting_call view tree, rooted at a LinearLayout, into one object
 * with typed, non-null references to its three buttons, its RecyclerView and its status TextView.
 * Both inflate overloads lead to bind, which looks up each id in turn and builds the binding only
 * when all of them are found; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;

public final class FragmentWaitingCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button checkInBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusText;

  private FragmentWaitingCallBinding(@NonNull LinearLayout rootView, @NonNull Button callBtn,
      @NonNull Button cancelBtn, @NonNull Button checkInBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.cancelBtn = cancelBtn;
    this.checkInBtn = checkInBtn;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_waiting_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.call_btn;
      Button callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.check_in_btn;
      Button checkInBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkInBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups, so a missing view is
      // reported before a wrong root type.
      return new FragmentWaitingCallBinding((LinearLayout) rootView, callBtn, cancelBtn, checkInBtn,
          recyclerView, statusText);
    }
    // Example: if call_btn and cancel_btn exist but check_in_btn does not, id still holds
    // R.id.check_in_btn, and its name, of the form package:id/check_in_btn, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
