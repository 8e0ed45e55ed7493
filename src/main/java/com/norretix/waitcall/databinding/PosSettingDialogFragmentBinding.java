/*
 * Wraps the views of the pos_setting_dialog_fragment layout in one object, so callers reach each
 * widget through a typed final field instead of repeated id lookups. Callers get an instance from
 * one of the two inflate methods, which inflate the layout and hand the new tree to bind, or they
 * call bind directly on a tree that is already inflated. bind resolves each required id under the
 * root in a fixed order and passes the results to the private constructor, which only stores them.
 * If any required view is absent, no instance is made and an exception names the first id that
 * could not be found.
 */
package com.norretix.waitcall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretix.waitcall.R;

/**
 * Meets the ViewBinding getRoot contract with the root LinearLayout. Each public field is assigned
 * once in the constructor and is final, so a binding describes a single view tree for its whole
 * life.
 */
public final class PosSettingDialogFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as contentMain, because bind
   * casts the one root it receives for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView btnPlus;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button buttonTestActivity;

  @NonNull
  public final RadioGroup callListHoldGroup;

  @NonNull
  public final LinearLayout callListHoldLayout;

  @NonNull
  public final RadioButton callListHoldRadio1;

  @NonNull
  public final RadioButton callListHoldRadio2;

  @NonNull
  public final CheckBox checkBoxNotiSound;

  @NonNull
  public final CheckBox checkBoxTTS;

  @NonNull
  public final CheckBox checkBoxVibrate;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final EditText editTextTTS;

  @NonNull
  public final EditText edtcompanyid;

  @NonNull
  public final EditText edtposip;

  @NonNull
  public final EditText edtstorecode;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutCallType;

  @NonNull
  public final LinearLayout layoutMenuView;

  @NonNull
  public final LinearLayout layoutNotiView;

  @NonNull
  public final LinearLayout layoutRecallCnt;

  @NonNull
  public final RadioGroup listFilterGroup;

  @NonNull
  public final LinearLayout listFilterLayout;

  @NonNull
  public final RadioButton listFilterRadio1;

  @NonNull
  public final RadioButton listFilterRadio2;

  @NonNull
  public final LinearLayout notiTalkLayout;

  @NonNull
  public final RadioButton notiTalkRadio1;

  @NonNull
  public final RadioButton notiTalkRadio2;

  @NonNull
  public final RadioGroup notiTalkRadioGroup;

  @NonNull
  public final LinearLayout posiplayout;

  @NonNull
  public final RadioButton rbBusiSectionHide;

  @NonNull
  public final RadioButton rbBusiSectionShow;

  @NonNull
  public final RadioButton rbConfirmHide;

  @NonNull
  public final RadioButton rbConfirmShow;

  @NonNull
  public final RadioButton rbMenuCall;

  @NonNull
  public final RadioButton rbMenuHide;

  @NonNull
  public final RadioButton rbMenuShow;

  @NonNull
  public final RadioButton rbNumberCall;

  @NonNull
  public final RadioGroup rgBusiSection;

  @NonNull
  public final RadioGroup rgCallType;

  @NonNull
  public final RadioGroup rgConfirm;

  @NonNull
  public final RadioGroup rgMenuView;

  @NonNull
  public final Spinner spinnerlinkpos;

  @NonNull
  public final TextView txtDeleteCnt;

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up
   * argument. The constructor itself does no checks and just stores its arguments, field by field.
   */
  private PosSettingDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMinus,
      @NonNull TextView btnPlus, @NonNull Button btnSubmit, @NonNull Button buttonTestActivity,
      @NonNull RadioGroup callListHoldGroup, @NonNull LinearLayout callListHoldLayout,
      @NonNull RadioButton callListHoldRadio1, @NonNull RadioButton callListHoldRadio2,
      @NonNull CheckBox checkBoxNotiSound, @NonNull CheckBox checkBoxTTS,
      @NonNull CheckBox checkBoxVibrate, @NonNull LinearLayout contentMain,
      @NonNull EditText editTextTTS, @NonNull EditText edtcompanyid, @NonNull EditText edtposip,
      @NonNull EditText edtstorecode, @NonNull ImageView exitBtn,
      @NonNull LinearLayout layoutAccount, @NonNull LinearLayout layoutCallType,
      @NonNull LinearLayout layoutMenuView, @NonNull LinearLayout layoutNotiView,
      @NonNull LinearLayout layoutRecallCnt, @NonNull RadioGroup listFilterGroup,
      @NonNull LinearLayout listFilterLayout, @NonNull RadioButton listFilterRadio1,
      @NonNull RadioButton listFilterRadio2, @NonNull LinearLayout notiTalkLayout,
      @NonNull RadioButton notiTalkRadio1, @NonNull RadioButton notiTalkRadio2,
      @NonNull RadioGroup notiTalkRadioGroup, @NonNull LinearLayout posiplayout,
      @NonNull RadioButton rbBusiSectionHide, @NonNull RadioButton rbBusiSectionShow,
      @NonNull RadioButton rbConfirmHide, @NonNull RadioButton rbConfirmShow,
      @NonNull RadioButton rbMenuCall, @NonNull RadioButton rbMenuHide,
      @NonNull RadioButton rbMenuShow, @NonNull RadioButton rbNumberCall,
      @NonNull RadioGroup rgBusiSection, @NonNull RadioGroup rgCallType,
      @NonNull RadioGroup rgConfirm, @NonNull RadioGroup rgMenuView,
      @NonNull Spinner spinnerlinkpos, @NonNull TextView txtDeleteCnt) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnSubmit = btnSubmit;
    this.buttonTestActivity = buttonTestActivity;
    this.callListHoldGroup = callListHoldGroup;
    this.callListHoldLayout = callListHoldLayout;
    this.callListHoldRadio1 = callListHoldRadio1;
    this.callListHoldRadio2 = callListHoldRadio2;
    this.checkBoxNotiSound = checkBoxNotiSound;
    this.checkBoxTTS = checkBoxTTS;
    this.checkBoxVibrate = checkBoxVibrate;
    this.contentMain = contentMain;
    this.editTextTTS = editTextTTS;
    this.edtcompanyid = edtcompanyid;
    this.edtposip = edtposip;
    this.edtstorecode = edtstorecode;
    this.exitBtn = exitBtn;
    this.layoutAccount = layoutAccount;
    this.layoutCallType = layoutCallType;
    this.layoutMenuView = layoutMenuView;
    this.layoutNotiView = layoutNotiView;
    this.layoutRecallCnt = layoutRecallCnt;
    this.listFilterGroup = listFilterGroup;
    this.listFilterLayout = listFilterLayout;
    this.listFilterRadio1 = listFilterRadio1;
    this.listFilterRadio2 = listFilterRadio2;
    this.notiTalkLayout = notiTalkLayout;
    this.notiTalkRadio1 = notiTalkRadio1;
    this.notiTalkRadio2 = notiTalkRadio2;
    this.notiTalkRadioGroup = notiTalkRadioGroup;
    this.posiplayout = posiplayout;
    this.rbBusiSectionHide = rbBusiSectionHide;
    this.rbBusiSectionShow = rbBusiSectionShow;
    this.rbConfirmHide = rbConfirmHide;
    this.rbConfirmShow = rbConfirmShow;
    this.rbMenuCall = rbMenuCall;
    this.rbMenuHide = rbMenuHide;
    this.rbMenuShow = rbMenuShow;
    this.rbNumberCall = rbNumberCall;
    this.rgBusiSection = rgBusiSection;
    this.rgCallType = rgCallType;
    this.rgConfirm = rgConfirm;
    this.rgMenuView = rgMenuView;
    this.spinnerlinkpos = spinnerlinkpos;
    this.txtDeleteCnt = txtDeleteCnt;
  }

  /**
   * Returns the root that bind received. For the inflate methods this is the layout's top-level
   * view, which is added to a parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static PosSettingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when attachToParent is true, parent is
   * dereferenced for addView.
   */
  @NonNull
  public static PosSettingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false here, so LayoutInflater returns the layout's own root rather
    // than the parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.pos_setting_dialog_fragment, parent, false);
    // Attaching after inflation keeps root pointing at the layout's top view, so bind receives the
    // tree it expects whether or not the view was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the new layout makes bind throw, so this method either returns a complete
    // binding or fails.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only on one made by inflate.
   * The root itself must be a LinearLayout, because it is cast both for contentMain and for the
   * constructor.
   */
  @NonNull
  public static PosSettingDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Labeled block used as a single exit for every failed lookup: break skips the return and
    // leaves id set to the view that was not found, and control falls through to the throw.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the earliest missing view
      // is reported. For example, if btnPlus and exitBtn are both absent, id holds R.id.btnPlus
      // when the block exits and the message names it.
      id = R.id.btnMinus;
      // findChildViewById returns a generic result, so the declared type of each local must match
      // the widget in the layout. A mismatch surfaces as a ClassCastException at this assignment,
      // not as the missing-view exception.
      TextView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      TextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.buttonTestActivity;
      Button buttonTestActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestActivity == null) {
        break missingId;
      }

      id = R.id.call_list_hold_group;
      RadioGroup callListHoldGroup = ViewBindings.findChildViewById(rootView, id);
      if (callListHoldGroup == null) {
        break missingId;
      }

      id = R.id.call_list_hold_layout;
      LinearLayout callListHoldLayout = ViewBindings.findChildViewById(rootView, id);
      if (callListHoldLayout == null) {
        break missingId;
      }

      id = R.id.call_list_hold_radio_1;
      RadioButton callListHoldRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (callListHoldRadio1 == null) {
        break missingId;
      }

      id = R.id.call_list_hold_radio_2;
      RadioButton callListHoldRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (callListHoldRadio2 == null) {
        break missingId;
      }

      id = R.id.checkBoxNotiSound;
      CheckBox checkBoxNotiSound = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNotiSound == null) {
        break missingId;
      }

      id = R.id.checkBoxTTS;
      CheckBox checkBoxTTS = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTTS == null) {
        break missingId;
      }

      id = R.id.checkBoxVibrate;
      CheckBox checkBoxVibrate = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxVibrate == null) {
        break missingId;
      }

      // The root is cast here, partway through the sequence, with no lookup. If it is not a
      // LinearLayout, a ClassCastException is thrown after the eleven preceding lookups have
      // succeeded, instead of the missing-view exception.
      LinearLayout contentMain = (LinearLayout) rootView;

      id = R.id.editTextTTS;
      EditText editTextTTS = ViewBindings.findChildViewById(rootView, id);
      if (editTextTTS == null) {
        break missingId;
      }

      id = R.id.edtcompanyid;
      EditText edtcompanyid = ViewBindings.findChildViewById(rootView, id);
      if (edtcompanyid == null) {
        break missingId;
      }

      id = R.id.edtposip;
      EditText edtposip = ViewBindings.findChildViewById(rootView, id);
      if (edtposip == null) {
        break missingId;
      }

      id = R.id.edtstorecode;
      EditText edtstorecode = ViewBindings.findChildViewById(rootView, id);
      if (edtstorecode == null) {
        break missingId;
      }

      id = R.id.exitBtn;
      ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layoutCallType;
      LinearLayout layoutCallType = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallType == null) {
        break missingId;
      }

      id = R.id.layoutMenuView;
      LinearLayout layoutMenuView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuView == null) {
        break missingId;
      }

      id = R.id.layoutNotiView;
      LinearLayout layoutNotiView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotiView == null) {
        break missingId;
      }

      id = R.id.layoutRecallCnt;
      LinearLayout layoutRecallCnt = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecallCnt == null) {
        break missingId;
      }

      id = R.id.list_filter_group;
      RadioGroup listFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (listFilterGroup == null) {
        break missingId;
      }

      id = R.id.list_filter_layout;
      LinearLayout listFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (listFilterLayout == null) {
        break missingId;
      }

      id = R.id.list_filter_radio_1;
      RadioButton listFilterRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (listFilterRadio1 == null) {
        break missingId;
      }

      id = R.id.list_filter_radio_2;
      RadioButton listFilterRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (listFilterRadio2 == null) {
        break missingId;
      }

      id = R.id.noti_talk_layout;
      LinearLayout notiTalkLayout = ViewBindings.findChildViewById(rootView, id);
      if (notiTalkLayout == null) {
        break missingId;
      }

      id = R.id.noti_talk_radio_1;
      RadioButton notiTalkRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (notiTalkRadio1 == null) {
        break missingId;
      }

      id = R.id.noti_talk_radio_2;
      RadioButton notiTalkRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (notiTalkRadio2 == null) {
        break missingId;
      }

      id = R.id.noti_talk_radio_group;
      RadioGroup notiTalkRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (notiTalkRadioGroup == null) {
        break missingId;
      }

      id = R.id.posiplayout;
      LinearLayout posiplayout = ViewBindings.findChildViewById(rootView, id);
      if (posiplayout == null) {
        break missingId;
      }

      id = R.id.rbBusiSectionHide;
      RadioButton rbBusiSectionHide = ViewBindings.findChildViewById(rootView, id);
      if (rbBusiSectionHide == null) {
        break missingId;
      }

      id = R.id.rbBusiSectionShow;
      RadioButton rbBusiSectionShow = ViewBindings.findChildViewById(rootView, id);
      if (rbBusiSectionShow == null) {
        break missingId;
      }

      id = R.id.rbConfirmHide;
      RadioButton rbConfirmHide = ViewBindings.findChildViewById(rootView, id);
      if (rbConfirmHide == null) {
        break missingId;
      }

      id = R.id.rbConfirmShow;
      RadioButton rbConfirmShow = ViewBindings.findChildViewById(rootView, id);
      if (rbConfirmShow == null) {
        break missingId;
      }

      id = R.id.rbMenuCall;
      RadioButton rbMenuCall = ViewBindings.findChildViewById(rootView, id);
      if (rbMenuCall == null) {
        break missingId;
      }

      id = R.id.rbMenuHide;
      RadioButton rbMenuHide = ViewBindings.findChildViewById(rootView, id);
      if (rbMenuHide == null) {
        break missingId;
      }

      id = R.id.rbMenuShow;
      RadioButton rbMenuShow = ViewBindings.findChildViewById(rootView, id);
      if (rbMenuShow == null) {
        break missingId;
      }

      id = R.id.rbNumberCall;
      RadioButton rbNumberCall = ViewBindings.findChildViewById(rootView, id);
      if (rbNumberCall == null) {
        break missingId;
      }

      id = R.id.rgBusiSection;
      RadioGroup rgBusiSection = ViewBindings.findChildViewById(rootView, id);
      if (rgBusiSection == null) {
        break missingId;
      }

      id = R.id.rgCallType;
      RadioGroup rgCallType = ViewBindings.findChildViewById(rootView, id);
      if (rgCallType == null) {
        break missingId;
      }

      id = R.id.rgConfirm;
      RadioGroup rgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rgConfirm == null) {
        break missingId;
      }

      id = R.id.rgMenuView;
      RadioGroup rgMenuView = ViewBindings.findChildViewById(rootView, id);
      if (rgMenuView == null) {
        break missingId;
      }

      id = R.id.spinnerlinkpos;
      Spinner spinnerlinkpos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerlinkpos == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all 44 id lookups
      // succeeded.
      id = R.id.txtDeleteCnt;
      TextView txtDeleteCnt = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteCnt == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type, such as the long run of RadioButtons, so a swap would still
      // compile but would bind the wrong widget to a field. rootView and contentMain receive the
      // same object.
      return new PosSettingDialogFragmentBinding((LinearLayout) rootView, btnMinus, btnPlus,
          btnSubmit, buttonTestActivity, callListHoldGroup, callListHoldLayout,
          callListHoldRadio1, callListHoldRadio2, checkBoxNotiSound, checkBoxTTS, checkBoxVibrate,
          contentMain, editTextTTS, edtcompanyid, edtposip, edtstorecode, exitBtn, layoutAccount,
          layoutCallType, layoutMenuView, layoutNotiView, layoutRecallCnt, listFilterGroup,
          listFilterLayout, listFilterRadio1, listFilterRadio2, notiTalkLayout, notiTalkRadio1,
          notiTalkRadio2, notiTalkRadioGroup, posiplayout, rbBusiSectionHide, rbBusiSectionShow,
          rbConfirmHide, rbConfirmShow, rbMenuCall, rbMenuHide, rbMenuShow, rbNumberCall,
          rgBusiSection, rgCallType, rgConfirm, rgMenuView, spinnerlinkpos, txtDeleteCnt);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // so the message identifies the view by name; for example, a missing btnPlus gives a name
    // ending in id/btnPlus.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so callers that want to handle a missing view must
    // catch that. No binding is returned. When called from inflate with attachToParent true, the
    // root has already been added to the parent by this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
