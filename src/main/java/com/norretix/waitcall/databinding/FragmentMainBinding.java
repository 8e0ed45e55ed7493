/*
 * Turns an inflated fragment_main view tree, rooted at a DrawerLayout, into one object that holds
 * a typed, non-null reference to each view the screen works with. Both inflate overloads end in
 * bind. bind looks up every child id in a fixed order and calls the private constructor only after
 * all of them are found, so no binding ever exists with a field unset. If an id is absent, bind
 * stops at the first such id and throws a NullPointerException naming it instead of returning a
 * partial binding. The instance holds nothing but these final references, and they are fixed once
 * it is built.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;
import com.mikepenz.iconics.view.IconicsButton;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field refers to a view inside the tree that getRoot returns.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to DrawerLayout, so a layout whose root is some other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final DrawerLayout rootView;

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
  public final IconicsButton btnBack;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkAutoStart;

  @NonNull
  public final LinearLayout contentFrame;

  /**
   * Not a child lookup: bind stores the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final EditText edtipaddress;

  @NonNull
  public final EditText edtport;

  @NonNull
  public final EditText edtposip;

  @NonNull
  public final TextView newmsg;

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
  public final RadioButton rbFontColorBlack;

  @NonNull
  public final RadioButton rbFontColorBlue;

  @NonNull
  public final RadioButton rbFontColorRed;

  @NonNull
  public final RadioButton rbFontColorWhite;

  @NonNull
  public final RadioButton rbFour;

  @NonNull
  public final RadioButton rbThree;

  @NonNull
  public final RadioGroup rgFontColor;

  @NonNull
  public final RadioGroup rgMaxCallnumber;

  @NonNull
  public final LinearLayout rightDrawer;

  @NonNull
  public final Spinner spinnerfontsize;

  @NonNull
  public final TextView statemsg;

  @NonNull
  public final Switch swLinkpos;

  private FragmentMainBinding(@NonNull DrawerLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull IconicsButton btnBack, @NonNull Button btnCall,
      @NonNull Button btnCancel, @NonNull TextView btnClose, @NonNull Button btnDel,
      @NonNull Button btnNext, @NonNull TextView btnSearch, @NonNull TextView btnSetting,
      @NonNull Button btnSubmit, @NonNull CheckBox checkAutoStart,
      @NonNull LinearLayout contentFrame, @NonNull DrawerLayout drawerlayout,
      @NonNull EditText edtipaddress, @NonNull EditText edtport, @NonNull EditText edtposip,
      @NonNull TextView newmsg, @NonNull TextView oldmsg1, @NonNull TextView oldmsg2,
      @NonNull TextView oldmsg3, @NonNull TextView oldmsg4, @NonNull TextView oldmsg5,
      @NonNull TextView oldmsg6, @NonNull TextView oldmsg7, @NonNull TextView oldmsg8,
      @NonNull TextView oldmsg9, @NonNull RadioButton rbFontColorBlack,
      @NonNull RadioButton rbFontColorBlue, @NonNull RadioButton rbFontColorRed,
      @NonNull RadioButton rbFontColorWhite, @NonNull RadioButton rbFour,
      @NonNull RadioButton rbThree, @NonNull RadioGroup rgFontColor,
      @NonNull RadioGroup rgMaxCallnumber, @NonNull LinearLayout rightDrawer,
      @NonNull Spinner spinnerfontsize, @NonNull TextView statemsg, @NonNull Switch swLinkpos) {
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
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnDel = btnDel;
    this.btnNext = btnNext;
    this.btnSearch = btnSearch;
    this.btnSetting = btnSetting;
    this.btnSubmit = btnSubmit;
    this.checkAutoStart = checkAutoStart;
    this.contentFrame = contentFrame;
    this.drawerlayout = drawerlayout;
    this.edtipaddress = edtipaddress;
    this.edtport = edtport;
    this.edtposip = edtposip;
    this.newmsg = newmsg;
    this.oldmsg1 = oldmsg1;
    this.oldmsg2 = oldmsg2;
    this.oldmsg3 = oldmsg3;
    this.oldmsg4 = oldmsg4;
    this.oldmsg5 = oldmsg5;
    this.oldmsg6 = oldmsg6;
    this.oldmsg7 = oldmsg7;
    this.oldmsg8 = oldmsg8;
    this.oldmsg9 = oldmsg9;
    this.rbFontColorBlack = rbFontColorBlack;
    this.rbFontColorBlue = rbFontColorBlue;
    this.rbFontColorRed = rbFontColorRed;
    this.rbFontColorWhite = rbFontColorWhite;
    this.rbFour = rbFour;
    this.rbThree = rbThree;
    this.rgFontColor = rgFontColor;
    this.rgMaxCallnumber = rgMaxCallnumber;
    this.rightDrawer = rightDrawer;
    this.spinnerfontsize = spinnerfontsize;
    this.statemsg = statemsg;
    this.swLinkpos = swLinkpos;
  }

  /**
   * Returns the DrawerLayout given to the constructor, the same object held in drawerlayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no LayoutParams from a container and is attached to
    // nothing; the caller must place getRoot() in a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned View is the
    // layout's own root rather than parent; parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below while id still holds the
    // missing view's id. The block ends in a return, so break is the only way to reach the code
    // after it.
    missingId: {
      id = R.id.btn0;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. Its result is cast to the local variable's type, so a view of another class under
      // this id fails with a ClassCastException, not with the message below.
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // Unlike the other buttons, this lookup expects an IconicsButton, so the layout entry for
      // this id must be that class or a subclass of it.
      id = R.id.btnBack;
      IconicsButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCall;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // btnClose, btnSearch and btnSetting are read as TextView, not Button, so their layout
      // entries need only be TextView or a subclass.
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkAutoStart;
      CheckBox checkAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (checkAutoStart == null) {
        break missingId;
      }

      // Looked up by R.id.content_frame but stored as contentFrame (right_drawer and rightDrawer
      // work the same way), so renaming the id in the layout means changing this constant.
      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. A root that is not a DrawerLayout,
      // with every earlier view present, throws ClassCastException at this line rather than the
      // NullPointerException below.
      DrawerLayout drawerlayout = (DrawerLayout) rootView;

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

      id = R.id.edtposip;
      EditText edtposip = ViewBindings.findChildViewById(rootView, id);
      if (edtposip == null) {
        break missingId;
      }

      id = R.id.newmsg;
      TextView newmsg = ViewBindings.findChildViewById(rootView, id);
      if (newmsg == null) {
        break missingId;
      }

      // Each of the nine oldmsg views is required separately; a layout that lacks any one of them
      // fails in bind.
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

      // The radio buttons are found by their own ids under the root. bind does not check that they
      // sit inside rgFontColor or rgMaxCallnumber.
      id = R.id.rbFontColorBlack;
      RadioButton rbFontColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorBlack == null) {
        break missingId;
      }

      id = R.id.rbFontColorBlue;
      RadioButton rbFontColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorBlue == null) {
        break missingId;
      }

      id = R.id.rbFontColorRed;
      RadioButton rbFontColorRed = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorRed == null) {
        break missingId;
      }

      id = R.id.rbFontColorWhite;
      RadioButton rbFontColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorWhite == null) {
        break missingId;
      }

      id = R.id.rbFour;
      RadioButton rbFour = ViewBindings.findChildViewById(rootView, id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rbThree;
      RadioButton rbThree = ViewBindings.findChildViewById(rootView, id);
      if (rbThree == null) {
        break missingId;
      }

      id = R.id.rgFontColor;
      RadioGroup rgFontColor = ViewBindings.findChildViewById(rootView, id);
      if (rgFontColor == null) {
        break missingId;
      }

      id = R.id.rgMaxCallnumber;
      RadioGroup rgMaxCallnumber = ViewBindings.findChildViewById(rootView, id);
      if (rgMaxCallnumber == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      LinearLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.spinnerfontsize;
      Spinner spinnerfontsize = ViewBindings.findChildViewById(rootView, id);
      if (spinnerfontsize == null) {
        break missingId;
      }

      id = R.id.statemsg;
      TextView statemsg = ViewBindings.findChildViewById(rootView, id);
      if (statemsg == null) {
        break missingId;
      }

      id = R.id.swLinkpos;
      Switch swLinkpos = ViewBindings.findChildViewById(rootView, id);
      if (swLinkpos == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The arguments must follow the constructor's
      // parameter order, because Java matches them by position and many share a type, so swapping
      // two would compile and bind the wrong view.
      return new FragmentMainBinding((DrawerLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnBack, btnCall, btnCancel, btnClose, btnDel, btnNext, btnSearch,
          btnSetting, btnSubmit, checkAutoStart, contentFrame, drawerlayout, edtipaddress, edtport,
          edtposip, newmsg, oldmsg1, oldmsg2, oldmsg3, oldmsg4, oldmsg5, oldmsg6, oldmsg7, oldmsg8,
          oldmsg9, rbFontColorBlack, rbFontColorBlue, rbFontColorRed, rbFontColorWhite, rbFour,
          rbThree, rgFontColor, rgMaxCallnumber, rightDrawer, spinnerfontsize, statemsg, swLinkpos);
    }
    // Example: if btn0 to btn4 are found but btn5 is not, id still equals R.id.btn5,
    // getResourceName returns a name of the form package:id/btn5, and the exception message ends
    // with it. Only the first missing view in lookup order is reported, even if later ones are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
