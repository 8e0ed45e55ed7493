/*
 * View binding for the activity_test layout. inflate builds the view tree and passes its root to
 * bind. bind looks up five required Buttons by id under that root and casts the root itself to
 * LinearLayout. Callers then reach the widgets through final fields instead of repeated lookups,
 * and a layout missing any id fails at bind time.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final Button sound;

  @NonNull
  public final Button ttsCustom;

  @NonNull
  public final Button ttsDefault;

  @NonNull
  public final Button vibrate;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull Button sound, @NonNull Button ttsCustom, @NonNull Button ttsDefault,
      @NonNull Button vibrate) {
    this.rootView = rootView;
    this.close = close;
    this.sound = sound;
    this.ttsCustom = ttsCustom;
    this.ttsDefault = ttsDefault;
    this.vibrate = vibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so the same root reaches bind either way;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return and lands on the throw below, with id still holding the first
    // lookup that failed; the lookup order decides which name is reported.
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.sound;
      Button sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.ttsCustom;
      Button ttsCustom = ViewBindings.findChildViewById(rootView, id);
      if (ttsCustom == null) {
        break missingId;
      }

      id = R.id.ttsDefault;
      Button ttsDefault = ViewBindings.findChildViewById(rootView, id);
      if (ttsDefault == null) {
        break missingId;
      }

      id = R.id.vibrate;
      Button vibrate = ViewBindings.findChildViewById(rootView, id);
      if (vibrate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTestBinding((LinearLayout) rootView, close, sound, ttsCustom, ttsDefault,
          vibrate);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
