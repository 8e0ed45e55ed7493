/*
 * Binds the call_child_item_menu layout, a row holding nine required child views: text labels, a
 * frame around a call count, and two CheckableLinearLayout containers. inflate builds the tree,
 * optionally attaches it, then delegates to bind. bind looks up each child in a fixed order and
 * constructs the holder only once all nine are found. The fields are final, so a binding always
 * reflects the view tree it was built from, and a fresh root needs a new bind call.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;
import com.norretix.waitcall.util.CheckableLinearLayout;

public final class CallChildItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCallCnt;

  @NonNull
  public final FrameLayout btnCallCntLayout;

  /**
   * This field is typed as the app's CheckableLinearLayout, so the layout must declare btnFrame
   * with that class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CheckableLinearLayout btnFrame;

  @NonNull
  public final TextView btnMain;

  @NonNull
  public final TextView btnSno;

  @NonNull
  public final TextView btnSub;

  @NonNull
  public final TextView busiSectionTxt;

  @NonNull
  public final CheckableLinearLayout layoutMenulist;

  @NonNull
  public final TextView orderStateTxt;

  private CallChildItemMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCallCnt,
      @NonNull FrameLayout btnCallCntLayout, @NonNull CheckableLinearLayout btnFrame,
      @NonNull TextView btnMain, @NonNull TextView btnSno, @NonNull TextView btnSub,
      @NonNull TextView busiSectionTxt, @NonNull CheckableLinearLayout layoutMenulist,
      @NonNull TextView orderStateTxt) {
    this.rootView = rootView;
    this.btnCallCnt = btnCallCnt;
    this.btnCallCntLayout = btnCallCntLayout;
    this.btnFrame = btnFrame;
    this.btnMain = btnMain;
    this.btnSno = btnSno;
    this.btnSub = btnSub;
    this.busiSectionTxt = busiSectionTxt;
    this.layoutMenulist = layoutMenulist;
    this.orderStateTxt = orderStateTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallChildItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallChildItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout params suited to the
    // parent, while attachment stays under attachToParent's control.
    View root = inflater.inflate(R.layout.call_child_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallChildItemMenuBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can name it.
    int id;
    // Lookups run in field order, and each stores its id before the null test, so the first
    // missing view decides the error. If btnSno is absent, btnCallCnt through btnMain are found,
    // id ends as R.id.btnSno, and the exception names btnSno even if later views are also missing.
    // Views found before the failure are discarded, so a partial binding is never returned.
    missingId: {
      TextView btnCallCnt = ViewBindings.findChildViewById(rootView, id = R.id.btnCallCnt);
      if (btnCallCnt == null) {
        break missingId;
      }

      FrameLayout btnCallCntLayout = ViewBindings.findChildViewById(rootView, id = R.id.btnCallCntLayout);
      if (btnCallCntLayout == null) {
        break missingId;
      }

      CheckableLinearLayout btnFrame = ViewBindings.findChildViewById(rootView, id = R.id.btnFrame);
      if (btnFrame == null) {
        break missingId;
      }

      TextView btnMain = ViewBindings.findChildViewById(rootView, id = R.id.btnMain);
      if (btnMain == null) {
        break missingId;
      }

      TextView btnSno = ViewBindings.findChildViewById(rootView, id = R.id.btnSno);
      if (btnSno == null) {
        break missingId;
      }

      TextView btnSub = ViewBindings.findChildViewById(rootView, id = R.id.btnSub);
      if (btnSub == null) {
        break missingId;
      }

      TextView busiSectionTxt = ViewBindings.findChildViewById(rootView, id = R.id.busiSectionTxt);
      if (busiSectionTxt == null) {
        break missingId;
      }

      CheckableLinearLayout layoutMenulist = ViewBindings.findChildViewById(rootView, id = R.id.layoutMenulist);
      if (layoutMenulist == null) {
        break missingId;
      }

      TextView orderStateTxt = ViewBindings.findChildViewById(rootView, id = R.id.orderStateTxt);
      if (orderStateTxt == null) {
        break missingId;
      }

      return new CallChildItemMenuBinding((LinearLayout) rootView, btnCallCnt, btnCallCntLayout,
          btnFrame, btnMain, btnSno, btnSub, busiSectionTxt, layoutMenulist, orderStateTxt);
    }
    // getResourceName resolves the stored id to its full resource name and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
