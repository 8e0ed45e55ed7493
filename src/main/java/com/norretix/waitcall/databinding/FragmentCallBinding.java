/*
 * Wraps the view tree of the fragment_call layout, whose root is a DrawerLayout, and exposes each
 * required child view as a public final field, so callers reach the views without doing their own
 * lookups. Callers either use one of the two inflate methods, which inflate the layout and pass
 * its root to bind, or call bind directly on a view tree they already have. bind looks up every
 * child by id in a fixed order. It either builds the object from all of them or throws on the
 * first one that is absent, so a constructed instance never holds a null view.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;

/**
 * Instances are immutable holders: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class FragmentCallBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value returned by getRoot; it is the same object as the
   * drawerlayout field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final TextView btnChangeAlert;

  @NonNull
  public final TextView btnChangeCaller;

  @NonNull
  public final TextView btnChangeDID;

  @NonNull
  public final TextView btnChangePOS;

  @NonNull
  public final TextView btnChangePrinter;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnConnectDID;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnPeople;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final CheckBox callListFilterCheck;

  @NonNull
  public final LinearLayout callListFilterLayout;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View callListFilterLine;

  @NonNull
  public final FrameLayout childArea;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentFrame;

  /**
   * Not looked up by id: bind fills it by casting the root, so this field and rootView always
   * refer to the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final LinearLayout layChangeAlert;

  @NonNull
  public final LinearLayout layChangeCaller;

  @NonNull
  public final LinearLayout layChangeDID;

  @NonNull
  public final LinearLayout layChangePOS;

  @NonNull
  public final LinearLayout layChangePrinter;

  @NonNull
  public final LinearLayout layConnectDID;

  @NonNull
  public final LinearLayout layoutCallInfo;

  @NonNull
  public final LinearLayout layoutMsg8;

  @NonNull
  public final LinearLayout layoutPeople;

  /**
   * One of nine TextViews, oldmsg1 to oldmsg9, each bound from its own id; none can be null once
   * the binding exists.
   */
  @NonNull
  public final TextView oldmsg1;

  @NonNull
  public final TextView oldmsg2;

  @NonNull
  public final TextView oldmsg3;

  @NonNull
  public final TextView oldmsg4;

  @NonNull
  public final TextView oldmsg5;

  @NonNull
  public final TextView oldmsg6;

  @NonNull
  public final TextView oldmsg7;

  @NonNull
  public final TextView oldmsg8;

  @NonNull
  public final TextView oldmsg9;

  @NonNull
  public final LinearLayout rightDrawer;

  @NonNull
  public final TextView statemsg;

  /**
   * Takes the root followed by every child, in the same order as the fields are declared. Only
   * bind calls it, after each argument has passed a null check, so it does no checks of its own.
   */
  private FragmentCallBinding(@NonNull DrawerLayout rootView, @NonNull Button btnCall,
      @NonNull TextView btnChangeAlert, @NonNull TextView btnChangeCaller,
      @NonNull TextView btnChangeDID, @NonNull TextView btnChangePOS,
      @NonNull TextView btnChangePrinter, @NonNull ImageView btnClose, @NonNull Button btnConfirm,
      @NonNull TextView btnConnectDID, @NonNull Button btnDel, @NonNull Button btnNext,
      @NonNull TextView btnPeople, @NonNull TextView btnSetting, @NonNull LinearLayout callLayout,
      @NonNull CheckBox callListFilterCheck, @NonNull LinearLayout callListFilterLayout,
      @NonNull View callListFilterLine, @NonNull FrameLayout childArea,
      @NonNull FrameLayout container, @NonNull LinearLayout contentFrame,
      @NonNull DrawerLayout drawerlayout, @NonNull LinearLayout layChangeAlert,
      @NonNull LinearLayout layChangeCaller, @NonNull LinearLayout layChangeDID,
      @NonNull LinearLayout layChangePOS, @NonNull LinearLayout layChangePrinter,
      @NonNull LinearLayout layConnectDID, @NonNull LinearLayout layoutCallInfo,
      @NonNull LinearLayout layoutMsg8, @NonNull LinearLayout layoutPeople,
      @NonNull TextView oldmsg1, @NonNull TextView oldmsg2, @NonNull TextView oldmsg3,
      @NonNull TextView oldmsg4, @NonNull TextView oldmsg5, @NonNull TextView oldmsg6,
      @NonNull TextView oldmsg7, @NonNull TextView oldmsg8, @NonNull TextView oldmsg9,
      @NonNull LinearLayout rightDrawer, @NonNull TextView statemsg) {
    // A view added to the layout needs a field, a parameter here, an assignment and a lookup in
    // bind. The argument list at the end of bind must follow this parameter order exactly, because
    // the arguments are positional.
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChangeAlert = btnChangeAlert;
    this.btnChangeCaller = btnChangeCaller;
    this.btnChangeDID = btnChangeDID;
    this.btnChangePOS = btnChangePOS;
    this.btnChangePrinter = btnChangePrinter;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnConnectDID = btnConnectDID;
    this.btnDel = btnDel;
    this.btnNext = btnNext;
    this.btnPeople = btnPeople;
    this.btnSetting = btnSetting;
    this.callLayout = callLayout;
    this.callListFilterCheck = callListFilterCheck;
    this.callListFilterLayout = callListFilterLayout;
    this.callListFilterLine = callListFilterLine;
    this.childArea = childArea;
    this.container = container;
    this.contentFrame = contentFrame;
    this.drawerlayout = drawerlayout;
    this.layChangeAlert = layChangeAlert;
    this.layChangeCaller = layChangeCaller;
    this.layChangeDID = layChangeDID;
    this.layChangePOS = layChangePOS;
    this.layChangePrinter = layChangePrinter;
    this.layConnectDID = layConnectDID;
    this.layoutCallInfo = layoutCallInfo;
    this.layoutMsg8 = layoutMsg8;
    this.layoutPeople = layoutPeople;
    this.oldmsg1 = oldmsg1;
    this.oldmsg2 = oldmsg2;
    this.oldmsg3 = oldmsg3;
    this.oldmsg4 = oldmsg4;
    this.oldmsg5 = oldmsg5;
    this.oldmsg6 = oldmsg6;
    this.oldmsg7 = oldmsg7;
    this.oldmsg8 = oldmsg8;
    this.oldmsg9 = oldmsg9;
    this.rightDrawer = rightDrawer;
    this.statemsg = statemsg;
  }

  /**
   * Satisfies ViewBinding but returns the DrawerLayout type rather than a plain View, so callers
   * can use drawer methods without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no parent to build params
   * from, and the root is not attached anywhere; the caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When attachToParent is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, LayoutInflater would
    // return the parent instead of the layout's own top view, and bind needs that top view.
    // Passing the parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      // Attaching here after inflation gives the same tree the inflater would produce with
      // attachToRoot true, while root keeps pointing at the layout's top view.
      parent.addView(root);
    }
    // If a child is missing, the exception from bind propagates out of here, after root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from fragment_call. The root must be a DrawerLayout, or the
   * cast partway through fails with ClassCastException.
   */
  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still names that view and the code after the block can report it. Reaching the return inside
    // the block means every lookup succeeded.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees. It
      // returns null rather than throwing when no view has the id.
      id = R.id.btnCall;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // Lookups run strictly in order, so only the first missing view is ever reported. For
      // example, if btnCall is found but btnChangeAlert is not, id holds R.id.btnChangeAlert when
      // the break runs, and every later lookup is skipped.
      id = R.id.btnChangeAlert;
      TextView btnChangeAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAlert == null) {
        break missingId;
      }

      id = R.id.btnChangeCaller;
      TextView btnChangeCaller = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCaller == null) {
        break missingId;
      }

      id = R.id.btnChangeDID;
      TextView btnChangeDID = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDID == null) {
        break missingId;
      }

      id = R.id.btnChangePOS;
      TextView btnChangePOS = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePOS == null) {
        break missingId;
      }

      id = R.id.btnChangePrinter;
      TextView btnChangePrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePrinter == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnConnectDID;
      TextView btnConnectDID = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectDID == null) {
        break missingId;
      }

      id = R.id.btnDel;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPeople;
      TextView btnPeople = ViewBindings.findChildViewById(rootView, id);
      if (btnPeople == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.call_layout;
      LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.call_list_filter_check;
      CheckBox callListFilterCheck = ViewBindings.findChildViewById(rootView, id);
      if (callListFilterCheck == null) {
        break missingId;
      }

      id = R.id.call_list_filter_layout;
      LinearLayout callListFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (callListFilterLayout == null) {
        break missingId;
      }

      // The result is assigned to the declared local type; for the other locals, a view of a
      // different class under the same id would fail with ClassCastException at its assignment,
      // whereas this View local accepts any type.
      id = R.id.call_list_filter_line;
      View callListFilterLine = ViewBindings.findChildViewById(rootView, id);
      if (callListFilterLine == null) {
        break missingId;
      }

      id = R.id.childArea;
      FrameLayout childArea = ViewBindings.findChildViewById(rootView, id);
      if (childArea == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // No lookup or null check here: the field is the root itself, cast from rootView. A root
      // that is not a DrawerLayout fails at this line, but only after the lookups above have all
      // succeeded.
      DrawerLayout drawerlayout = (DrawerLayout) rootView;

      id = R.id.layChangeAlert;
      LinearLayout layChangeAlert = ViewBindings.findChildViewById(rootView, id);
      if (layChangeAlert == null) {
        break missingId;
      }

      id = R.id.layChangeCaller;
      LinearLayout layChangeCaller = ViewBindings.findChildViewById(rootView, id);
      if (layChangeCaller == null) {
        break missingId;
      }

      id = R.id.layChangeDID;
      LinearLayout layChangeDID = ViewBindings.findChildViewById(rootView, id);
      if (layChangeDID == null) {
        break missingId;
      }

      id = R.id.layChangePOS;
      LinearLayout layChangePOS = ViewBindings.findChildViewById(rootView, id);
      if (layChangePOS == null) {
        break missingId;
      }

      id = R.id.layChangePrinter;
      LinearLayout layChangePrinter = ViewBindings.findChildViewById(rootView, id);
      if (layChangePrinter == null) {
        break missingId;
      }

      id = R.id.layConnectDID;
      LinearLayout layConnectDID = ViewBindings.findChildViewById(rootView, id);
      if (layConnectDID == null) {
        break missingId;
      }

      id = R.id.layoutCallInfo;
      LinearLayout layoutCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallInfo == null) {
        break missingId;
      }

      id = R.id.layoutMsg8;
      LinearLayout layoutMsg8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg8 == null) {
        break missingId;
      }

      id = R.id.layoutPeople;
      LinearLayout layoutPeople = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeople == null) {
        break missingId;
      }

      // The nine oldmsg views are checked in number order, so if several are missing, the
      // lowest-numbered one is the one reported.
      id = R.id.oldmsg1;
      TextView oldmsg1 = ViewBindings.findChildViewById(rootView, id);
      if (oldmsg1 == null) {
        break missingId;
      }

      id = R.id.oldmsg2;
      TextView oldmsg2 = ViewBindings.findChildViewById(rootView, id);
      if (oldmsg2 == null) {
        break missingId;
      }

      id = R.id.oldmsg3;
      TextView oldmsg3 = ViewBindings.findChildViewById(rootView, id);
      if (oldmsg3 == null) {
        break missingId;
      }

      id = R.id.oldmsg4;
      TextView oldmsg4 = ViewBindings.findChildViewById(rootView, id);
      if (oldmsg4 == null) {
        break missingId;
      }

      id = R.id.oldmsg5;
      TextView oldmsg5 = ViewBindings.findChildViewById(rootView, id);
      if (oldmsg5 == null) {
        break missingId;
      }

      id = R.id.oldmsg6;
      TextView oldmsg6 = ViewBindings.findChildViewById(rootView, id);
      if (oldmsg6 == null) {
        break missingId;
      }

      id = R.id.oldmsg7;
      TextView oldmsg7 = ViewBindings.findChildViewById(rootView, id);
      if (oldmsg7 == null) {
        break missingId;
      }

      id = R.id.oldmsg8;
      TextView oldmsg8 = ViewBindings.findChildViewById(rootView, id);
      if (oldmsg8 == null) {
        break missingId;
      }

      id = R.id.oldmsg9;
      TextView oldmsg9 = ViewBindings.findChildViewById(rootView, id);
      if (oldmsg9 == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      LinearLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every id from btnCall through statemsg
      // resolved to a view.
      id = R.id.statemsg;
      TextView statemsg = ViewBindings.findChildViewById(rootView, id);
      if (statemsg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root is cast again here,
      // and the same object also reaches the constructor as drawerlayout.
      return new FragmentCallBinding((DrawerLayout) rootView, btnCall, btnChangeAlert,
          btnChangeCaller, btnChangeDID, btnChangePOS, btnChangePrinter, btnClose, btnConfirm,
          btnConnectDID, btnDel, btnNext, btnPeople, btnSetting, callLayout, callListFilterCheck,
          callListFilterLayout, callListFilterLine, childArea, container, contentFrame, drawerlayout,
          layChangeAlert, layChangeCaller, layChangeDID, layChangePOS, layChangePrinter,
          layConnectDID, layoutCallInfo, layoutMsg8, layoutPeople, oldmsg1, oldmsg2, oldmsg3,
          oldmsg4, oldmsg5, oldmsg6, oldmsg7, oldmsg8, oldmsg9, rightDrawer, statemsg);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // of the form package:id/entry, for example com.norretix.waitcall:id/btnChangeAlert when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the absent id. Callers of either inflate method receive this same
    // exception, because inflate returns bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
