/*
 * Dialog that edits the alert and notice preferences: alert type, voice message, notice text,
 * notice speed, font size and font colour. init fills three spinners from string-array resources,
 * loads the saved values through setSettingInfo and wires the two buttons. onClickSubmit writes
 * the widgets back to the preferences, tells the parent CallFragment and closes. Spinner positions
 * start at zero while the stored type and speed start at one, so each direction shifts by one.
 * This class never assigns the widget, preference and app fields; AlertSettingDialogFragment_
 * fills them.
 */
package com.norretix.waitcall.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.norretix.waitcall.BaseDialogFragment;
import com.norretix.waitcall.CallFragment;
import com.norretix.waitcall.DefaultApp;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;

public class AlertSettingDialogFragment extends BaseDialogFragment {
    public static final String TAG = "AlertSettingDlgFrg";
    ImageView exitBtn;
    AppCompatButton btnSubmit;
    Spinner spinneralerttype;
    EditText edtvoice;
    EditText edtnotice;
    Spinner spinnerspeed;
    Spinner spinnerfontsize;
    EditText editfontsize;
    RadioGroup rgFontColor;
    RadioButton rbFontColorWhite;
    RadioButton rbFontColorBlack;
    RadioButton rbFontColorRed;
    RadioButton rbFontColorBlue;

    DefaultPrefs_ defaultPrefs;
    DefaultApp defaultApp;

    View view;

    CallFragment parent;

    private String sno ="";

