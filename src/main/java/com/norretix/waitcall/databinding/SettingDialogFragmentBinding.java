/*
 * Binds the setting_dialog_fragment layout. inflate creates the view tree, and bind collects a
 * submit button, two text inputs and a text view from under a LinearLayout root into final public
 * fields. A dialog can then read the entered values from edtipaddress and edtport and attach
 * listeners to btnSubmit and exitBtn without repeating lookups.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;

public final class SettingDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText edtipaddress;

  @NonNull
  public final EditText edtport;

  @NonNull
  public final TextView exitBtn;

  private SettingDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText edtipaddress, @NonNull EditText edtport,
      @NonNull TextView exitBtn) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtipaddress = edtipaddress;
    this.edtport = edtport;
    this.exitBtn = exitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent only supplies layout params, unless
    // attachToParent asks for the manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four lookups run in field order. The first view not found leaves its ID in id and jumps
    // past the return.
    missingId: {
      id = R.id.btnSubmit;
      // The generic lookup result is cast to the declared type on assignment. A view with this ID
      // of another class throws ClassCastException instead of breaking out.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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
      TextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a LinearLayout fails here after every
      // child was found.
      return new SettingDialogFragmentBinding((LinearLayout) rootView, btnSubmit, edtipaddress,
          edtport, exitBtn);
    }
    // Only a break reaches this point. The resource name of the failed ID makes the exception say
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
