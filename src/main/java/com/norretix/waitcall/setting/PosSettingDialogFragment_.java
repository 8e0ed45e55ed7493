/*
 * Subclass that makes the annotations on PosSettingDialogFragment work. In onCreate, it
 * temporarily installs its own OnViewChangedNotifier so that init_ registers this fragment with
 * it, and init_ also fills defaultPrefs and defaultApp. onCreateView keeps the returned view;
 * after onViewCreated the notifier calls onViewChanged, which looks up each widget field in that
 * view and attaches the plus and minus handlers. onDestroyView clears the view and every widget
 * field, and builder() creates instances with an arguments bundle.
 */
package com.norretix.waitcall.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.norretix.waitcall.DefaultApp_;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PosSettingDialogFragment_ extends PosSettingDialogFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The root returned by onCreateView. While it is null, internalFindViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced, which is put back after
        // super.onCreate, so only registrations made during init_ go to this fragment's own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search only this fragment's view and return null when no view exists yet.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the same tree that the parent built in onCreateDialog, so lookups find the
        // dialog's widgets.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the parent's teardown, every view reference is dropped, so nothing touches a
        // destroyed view until onViewChanged fills the fields again.
        super.onDestroyView();
        contentView_ = null;
        exitBtn = null;
        btnSubmit = null;
        spinnerlinkpos = null;
        posiplayout = null;
        edtposip = null;
        layoutAccount = null;
        edtcompanyid = null;
        edtstorecode = null;
        layoutRecallCnt = null;
        txtDeleteCnt = null;
        layoutMenuView = null;
        rgMenuView = null;
        layoutCallType = null;
        rgCallType = null;
        rgBusiSection = null;
        rgConfirm = null;
        noti_talk_layout = null;
        noti_talk_radio_group = null;
        call_list_hold_layout = null;
        call_list_hold_group = null;
        list_filter_layout = null;
        list_filter_group = null;
        layoutNotiView = null;
        checkBoxNotiSound = null;
        checkBoxTTS = null;
        checkBoxVibrate = null;
        editTextTTS = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences are built from the hosting activity, so this needs the fragment to be
        // attached when onCreate runs.
        defaultPrefs = new DefaultPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        defaultApp = DefaultApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's onViewCreated, and onCreateView has already stored
        // contentView_, so the lookups in onViewChanged can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Type-keyed store for BeanHolder: putBean replaces any earlier object of the same class, and
     * getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> bean) {
        return (T) beans_.get(bean);
    }

    @Override
    public <T> void putBean(Class<T> cls, T bean) {
        beans_.put(cls, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id names a widget of the field's type in the dialog layout.
        exitBtn = (ImageView) hasViews.internalFindViewById(R.id.exitBtn);
        btnSubmit = (AppCompatButton) hasViews.internalFindViewById(R.id.btnSubmit);
        spinnerlinkpos = (Spinner) hasViews.internalFindViewById(R.id.spinnerlinkpos);
        posiplayout = (LinearLayout) hasViews.internalFindViewById(R.id.posiplayout);
        edtposip = (EditText) hasViews.internalFindViewById(R.id.edtposip);
        layoutAccount = (LinearLayout) hasViews.internalFindViewById(R.id.layoutAccount);
        edtcompanyid = (EditText) hasViews.internalFindViewById(R.id.edtcompanyid);
        edtstorecode = (EditText) hasViews.internalFindViewById(R.id.edtstorecode);
        layoutRecallCnt = (LinearLayout) hasViews.internalFindViewById(R.id.layoutRecallCnt);
        txtDeleteCnt = (TextView) hasViews.internalFindViewById(R.id.txtDeleteCnt);
        layoutMenuView = (LinearLayout) hasViews.internalFindViewById(R.id.layoutMenuView);
        rgMenuView = (RadioGroup) hasViews.internalFindViewById(R.id.rgMenuView);
        layoutCallType = (LinearLayout) hasViews.internalFindViewById(R.id.layoutCallType);
        rgCallType = (RadioGroup) hasViews.internalFindViewById(R.id.rgCallType);
        rgBusiSection = (RadioGroup) hasViews.internalFindViewById(R.id.rgBusiSection);
        rgConfirm = (RadioGroup) hasViews.internalFindViewById(R.id.rgConfirm);
        noti_talk_layout = (LinearLayout) hasViews.internalFindViewById(R.id.noti_talk_layout);
        noti_talk_radio_group = (RadioGroup) hasViews.internalFindViewById(R.id.noti_talk_radio_group);
        call_list_hold_layout = (LinearLayout) hasViews.internalFindViewById(R.id.call_list_hold_layout);
        call_list_hold_group = (RadioGroup) hasViews.internalFindViewById(R.id.call_list_hold_group);
        list_filter_layout = (LinearLayout) hasViews.internalFindViewById(R.id.list_filter_layout);
        list_filter_group = (RadioGroup) hasViews.internalFindViewById(R.id.list_filter_group);
        layoutNotiView = (LinearLayout) hasViews.internalFindViewById(R.id.layoutNotiView);
        checkBoxNotiSound = (CheckBox) hasViews.internalFindViewById(R.id.checkBoxNotiSound);
        checkBoxTTS = (CheckBox) hasViews.internalFindViewById(R.id.checkBoxTTS);
        checkBoxVibrate = (CheckBox) hasViews.internalFindViewById(R.id.checkBoxVibrate);
        editTextTTS = (EditText) hasViews.internalFindViewById(R.id.editTextTTS);
        View view_btnMinus = hasViews.internalFindViewById(R.id.btnMinus);
        View view_btnPlus = hasViews.internalFindViewById(R.id.btnPlus);
        // The plus and minus buttons have no fields; their listeners are attached only when the
        // views exist, and they forward to the parent's click methods.
        if (view_btnMinus != null) {
            view_btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PosSettingDialogFragment_.this.clickMinusBtn(view);
                }
            });
        }
        if (view_btnPlus != null) {
            view_btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PosSettingDialogFragment_.this.clickPlusBtn(view);
                }
            });
        }
    }

    /**
     * build() always creates the subclass, so fragments made this way get the injected fields;
     * args is the bundle the builder has filled.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PosSettingDialogFragment> {

        @Override
        public PosSettingDialogFragment build() {
            PosSettingDialogFragment_ fragment_ = new PosSettingDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
