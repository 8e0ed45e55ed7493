/*
 * Shows a dialog for editing the POS link and call-screen settings kept in defaultPrefs. init()
 * wires the close and submit buttons, the link spinner and two radio groups, and then
 * setSettingInfo() copies the stored values into the widgets. Picking a spinner position shows or
 * hides the IP, account, recall-count, menu and notification sections. onClickSubmit() checks the
 * required fields, writes the values back to defaultPrefs and, if a restart-relevant value
 * changed, asks before calling parent.restartApp(). The plus and minus buttons step the recall
 * count, and the unlimited label is stored as 1000.
 */
package com.norretix.waitcall.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.norretix.waitcall.BaseDialogFragment;
import com.norretix.waitcall.CallFragment;
import com.norretix.waitcall.DefaultApp;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;
import com.norretix.waitcall.upwaitnoti.VibrationUtil;

import java.util.Locale;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONException;

@EFragment
public class PosSettingDialogFragment extends BaseDialogFragment {

    /**
     * Stored by setParent and used only by the restart prompt after submit; when it is null,
     * confirming the prompt does nothing.
     */
    private CallFragment parent;

    /**
     * Inflated in onCreateDialog and returned again from onCreateView, so the dialog content and
     * the fragment view are one tree, and the widget lookups search that tree.
     */
    private View rootView;

    @ViewById
    ImageView exitBtn;

    @ViewById
    AppCompatButton btnSubmit;

    /**
     * The stored posSync equals the selected position plus one, so position 0 is posSync 1 and
     * position 3 is posSync 4.
     */
    @ViewById
    Spinner spinnerlinkpos;

    @ViewById
    LinearLayout posiplayout;
    @ViewById
    EditText edtposip;
    @ViewById
    LinearLayout layoutAccount;
    @ViewById
    EditText edtcompanyid;
    @ViewById
    EditText edtstorecode;

    @ViewById
    LinearLayout layoutRecallCnt;

    /**
     * Its text is the recall count's only state: either a number of at least 2 or the unlimited
     * string, read by submit and by the plus and minus buttons.
     */
    @ViewById
    TextView txtDeleteCnt;

    @ViewById
    LinearLayout layoutMenuView;
    @ViewById
    RadioGroup rgMenuView;

    @ViewById
    LinearLayout layoutCallType;
    @ViewById
    RadioGroup rgCallType;
    @ViewById
    RadioGroup rgBusiSection;

    @ViewById
    RadioGroup rgConfirm;

    @ViewById
    LinearLayout noti_talk_layout;
    @ViewById
    RadioGroup noti_talk_radio_group;

    @ViewById
    LinearLayout call_list_hold_layout;
    @ViewById
    RadioGroup call_list_hold_group;

    @ViewById
    LinearLayout list_filter_layout;
    @ViewById
    RadioGroup list_filter_group;


    @ViewById
    LinearLayout layoutNotiView;
    /**
     * These map to indices 0, 1 and 2 of the notiEnableStates JSON array, in that order, both when
     * loading and when saving.
     */
    @ViewById
    CheckBox checkBoxNotiSound, checkBoxTTS, checkBoxVibrate;
    @ViewById
    EditText editTextTTS;

    @Pref
    DefaultPrefs_ defaultPrefs;

    @App
    DefaultApp defaultApp;

    /**
     * Also returned by getTagText().
     */
    private final String TAG = this.getClass().getSimpleName();

    // 첫 번째 항목 선택 횟수, 5회 이상이면 3번 연동에서도 pos ip 입력란을 보여줌
    private int devModeCnt = 0;

    /**
     * The layout is inflated with no parent because the AlertDialog provides the container;
     * rootView is kept so onCreateView can hand back the same view.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        rootView = inflater.inflate(R.layout.pos_setting_dialog_fragment, null);

        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(rootView)
                .create();

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * setSettingInfo() runs after the listeners are registered, so its setSelection and check
     * calls reach those listeners and the dependent sections get matching visibility.
     */
    @Override
    public void init() {
        initButtons();

        initSpinnerLinkPos();

        initRgMenuView();
        initRgCallType();

        setSettingInfo();
    }


    private void initButtons() {
        // Closes without saving anything.
        exitBtn.setOnClickListener(view -> {
            dismiss();
        });

        btnSubmit.setOnClickListener(v -> {
            onClickSubmit();
        });

    }