    /**
     * Colour values as stored in preferences. setSettingInfo needs an exact string match, so a
     * stored value written any other way leaves no radio button checked by this code.
     */
    private static String COLOR_WHITE = "#FFFFFF";
    private static String COLOR_BLACK = "#000000";
    private static String COLOR_RED = "#F44336";
    private static String COLOR_BLUE = "#2196F3";


    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public void init() {
        // The stored alert type is the position in this resource array plus one, so reordering the
        // array changes the meaning of values already saved.
        ArrayAdapter<CharSequence> alertadapter = ArrayAdapter.createFromResource(getActivity(), R.array.alerttype, R.layout.spinner_layout);
        alertadapter.setDropDownViewResource(R.layout.spinner_layout);
        spinneralerttype.setAdapter(alertadapter);

        ArrayAdapter<CharSequence> displayspeedadapter = ArrayAdapter.createFromResource(getActivity(), R.array.displayspeed, R.layout.spinner_layout);
        displayspeedadapter.setDropDownViewResource(R.layout.spinner_layout);
        spinnerspeed.setAdapter(displayspeedadapter);

        ArrayAdapter<CharSequence> fontsizeadapter = ArrayAdapter.createFromResource(getActivity(), R.array.fontsize, R.layout.spinner_layout);
        fontsizeadapter.setDropDownViewResource(R.layout.spinner_layout);
        spinnerfontsize.setAdapter(fontsizeadapter);

        spinnerfontsize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter uses the position as the item id, so this compares positions. Only
                // the last entry, the custom size, enables the text box. Any other choice clears
                // the box so that submit falls back to the spinner value.
                if(parent.getSelectedItemId() == parent.getCount()-1){
                    editfontsize.setEnabled(true);
                }else{
                    editfontsize.setEnabled(false);
                    editfontsize.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Runs after the adapters are set, because setSelection on a spinner without entries has
        // nothing to select.
        setSettingInfo();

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
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent because the dialog hosts it. The view is kept so that
        // onCreateView can hand back the same instance.
        view = getActivity().getLayoutInflater().inflate(R.layout.alert_setting_dialog_fragment, null);
        builder.setView(view);

        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment builds the dialog before asking for the content view, so this returns the
        // layout inflated in onCreateDialog.
        return view;
    }

    public void setParent(CallFragment parent) {
        this.parent = parent;
    }

    private void setSettingInfo(){
        // Stored values start at one, so a stored 1 selects position 0, the first entry.
        spinneralerttype.setSelection(defaultPrefs.alertType().get()-1);
        edtvoice.setText(defaultPrefs.alertMessage().get());
        edtnotice.setText(defaultPrefs.notimsg().get());
        spinnerspeed.setSelection(defaultPrefs.notispeed().get()-1);

        String[] fontarray = getResources().getStringArray(R.array.fontsize);

        int fontsizeindex = 0;
        // The last entry is the custom-size choice and is never parsed. Every other entry must be
        // a whole number or Integer.valueOf throws. Example with entries 20, 30, 40 and a custom
        // entry: a stored 30 breaks at index 1, while a stored 35 runs on to index 3.
        for(fontsizeindex = 0; fontsizeindex < fontarray.length -1; fontsizeindex++){
            if(defaultPrefs.notisize().get().equals(Integer.valueOf(fontarray[fontsizeindex])))
                break;
        }
        // 목록에 없는 크기면 직접입력
        if(fontsizeindex >= fontarray.length -1)
            fontsizeindex = -1;

        // -1 means no preset matched. The last entry is selected and the saved number is shown in
        // the enabled text box.
        if(fontsizeindex == -1) {
            spinnerfontsize.setSelection(fontarray.length - 1);
            editfontsize.setEnabled(true);
            editfontsize.setText(defaultPrefs.notisize().get().toString());
        }else{
            spinnerfontsize.setSelection(fontsizeindex);
            editfontsize.setEnabled(false);
            editfontsize.setText("");
        }

        // A colour that matches none of the four leaves the group with whatever the layout
        // checked.
        if(defaultPrefs.noticolor().get().equals(COLOR_WHITE))
            rgFontColor.check(R.id.rbFontColorWhite);
        else if(defaultPrefs.noticolor().get().equals(COLOR_BLACK))
            rgFontColor.check(R.id.rbFontColorBlack);
        else if(defaultPrefs.noticolor().get().equals(COLOR_RED))
            rgFontColor.check(R.id.rbFontColorRed);
        else if(defaultPrefs.noticolor().get().equals(COLOR_BLUE))
            rgFontColor.check(R.id.rbFontColorBlue);
    }

    private void onClickSubmit(){
        // Adds one back to the position, reversing the shift made in setSettingInfo.
        defaultPrefs.alertType().put(spinneralerttype.getSelectedItemPosition() + 1);
        defaultPrefs.alertMessage().put(edtvoice.getText().toString());
        defaultPrefs.notimsg().put(edtnotice.getText().toString());
        defaultPrefs.notispeed().put(spinnerspeed.getSelectedItemPosition() + 1);

        // Text in the box takes priority over the spinner. Integer.valueOf throws on text that is
        // not a whole number, by which point the four values above are already stored.
        if(editfontsize.getText().toString().isEmpty()){
            if(spinnerfontsize.getSelectedItemPosition() < spinnerfontsize.getCount() - 1) // 직접입력이 비어 있으면 그대로 둔다
                defaultPrefs.notisize().put(Integer.valueOf(spinnerfontsize.getSelectedItem().toString()));
        }else{
            defaultPrefs.notisize().put(Integer.valueOf(editfontsize.getText().toString()));
        }

        // With nothing checked the group returns -1, so the default case stores an empty colour
        // string that setSettingInfo will match to no button.
        switch(rgFontColor.getCheckedRadioButtonId()){
            case R.id.rbFontColorWhite:
                defaultPrefs.noticolor().put(COLOR_WHITE);
                break;
            case R.id.rbFontColorBlack:
                defaultPrefs.noticolor().put(COLOR_BLACK);
                break;
            case R.id.rbFontColorRed:
                defaultPrefs.noticolor().put(COLOR_RED);
                break;
            case R.id.rbFontColorBlue:
                defaultPrefs.noticolor().put(COLOR_BLUE);
                break;
            default:
                defaultPrefs.noticolor().put("");
                break;
        }
        // The parent is set only through setParent. Without it the preferences are still saved,
        // but no one is told.
        if(parent != null){
            parent.sendAlertSetting(true);
        }
        dismiss();
    }
}
