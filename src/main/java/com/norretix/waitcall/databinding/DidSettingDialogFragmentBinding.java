/*
 * Binds the views of the did_setting_dialog_fragment layout to typed, final fields, so callers
 * reach each widget without doing their own id lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind looks up every required id under the root in a fixed order and
 * builds the object only when all of them are found. Otherwise it throws, naming the first id that
 * was absent. After construction the object only hands out the stored references and keeps no
 * other state.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.guilhe.circularprogressview.CircularProgressView;
import com.norretix.waitcall.R;

/**
 * Holds one reference per bound view plus the root. The constructor is private, so instances come
 * only from bind, and every field is therefore set to a view that was actually found.
 */
public final class DidSettingDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to CoordinatorLayout, so the
   * layout's root element has to be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds the view whose id has the same name, except contentMain, which
   * is filled from R.id.content_main. The fields are final and public, so callers read them
   * directly and cannot reassign them.
   */
  @NonNull
  public final TextView btnDeleteImg;

  @NonNull
  public final TextView btnSendImg;

  @NonNull
  public final Button btnSubmit;

  /**
   * Declared as the library's CircularProgressView, so the element at R.id.circularProgressBar
   * must be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CircularProgressView circularProgressBar;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final EditText editfontsize;

  @NonNull
  public final EditText editfontsize2;

  @NonNull
  public final EditText edtshopname;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressTxt;

  @NonNull
  public final RadioButton rbFontColorBlack;

  @NonNull
  public final RadioButton rbFontColorBlack2;

  @NonNull
  public final RadioButton rbFontColorBlue;

  @NonNull
  public final RadioButton rbFontColorBlue2;

  @NonNull
  public final RadioButton rbFontColorGray;

  @NonNull
  public final RadioButton rbFontColorGray2;

  @NonNull
  public final RadioButton rbFontColorWhite;

  @NonNull
  public final RadioButton rbFontColorWhite2;

  @NonNull
  public final RadioButton rbFontColorYellow;

  @NonNull
  public final RadioButton rbFontColorYellow2;

  @NonNull
  public final RadioButton rbFoodCourt;

  @NonNull
  public final RadioButton rbFour;

  @NonNull
  public final RadioButton rbImage;

  @NonNull
  public final RadioButton rbShopAlone;

  @NonNull
  public final RadioButton rbThree;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RadioButton rbhideclock;

  @NonNull
  public final RadioButton rbshowclock;

  @NonNull
  public final RadioGroup rgBackType;

  @NonNull
  public final RadioGroup rgFontColor;

  @NonNull
  public final RadioGroup rgFontColor2;

  @NonNull
  public final RadioGroup rgMaxCallnumber;

  @NonNull
  public final RadioGroup rgShoptype;

  @NonNull
  public final RadioGroup rgShowclock;

  @NonNull
  public final Spinner spinnerbackfile;

  @NonNull
  public final Spinner spinnerfontsize;

  @NonNull
  public final Spinner spinnerfontsize2;

  @NonNull
  public final Spinner spinnertype;

  /**
   * Stores the arguments as given and does no null checks of its own; it relies on bind having
   * rejected any missing view first. The parameters are positional and many share a type, such as
   * the eighteen RadioButton ones, so swapping two arguments at the call in bind would still
   * compile but would bind the wrong views.
   */
  private DidSettingDialogFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnDeleteImg, @NonNull TextView btnSendImg, @NonNull Button btnSubmit,
      @NonNull CircularProgressView circularProgressBar, @NonNull LinearLayout contentMain,
      @NonNull EditText editfontsize, @NonNull EditText editfontsize2,
      @NonNull EditText edtshopname, @NonNull ImageView exitBtn,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressTxt,
      @NonNull RadioButton rbFontColorBlack, @NonNull RadioButton rbFontColorBlack2,
      @NonNull RadioButton rbFontColorBlue, @NonNull RadioButton rbFontColorBlue2,
      @NonNull RadioButton rbFontColorGray, @NonNull RadioButton rbFontColorGray2,
      @NonNull RadioButton rbFontColorWhite, @NonNull RadioButton rbFontColorWhite2,
      @NonNull RadioButton rbFontColorYellow, @NonNull RadioButton rbFontColorYellow2,
      @NonNull RadioButton rbFoodCourt, @NonNull RadioButton rbFour, @NonNull RadioButton rbImage,
      @NonNull RadioButton rbShopAlone, @NonNull RadioButton rbThree, @NonNull RadioButton rbVideo,
      @NonNull RadioButton rbhideclock, @NonNull RadioButton rbshowclock,
      @NonNull RadioGroup rgBackType, @NonNull RadioGroup rgFontColor,
      @NonNull RadioGroup rgFontColor2, @NonNull RadioGroup rgMaxCallnumber,
      @NonNull RadioGroup rgShoptype, @NonNull RadioGroup rgShowclock,
      @NonNull Spinner spinnerbackfile, @NonNull Spinner spinnerfontsize,
      @NonNull Spinner spinnerfontsize2, @NonNull Spinner spinnertype) {
    this.rootView = rootView;
    this.btnDeleteImg = btnDeleteImg;
    this.btnSendImg = btnSendImg;
    this.btnSubmit = btnSubmit;
    this.circularProgressBar = circularProgressBar;
    this.contentMain = contentMain;
    this.editfontsize = editfontsize;
    this.editfontsize2 = editfontsize2;
    this.edtshopname = edtshopname;
    this.exitBtn = exitBtn;
    this.progressLayout = progressLayout;
    this.progressTxt = progressTxt;
    this.rbFontColorBlack = rbFontColorBlack;
    this.rbFontColorBlack2 = rbFontColorBlack2;
    this.rbFontColorBlue = rbFontColorBlue;
    this.rbFontColorBlue2 = rbFontColorBlue2;
    this.rbFontColorGray = rbFontColorGray;
    this.rbFontColorGray2 = rbFontColorGray2;
    this.rbFontColorWhite = rbFontColorWhite;
    this.rbFontColorWhite2 = rbFontColorWhite2;
    this.rbFontColorYellow = rbFontColorYellow;
    this.rbFontColorYellow2 = rbFontColorYellow2;
    this.rbFoodCourt = rbFoodCourt;
    this.rbFour = rbFour;
    this.rbImage = rbImage;
    this.rbShopAlone = rbShopAlone;
    this.rbThree = rbThree;
    this.rbVideo = rbVideo;
    this.rbhideclock = rbhideclock;
    this.rbshowclock = rbshowclock;
    this.rgBackType = rgBackType;
    this.rgFontColor = rgFontColor;
    this.rgFontColor2 = rgFontColor2;
    this.rgMaxCallnumber = rgMaxCallnumber;
    this.rgShoptype = rgShoptype;
    this.rgShowclock = rgShowclock;
    this.spinnerbackfile = spinnerbackfile;
    this.spinnerfontsize = spinnerfontsize;
    this.spinnerfontsize2 = spinnerfontsize2;
    this.spinnertype = spinnertype;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use the root's own
   * API without a cast. It returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, nothing is attached and no
   * parent-specific layout params are generated for the root.
   */
  @NonNull
  public static DidSettingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DidSettingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout's own root
    // rather than the parent. A non-null parent still lets LayoutInflater give the root layout
    // params suited to that parent's type.
    View root = inflater.inflate(R.layout.did_setting_dialog_fragment, parent, false);
    // Attaching is done by hand after inflation. attachToParent true with a null parent throws a
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout that holds every id looked up below. When
   * this returns, none of the result's fields is null.
   */
  @NonNull
  public static DidSettingDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw at the
    // end, while id keeps the last id tried, which is the missing one. For example, if
    // btnDeleteImg and btnSendImg are found but btnSubmit is not, id is R.id.btnSubmit when the
    // break runs, and that name goes into the message.
    missingId: {
      id = R.id.btnDeleteImg;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is cast to the declared type on assignment, so a view of a different class
      // fails with a ClassCastException rather than returning null.
      TextView btnDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteImg == null) {
        break missingId;
      }

      id = R.id.btnSendImg;
      TextView btnSendImg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendImg == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressView circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // The only lookup whose resource name differs from its field: the underscored id
      // content_main fills contentMain.
      id = R.id.content_main;
      LinearLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.editfontsize;
      EditText editfontsize = ViewBindings.findChildViewById(rootView, id);
      if (editfontsize == null) {
        break missingId;
      }

      id = R.id.editfontsize2;
      EditText editfontsize2 = ViewBindings.findChildViewById(rootView, id);
      if (editfontsize2 == null) {
        break missingId;
      }

      id = R.id.edtshopname;
      EditText edtshopname = ViewBindings.findChildViewById(rootView, id);
      if (edtshopname == null) {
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

      // Lookups run strictly in this order and stop at the first null. When several ids are
      // absent, only the earliest one in this sequence is reported, and the ones after it are
      // never searched.
      id = R.id.rbFontColorBlack;
      RadioButton rbFontColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorBlack == null) {
        break missingId;
      }

      id = R.id.rbFontColorBlack2;
      RadioButton rbFontColorBlack2 = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorBlack2 == null) {
        break missingId;
      }

      id = R.id.rbFontColorBlue;
      RadioButton rbFontColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorBlue == null) {
        break missingId;
      }

      id = R.id.rbFontColorBlue2;
      RadioButton rbFontColorBlue2 = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorBlue2 == null) {
        break missingId;
      }

      id = R.id.rbFontColorGray;
      RadioButton rbFontColorGray = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorGray == null) {
        break missingId;
      }

      id = R.id.rbFontColorGray2;
      RadioButton rbFontColorGray2 = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorGray2 == null) {
        break missingId;
      }

      id = R.id.rbFontColorWhite;
      RadioButton rbFontColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorWhite == null) {
        break missingId;
      }

      id = R.id.rbFontColorWhite2;
      RadioButton rbFontColorWhite2 = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorWhite2 == null) {
        break missingId;
      }

      id = R.id.rbFontColorYellow;
      RadioButton rbFontColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorYellow == null) {
        break missingId;
      }

      id = R.id.rbFontColorYellow2;
      RadioButton rbFontColorYellow2 = ViewBindings.findChildViewById(rootView, id);
      if (rbFontColorYellow2 == null) {
        break missingId;
      }

      id = R.id.rbFoodCourt;
      RadioButton rbFoodCourt = ViewBindings.findChildViewById(rootView, id);
      if (rbFoodCourt == null) {
        break missingId;
      }

      id = R.id.rbFour;
      RadioButton rbFour = ViewBindings.findChildViewById(rootView, id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rbImage;
      RadioButton rbImage = ViewBindings.findChildViewById(rootView, id);
      if (rbImage == null) {
        break missingId;
      }

      id = R.id.rbShopAlone;
      RadioButton rbShopAlone = ViewBindings.findChildViewById(rootView, id);
      if (rbShopAlone == null) {
        break missingId;
      }

      id = R.id.rbThree;
      RadioButton rbThree = ViewBindings.findChildViewById(rootView, id);
      if (rbThree == null) {
        break missingId;
      }

      id = R.id.rbVideo;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.rbhideclock;
      RadioButton rbhideclock = ViewBindings.findChildViewById(rootView, id);
      if (rbhideclock == null) {
        break missingId;
      }

      id = R.id.rbshowclock;
      RadioButton rbshowclock = ViewBindings.findChildViewById(rootView, id);
      if (rbshowclock == null) {
        break missingId;
      }

      // Each RadioGroup is required on its own id. This class records no link between a group and
      // any of the RadioButton fields.
      id = R.id.rgBackType;
      RadioGroup rgBackType = ViewBindings.findChildViewById(rootView, id);
      if (rgBackType == null) {
        break missingId;
      }

      id = R.id.rgFontColor;
      RadioGroup rgFontColor = ViewBindings.findChildViewById(rootView, id);
      if (rgFontColor == null) {
        break missingId;
      }

      id = R.id.rgFontColor2;
      RadioGroup rgFontColor2 = ViewBindings.findChildViewById(rootView, id);
      if (rgFontColor2 == null) {
        break missingId;
      }

      id = R.id.rgMaxCallnumber;
      RadioGroup rgMaxCallnumber = ViewBindings.findChildViewById(rootView, id);
      if (rgMaxCallnumber == null) {
        break missingId;
      }

      id = R.id.rgShoptype;
      RadioGroup rgShoptype = ViewBindings.findChildViewById(rootView, id);
      if (rgShoptype == null) {
        break missingId;
      }

      id = R.id.rgShowclock;
      RadioGroup rgShowclock = ViewBindings.findChildViewById(rootView, id);
      if (rgShowclock == null) {
        break missingId;
      }

      id = R.id.spinnerbackfile;
      Spinner spinnerbackfile = ViewBindings.findChildViewById(rootView, id);
      if (spinnerbackfile == null) {
        break missingId;
      }

      id = R.id.spinnerfontsize;
      Spinner spinnerfontsize = ViewBindings.findChildViewById(rootView, id);
      if (spinnerfontsize == null) {
        break missingId;
      }

      id = R.id.spinnerfontsize2;
      Spinner spinnerfontsize2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerfontsize2 == null) {
        break missingId;
      }

      // Last required view. Getting past this check means all 39 lookups succeeded.
      id = R.id.spinnertype;
      Spinner spinnertype = ViewBindings.findChildViewById(rootView, id);
      if (spinnertype == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after every lookup. A root of another class
      // that still holds all the ids therefore fails here with a ClassCastException instead of the
      // missing-id message.
      return new DidSettingDialogFragmentBinding((CoordinatorLayout) rootView, btnDeleteImg,
          btnSendImg, btnSubmit, circularProgressBar, contentMain, editfontsize, editfontsize2,
          edtshopname, exitBtn, progressLayout, progressTxt, rbFontColorBlack, rbFontColorBlack2,
          rbFontColorBlue, rbFontColorBlue2, rbFontColorGray, rbFontColorGray2, rbFontColorWhite,
          rbFontColorWhite2, rbFontColorYellow, rbFontColorYellow2, rbFoodCourt, rbFour, rbImage,
          rbShopAlone, rbThree, rbVideo, rbhideclock, rbshowclock, rgBackType, rgFontColor,
          rgFontColor2, rgMaxCallnumber, rgShoptype, rgShowclock, spinnerbackfile, spinnerfontsize,
          spinnerfontsize2, spinnertype);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, for example one ending in id/btnSubmit, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the first missing view ends bind with this exception, and
    // the message carries only that one resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