    private void initSpinnerLinkPos() {

        // Spinner entries come from R.array.linkpos, and their order defines the position numbers
        // tested below.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.linkpos, R.layout.spinner_layout);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_layout);
        spinnerlinkpos.setAdapter(arrayAdapter);

        spinnerlinkpos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "onItemSelected is called. position = " + i);
                // Counts every selection of position 0, including one caused by setSettingInfo
                // restoring posSync 1. After five such selections, position 3 keeps the IP row
                // visible.
                if (i == 0) devModeCnt++;

                setLayoutForIpAndAccount(i);
                setLayoutReCall(i);
                setLayoutMenuAndNoti(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Position 3 fills edtposip with a fixed server string and shows the company and store fields.
     * Any other position puts back the saved IP only if the field still holds that fixed string,
     * so a typed IP is kept. For example, with a saved IP of empty, selecting 3 and then 1 leaves
     * the field empty again.
     */
    private void setLayoutForIpAndAccount(int position) {

        Log.d(TAG, "setLayoutForConnect is called. position = " + position + ", devModeCnt = " + devModeCnt);

        // Made visible first, so only position 3 with fewer than five position-0 selections ends
        // up hiding it.
        posiplayout.setVisibility(View.VISIBLE);

        if (position == 3) {
            if (devModeCnt < 5) posiplayout.setVisibility(View.GONE);
            edtposip.setText("https://pos-server.example:8443");
            layoutAccount.setVisibility(View.VISIBLE);
        } else {

            if (edtposip.getText().toString().equals("https://pos-server.example:8443")) {
                edtposip.setText(defaultPrefs.posIP().get());
            }

            layoutAccount.setVisibility(View.GONE);

        }
    }

    private void setLayoutReCall(int position) {

        Log.d(TAG, "setLayoutReCall is called. position = " + position);

        // The recall count is hidden for position 4 or when the menu-call type is checked;
        // initRgCallType applies the same call-type rule when the radio changes.
        if (position == 4 || rgCallType.getCheckedRadioButtonId() == R.id.rbMenuCall)
            layoutRecallCnt.setVisibility(View.GONE);
        else
            layoutRecallCnt.setVisibility(View.VISIBLE);

    }

    /**
     * Positions 2 and 3 show the menu section, position 2 also shows the notification-talk,
     * call-list-hold and list-filter rows, position 4 shows the notification section, and
     * positions 0 and 1 show none of these.
     */
    private void setLayoutMenuAndNoti(int position) {

        Log.d(TAG, "setLayoutMenuAndNoti is called. position = " + position);

        // Everything optional is hidden first, so each branch below only has to turn sections on.
        noti_talk_layout.setVisibility(View.GONE);
        call_list_hold_layout.setVisibility(View.GONE);
        list_filter_layout.setVisibility(View.GONE);
        layoutNotiView.setVisibility(View.GONE) ;

        if (position == 2 || position == 3) {
            layoutMenuView.setVisibility(View.VISIBLE);

            if (position == 2) {
                noti_talk_layout.setVisibility(View.VISIBLE);
                call_list_hold_layout.setVisibility(View.VISIBLE);
                list_filter_layout.setVisibility(View.VISIBLE);
            }

        } else {
            layoutMenuView.setVisibility(View.GONE);

            if(position == 4){
                layoutNotiView.setVisibility(View.VISIBLE) ;
            }

        }


    }

    private void initRgMenuView() {

        // setSettingInfo maps a stored menuView of 2 to rbMenuShow. That is the only case where
        // the call-type row appears, matching submit, which saves callType only when menuView is
        // 2.
        rgMenuView.setOnCheckedChangeListener((radioGroup, checkedId) -> {

            if (checkedId == R.id.rbMenuShow)
                layoutCallType.setVisibility(View.VISIBLE);
            else
                layoutCallType.setVisibility(View.GONE);

        });

    }

    private void initRgCallType() {

        rgCallType.setOnCheckedChangeListener((radioGroup, checkedId) -> {

            if (checkedId == R.id.rbMenuCall) layoutRecallCnt.setVisibility(View.GONE);
            else layoutRecallCnt.setVisibility(View.VISIBLE);

        });

    }

    /**
     * For each radio group, a stored 1 or 2 checks the matching button; any other stored value
     * leaves the group as the layout set it.
     */
    private void setSettingInfo() {

        //pos 정보 설정
        spinnerlinkpos.setSelection(defaultPrefs.posSync().get() - 1);

        edtposip.setText(defaultPrefs.posIP().get());
        edtcompanyid.setText(defaultPrefs.companyID().get());
        edtstorecode.setText(defaultPrefs.storeCode().get());

        //재호출 횟수 설정
        if (defaultPrefs.recallDeleteCnt().get() > 999)
            txtDeleteCnt.setText(getString(R.string.unlimited));
        else {
            // A stored count of 1 or less is shown as 2, the same floor the minus button keeps;
            // for example, 0 shows "2" and 1000 shows the unlimited string.
            int deleteCnt = defaultPrefs.recallDeleteCnt().get();
            if (deleteCnt <= 1) deleteCnt = 2;
            txtDeleteCnt.setText(String.format(Locale.getDefault(), "%d", deleteCnt));
        }

        //조회 화면 설정
        if (defaultPrefs.menuView().get() == 1) rgMenuView.check(R.id.rbMenuHide);
        else if (defaultPrefs.menuView().get() == 2) rgMenuView.check(R.id.rbMenuShow);

        //호출 방식 설정, 일단 조회 화면 보여줌일때만 호출방식 설정할 수 있게 해놓음
        if (defaultPrefs.callType().get() == 1) rgCallType.check(R.id.rbNumberCall);
        else if (defaultPrefs.callType().get() == 2) rgCallType.check(R.id.rbMenuCall);


        //업종구분 설정
        if (defaultPrefs.busiSection().get() == 1) rgBusiSection.check(R.id.rbBusiSectionHide);
        else if (defaultPrefs.busiSection().get() == 2) rgBusiSection.check(R.id.rbBusiSectionShow);

        //확인 버튼 설정
        if (defaultPrefs.confirmbtn().get() == 1) rgConfirm.check(R.id.rbConfirmHide);
        else if (defaultPrefs.confirmbtn().get() == 2) rgConfirm.check(R.id.rbConfirmShow);

         //알림톡 설정
        if (defaultPrefs.notiTalkUse().get() == 1) noti_talk_radio_group.check(R.id.noti_talk_radio_1);
        else if (defaultPrefs.notiTalkUse().get() == 2) noti_talk_radio_group.check(R.id.noti_talk_radio_2);


        //호출 목록 유지 설정
        if (defaultPrefs.callLIstHoldUse().get() == 1) call_list_hold_group.check(R.id.call_list_hold_radio_1);
        else if (defaultPrefs.callLIstHoldUse().get() == 2) call_list_hold_group.check(R.id.call_list_hold_radio_2);


        //리스트 필터
        if (defaultPrefs.listFilterUse().get() == 1) list_filter_group.check(R.id.list_filter_radio_1);
        else if (defaultPrefs.listFilterUse().get() == 2) list_filter_group.check(R.id.list_filter_radio_2);


        //알림 설정
        VibrationUtil vibrationUtil = new VibrationUtil(requireActivity());
        // The VibrationUtil is made here only to ask isAvailable(). When it reports false,
        // checkBoxVibrate is disabled, but its checked state is still restored below.
        vibrationUtil.init();
        checkBoxVibrate.setEnabled(vibrationUtil.isAvailable());
        vibrationUtil.cancel();

        // @DefaultPrefs_.notiEnableStates = [true, true, true] -> JSONArray 형식으로
        try {
            // An empty array unchecks all three boxes. Otherwise indices 0 to 2 set sound, TTS and
            // vibrate in turn. A shorter array, such as [true], sets sound and then throws at
            // index 1, leaving the later boxes as they were.
            JSONArray notiEnabledStates = new JSONArray(defaultPrefs.notiEnableStates().get());
            Log.d(TAG, "notiEnableStates = " + notiEnabledStates);
            if (notiEnabledStates.length() == 0) {
                Log.d(TAG, "notiEnableStates is empty");
                checkBoxNotiSound.setChecked(false);
                checkBoxTTS.setChecked(false);
                checkBoxVibrate.setChecked(false);
            } else {
                Log.d(TAG, "notiEnableStates is not empty");
                checkBoxNotiSound.setChecked(notiEnabledStates.getBoolean(0));
                checkBoxTTS.setChecked(notiEnabledStates.getBoolean(1));
                checkBoxVibrate.setChecked(notiEnabledStates.getBoolean(2));
            }
        } catch (JSONException e) {
            // A bad or short array is only logged; the TTS text below is still loaded.
            Log.e(TAG, Log.getStackTraceString(e));
        }

        editTextTTS.setText(defaultPrefs.ttsContent().get());

    }

    /**
     * The checks run first and return with the dialog still open; only after both pass are values
     * written. Each restart-relevant change sets needRestart, and the prompt is shown once at the
     * end.
     */
    private void onClickSubmit() {

        //pos ip 설정
        if (spinnerlinkpos.getSelectedItemPosition() != 0 && edtposip.getText().toString().isEmpty()) {
            new AlertDialog.Builder(getBaseActivity())
                    .setMessage(getString(R.string.insertposip))
                    .setPositiveButton(getString(R.string.close), null)
                    .setCancelable(true)
                    .show();

            return;
        }

        // Company ID and store code are both required only at position 3, the only position that
        // shows them.
        if (spinnerlinkpos.getSelectedItemPosition() == 3 &&
                (edtcompanyid.getText().toString().isEmpty() || edtstorecode.getText().toString().isEmpty())) {
            new AlertDialog.Builder(getBaseActivity())
                    .setMessage(getString(R.string.insertaccount))
                    .setPositiveButton(getString(R.string.close), null)
                    .setCancelable(true)
                    .show();

            return;
        }

        boolean needRestart = false;

        // Converts back to the stored numbering; for example, position 3 gives posSync 4.
        int posSync = spinnerlinkpos.getSelectedItemPosition() + 1;

        if (posSync != defaultPrefs.posSync().get()) {
            needRestart = true;
        }

        defaultPrefs.posSync().put(posSync);

        defaultPrefs.posIP().put(edtposip.getText().toString());

        // The account is saved only at position 3; any other position clears both stored fields.
        if (spinnerlinkpos.getSelectedItemPosition() == 3) {
            defaultPrefs.companyID().put(edtcompanyid.getText().toString());
            defaultPrefs.storeCode().put(edtstorecode.getText().toString());
        } else {
            defaultPrefs.companyID().put("");
            defaultPrefs.storeCode().put("");
        }

        //재호출 횟수(5회에서 무제한으로 바뀔 때는 1000으로 설정)
        if (txtDeleteCnt.getText().toString().equals(getString(R.string.unlimited)))
            defaultPrefs.recallDeleteCnt().put(1000);
        else defaultPrefs.recallDeleteCnt().put(Integer.parseInt(txtDeleteCnt.getText().toString()));


        //posSync 가 3 또는 4일 때만 보여주는 항목 설정

        if (posSync == 3 || posSync == 4) {
            // Each radio value is the checked button's tag parsed as an int, so the buttons in
            // these groups need numeric tags and one of them must be checked. This block runs for
            // posSync 3 and 4, the positions where the menu section is visible.
            int menuView = Integer.parseInt(rgMenuView.findViewById(rgMenuView.getCheckedRadioButtonId()).getTag().toString());

            if (menuView != defaultPrefs.menuView().get()) {
                defaultPrefs.menuView().put(menuView);
                needRestart = true;
            }

            // 조회 화면 보여줌일 때만 호출 방식 설정 저장

            if (menuView == 2) {
                //호출 방식 설정
                int callType = Integer.parseInt(rgCallType.findViewById(rgCallType.getCheckedRadioButtonId()).getTag().toString());
                // callType is compared and flagged only when the lookup screen is shown; otherwise
                // it is reset to 1 without asking for a restart.
                if (callType != defaultPrefs.callType().get()) {
                    defaultPrefs.callType().put(callType);
                    needRestart = true;
                }
            } else defaultPrefs.callType().put(1);

            ///업종구분 설정
            int busiSectionShowValue = Integer.parseInt(rgBusiSection.findViewById(rgBusiSection.getCheckedRadioButtonId()).getTag().toString());
            Log.d(TAG, "busiSectionValue = " + busiSectionShowValue);
            if (busiSectionShowValue != defaultPrefs.busiSection().get()) {
                defaultPrefs.busiSection().put(busiSectionShowValue);
                needRestart = true;
            }

            ///확인 버튼 설정
            int confirmHideValue = Integer.parseInt(rgConfirm.findViewById(rgConfirm.getCheckedRadioButtonId()).getTag().toString());
            Log.d(TAG, "confirmHideValue = " + confirmHideValue);
            if (confirmHideValue != defaultPrefs.confirmbtn().get()) {
                defaultPrefs.confirmbtn().put(confirmHideValue);
                needRestart = true;
            }
        } else {
            // For the other link types, menuView and callType are forced to 1 without flagging a
            // restart, while the stored busiSection and confirmbtn values are left untouched.
            defaultPrefs.menuView().put(1);
            defaultPrefs.callType().put(1);
        }
        // 알림톡 설정
        int notiTalkUseValue = Integer.parseInt(noti_talk_radio_group.findViewById(noti_talk_radio_group.getCheckedRadioButtonId()).getTag().toString());
        Log.d(TAG,"notiTalkUseValue = " + notiTalkUseValue);
        // These three values are read and saved for every link type, even though their rows are
        // visible only at position 2.
        if(notiTalkUseValue != defaultPrefs.notiTalkUse().get()){
            defaultPrefs.notiTalkUse().put(notiTalkUseValue) ;
            needRestart = true;
        }

        // 호출 목록 유지 설정
        int callListHoldValue = Integer.parseInt(call_list_hold_group.findViewById(call_list_hold_group.getCheckedRadioButtonId()).getTag().toString());
        Log.d(TAG,"callListHoldValue = " + callListHoldValue);
        if(callListHoldValue != defaultPrefs.callLIstHoldUse().get()){
            defaultPrefs.callLIstHoldUse().put(callListHoldValue) ;
            needRestart = true;
        }

        // 리스트 필터
        int listFilterValue = Integer.parseInt(list_filter_group.findViewById(list_filter_group.getCheckedRadioButtonId()).getTag().toString());
        Log.d(TAG,"listFilterValue = " + listFilterValue);
        if(listFilterValue != defaultPrefs.listFilterUse().get()){
            defaultPrefs.listFilterUse().put(listFilterValue) ;
            needRestart = true;
        }


        //알림 설정
        JSONArray notiEnableStates = new JSONArray();
        // The index order must match setSettingInfo; with all boxes checked, the stored string is
        // [true,true,true].
        notiEnableStates.put(checkBoxNotiSound.isChecked());
        notiEnableStates.put(checkBoxTTS.isChecked());
        notiEnableStates.put(checkBoxVibrate.isChecked());
        defaultPrefs.notiEnableStates().put(notiEnableStates.toString());

        //tts 설정
        defaultPrefs.ttsContent().put(editTextTTS.getText().toString());

        // The settings are already saved at this point. The prompt is built on the activity, not
        // this dialog, so it stays after dismiss(). OK restarts through parent, and Cancel keeps
        // the new values without a restart.
        if (needRestart) {
            new AlertDialog.Builder(getBaseActivity())
                    .setMessage(getString(R.string.restartalert))
                    .setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                        if (parent != null) parent.restartApp();
                    })
                    .setNegativeButton(getString(R.string.CANCEL), null)
                    .setCancelable(true)
                    .show();
        }

