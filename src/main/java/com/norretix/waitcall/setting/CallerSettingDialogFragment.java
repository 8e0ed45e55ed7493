/*
 * Dialog that chooses a group number from 1 to 3 and edits the store name saved for that group.
 * init wires the close and submit buttons, then shows the saved number and its name through
 * setSettingInfo. The up and down handlers change only the number on the label. onClickSubmit
 * saves that number, writes the name into the slot that matches it, and tells the parent.
 */
package com.norretix.waitcall.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.norretix.waitcall.BaseDialogFragment;
import com.norretix.waitcall.CallFragment;
import com.norretix.waitcall.DefaultApp;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;

public class CallerSettingDialogFragment extends BaseDialogFragment {
    public static final String TAG = "CallerSettingDialogFragment";
    ImageView exitBtn;
    AppCompatButton btnSubmit;
    TextView txtGroupNum;
    EditText edtStorename;

    DefaultPrefs_ defaultPrefs;
    DefaultApp defaultApp;

    View view;

    CallFragment parent;

    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public void init() {
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSubmit();
            }
        });

        setSettingInfo();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        view = getActivity().getLayoutInflater().inflate(R.layout.caller_setting_dialog_fragment, null);
        builder.setView(view);

        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }

    public void setParent(CallFragment parent) {
        this.parent = parent;
    }

    private void setSettingInfo(){
        txtGroupNum.setText(defaultPrefs.groupNum().get().toString());

        // Any number other than 2 or 3, including an out-of-range stored value, falls back to the
        // first store name.
        if(defaultPrefs.groupNum().get() == 2){
            edtStorename.setText(defaultPrefs.store2Name().get().toString());
        }else if(defaultPrefs.groupNum().get() == 3){
            edtStorename.setText(defaultPrefs.store3Name().get().toString());
        }else {
            edtStorename.setText(defaultPrefs.store1Name().get().toString());
        }
    }

    private void onClickSubmit(){
        // The label is written only by setSettingInfo and the two click handlers, so it always
        // holds an integer to parse.
        int groupnum = Integer.parseInt(txtGroupNum.getText().toString());

        defaultPrefs.groupNum().put(groupnum);

        // The name goes to the slot of the number shown now. If the user changed the number after
        // the name was loaded, the old name text is saved under the new group.
        if(groupnum == 2){
            defaultPrefs.store2Name().put(edtStorename.getText().toString());
        }else if(groupnum == 3){
            defaultPrefs.store3Name().put(edtStorename.getText().toString());
        }else{
            defaultPrefs.store1Name().put(edtStorename.getText().toString());
        }

        // Optional callback; the preferences are stored whether or not a parent was set.
        if(parent != null){
            parent.sendCallerSetting(true);
        }
        dismiss();
    }

    /**
     * Changes only the label and does not reload the name field for the new group.
     */
    void clickDownGroupNumBtn(View arg){
        int groupnum = Integer.parseInt(txtGroupNum.getText().toString());
        groupnum--;

        // The lower bound is 1: a click at 1 would produce 0, so it is ignored and the label
        // stays.
        if(groupnum == 0){
            return;
        }
        txtGroupNum.setText(String.valueOf(groupnum));
    }

    void clickUpGroupNumBtn(View arg){
        int groupnum = Integer.parseInt(txtGroupNum.getText().toString());
        groupnum++;

        // The upper bound is 3, so a click at 3 would produce 4 and is ignored. The check below
        // tightens the bound to 2 for one display type.
        if(groupnum == 4)
            return;

        if(defaultPrefs.displaytype().get().equals(1) && groupnum == 3) // displaytype 1 이면 2번까지만, 그 외에는 3번까지 설정 가능
            return;

        txtGroupNum.setText(String.valueOf(groupnum));
    }
}
