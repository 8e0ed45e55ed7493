/*
 * Edits the kitchen printer settings kept in defaultPrefs: the use flag, the IP and the port. init
 * fills the fields from the prefs and wires the close and submit buttons, and each button also
 * hides the keyboard. Submit checks the port first and then saves all three values. It then drops
 * the current printer connection of the parent's childSyncFragment and closes the dialog. The
 * views and defaultPrefs are read in init, so they must be bound before it runs.
 */
package com.norretix.waitcall.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.norretix.waitcall.BaseDialogFragment;
import com.norretix.waitcall.CallFragment;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;

/**
 * 주방 프린터 설정 (사용 여부, IP, 포트)
 */
public class PrinterSettingDialogFragment extends BaseDialogFragment {
    public static final String TAG = "PrinterSettingDialogFragment";
    ImageView exitBtn;
    Button btnSubmit;
    CheckBox checkUsePrinter;
    EditText edtipaddress,edtport;
    View view;
    CallFragment parent;
    DefaultPrefs_ defaultPrefs;

    public PrinterSettingDialogFragment(){
    }

    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public void init() {
        setSettingInfo();
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                getBaseActivity().hideKeyboard();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSubmit();
                getBaseActivity().hideKeyboard();
            }
        });
    }

    /**
     * The layout is inflated here and kept in view, which onCreateView returns, so the dialog and
     * the fragment share one view tree.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.printer_dialog_fragment, null);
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

    public void setSettingInfo() {
        checkUsePrinter.setChecked(defaultPrefs.usePrinter().get());
        edtipaddress.setText(defaultPrefs.printerIP().get());
        edtport.setText(String.valueOf(defaultPrefs.printerPort().get()));
    }

    private void onClickSubmit(){
        // An empty or non-numeric port shows the insertport alert and returns null, so nothing is
        // saved and the dialog stays open.
        Integer port = Utils.getPort(getBaseActivity(), edtport);
        if (port == null) return;
        defaultPrefs.usePrinter().put(checkUsePrinter.isChecked());
        defaultPrefs.printerIP().put(edtipaddress.getText().toString());
        defaultPrefs.printerPort().put(port);
        // parent is unset when setParent was never called; in that case only the prefs change.
        if (parent != null && parent.childSyncFragment != null) {
            parent.childSyncFragment.disconnectPrinter(); // 다음 전표는 바뀐 프린터로 새로 연결해 보낸다
        }
        dismiss();
    }
}
