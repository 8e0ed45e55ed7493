/*
 * Holds typed references to the widgets of the printer_dialog_fragment layout, rooted at a
 * CoordinatorLayout. The inflate methods inflate that layout and pass its root to bind. bind looks
 * up eight required views in order, then either builds the binding through the private constructor
 * or throws, naming the first id it could not find.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.norretix.waitcall.R;

public final class PrinterDialogFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to CoordinatorLayout only after all lookups
   * pass, so a tree with a different top view throws ClassCastException at that point.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkUsePrinter;

  @NonNull
  public final EditText edtipaddress;

  @NonNull
  public final EditText edtport;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressTxt;

  /**
   * Its declared type must match the widget in the layout, or the generic lookup's assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CircularProgressView progressView;

  private PrinterDialogFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSubmit, @NonNull CheckBox checkUsePrinter,
      @NonNull EditText edtipaddress, @NonNull EditText edtport, @NonNull ImageView exitBtn,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressTxt,
      @NonNull CircularProgressView progressView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkUsePrinter = checkUsePrinter;
    this.edtipaddress = edtipaddress;
    this.edtport = edtport;
    this.exitBtn = exitBtn;
    this.progressLayout = progressLayout;
    this.progressTxt = progressTxt;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so the returned root is the layout's own
    // CoordinatorLayout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.printer_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Single exit for every failed lookup: the first null breaks out with id still holding that
    // view's id. For example, if only edtport is absent, the message carries its resource name.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkUsePrinter;
      CheckBox checkUsePrinter = ViewBindings.findChildViewById(rootView, id);
      if (checkUsePrinter == null) {
        break missingId;
      }

      id = R.id.edtipaddress;
      EditText edtipaddress = ViewBindings.findChildViewById(rootView, id);
      if (edtipaddress == null) {
        break missingId;
      }

      id = R.id.edtport;
      EditText edtport = ViewBindings.findChildViewById(rootView, id);
      if (edtport == null) {
        break missingId;
      }

      id = R.id.exitBtn;
      ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressTxt;
      TextView progressTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTxt == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new PrinterDialogFragmentBinding((CoordinatorLayout) rootView, btnSubmit,
          checkUsePrinter, edtipaddress, edtport, exitBtn, progressLayout, progressTxt,
          progressView);
    }
    // Reached only after a break. As in the other binding, when inflate attached the root, it is
    // already in the parent when this exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
