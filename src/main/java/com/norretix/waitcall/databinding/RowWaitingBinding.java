/*
 * Connects the row_waiting layout to typed fields. The inflate overloads build that layout and
 * pass it to bind, which finds six TextViews under a LinearLayout root and stores them in one
 * immutable holder. Callers fill a waiting-list row through the public fields and use getRoot for
 * the view itself.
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

/**
 * Holds view references only. Each field is fixed at construction and points into the tree under
 * rootView.
 */
public final class RowWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callCntText;

  @NonNull
  public final TextView callNumText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView snoText;

  private RowWaitingBinding(@NonNull LinearLayout rootView, @NonNull TextView callCntText,
      @NonNull TextView callNumText, @NonNull TextView dateText, @NonNull TextView infoText,
      @NonNull TextView phoneText, @NonNull TextView snoText) {
    this.rootView = rootView;
    this.callCntText = callCntText;
    this.callNumText = callNumText;
    this.dateText = dateText;
    this.infoText = infoText;
    this.phoneText = phoneText;
    this.snoText = snoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. A non-null parent still supplies layout params,
    // and the root is added by hand below, so the binding wraps the inflated row and not the
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWaitingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. When a child is missing, the break leaves
    // id holding that exact ID for the error message. Lookups run in the order shown and stop at
    // the first missing view.
    missingId: {
      id = R.id.call_cnt_text;
      TextView callCntText = ViewBindings.findChildViewById(rootView, id);
      if (callCntText == null) {
        break missingId;
      }

      id = R.id.call_num_text;
      TextView callNumText = ViewBindings.findChildViewById(rootView, id);
      if (callNumText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.sno_text;
      TextView snoText = ViewBindings.findChildViewById(rootView, id);
      if (snoText == null) {
        break missingId;
      }

      // The root is cast unchecked. A root that is not a LinearLayout throws ClassCastException
      // here even when all six children exist.
      return new RowWaitingBinding((LinearLayout) rootView, callCntText, callNumText, dateText,
          infoText, phoneText, snoText);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
