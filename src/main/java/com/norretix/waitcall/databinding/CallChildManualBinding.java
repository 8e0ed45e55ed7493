/*
 * Binds the call_child_manual layout: ten digit buttons btn0 to btn9, back and cancel buttons, a
 * message text view, and the root itself exposed as contentFrame. inflate creates the tree and
 * passes it to bind. bind finds each required child in order and builds the holder only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id. Callers
 * read the public final fields to attach listeners or set text, and these fields never change
 * after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;

public final class CallChildManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCancel;

  /**
   * Refers to the same object as rootView, so changes made through contentFrame affect the whole
   * layout root.
   */
  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final TextView newmsg;

  private CallChildManualBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnBack, @NonNull Button btnCancel,
      @NonNull LinearLayout contentFrame, @NonNull TextView newmsg) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.contentFrame = contentFrame;
    this.newmsg = newmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallChildManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallChildManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.call_child_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallChildManualBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // The twelve button lookups run first, digits then back then cancel. Each records its id
    // before the null check, so a layout lacking btn7 fails with btn7's name even if btnBack or
    // newmsg are also missing.
    missingId: {
      Button btn0 = ViewBindings.findChildViewById(rootView, id = R.id.btn0);
      if (btn0 == null) {
        break missingId;
      }

      Button btn1 = ViewBindings.findChildViewById(rootView, id = R.id.btn1);
      if (btn1 == null) {
        break missingId;
      }

      Button btn2 = ViewBindings.findChildViewById(rootView, id = R.id.btn2);
      if (btn2 == null) {
        break missingId;
      }

      Button btn3 = ViewBindings.findChildViewById(rootView, id = R.id.btn3);
      if (btn3 == null) {
        break missingId;
      }

      Button btn4 = ViewBindings.findChildViewById(rootView, id = R.id.btn4);
      if (btn4 == null) {
        break missingId;
      }

      Button btn5 = ViewBindings.findChildViewById(rootView, id = R.id.btn5);
      if (btn5 == null) {
        break missingId;
      }

      Button btn6 = ViewBindings.findChildViewById(rootView, id = R.id.btn6);
      if (btn6 == null) {
        break missingId;
      }

      Button btn7 = ViewBindings.findChildViewById(rootView, id = R.id.btn7);
      if (btn7 == null) {
        break missingId;
      }

      Button btn8 = ViewBindings.findChildViewById(rootView, id = R.id.btn8);
      if (btn8 == null) {
        break missingId;
      }

      Button btn9 = ViewBindings.findChildViewById(rootView, id = R.id.btn9);
      if (btn9 == null) {
        break missingId;
      }

      Button btnBack = ViewBindings.findChildViewById(rootView, id = R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      Button btnCancel = ViewBindings.findChildViewById(rootView, id = R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      // contentFrame is the root cast directly, not looked up, so id is not updated here and this
      // step cannot break out of the block; a root that is not a LinearLayout throws
      // ClassCastException instead.
      LinearLayout contentFrame = (LinearLayout) rootView;

      // newmsg is checked last, after contentFrame, so its absence is reported only when all
      // twelve buttons exist.
      TextView newmsg = ViewBindings.findChildViewById(rootView, id = R.id.newmsg);
      if (newmsg == null) {
        break missingId;
      }

      return new CallChildManualBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnBack, btnCancel, contentFrame, newmsg);
    }
    // id here is the last value assigned, which is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