        dismiss();

    }


    /**
     * From unlimited it drops to 5; otherwise it subtracts one but stops at 2, so 3 becomes 2 and
     * 2 stays 2.
     */
    @Click(R.id.btnMinus)
    void clickMinusBtn(View view) {
        if (txtDeleteCnt.getText().toString().equals(getString(R.string.unlimited))) {
            txtDeleteCnt.setText("5");
            return;
        }

        int cnt = Integer.parseInt(txtDeleteCnt.getText().toString());

        if (cnt > 2) cnt--;

        txtDeleteCnt.setText(String.valueOf(cnt));

    }

    /**
     * It counts up to 5, then 5 becomes the unlimited string. Unlimited stays as it is, and a
     * loaded count above 5 is left unchanged.
     */
    @Click(R.id.btnPlus)
    void clickPlusBtn(View view) {

        if (txtDeleteCnt.getText().toString().equals(getString(R.string.unlimited))) return;

        int cnt = Integer.parseInt(txtDeleteCnt.getText().toString());

        if (cnt < 5) {
            cnt++;
            txtDeleteCnt.setText(String.valueOf(cnt));
        } else if (cnt == 5) {
            txtDeleteCnt.setText(getString(R.string.unlimited));
        }

    }

    @Override
    public String getTagText() {
        return TAG;
    }

    /**
     * parent must not be null, because its class name is read for the log before it is stored.
     */
    public void setParent(CallFragment parent) {
        Log.d(TAG, "setParent is called. parent class type = " + parent.getClass().getSimpleName());
        this.parent = parent;
    }

}
