/*
 * Edits the connection settings (auto-scan on start, DID hiding, IP address and port) that are
 * kept in DefaultPrefs_, and on submit saves them and asks the parent CallFragment to restart
 * listening. One view, inflated in onCreateDialog, serves as both the dialog content and the
 * fragment view, and the widget fields read by init and setSettingInfo are assigned only by the
 * subclass's view binding. The parent, set through setParent, holds a connectDlg reference that
 * this dialog clears however it closes. The search button starts a server scan through the parent
 * while a progress overlay is shown.
 */
package com.norretix.waitcall.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.norretix.waitcall.BaseDialogFragment;
import com.norretix.waitcall.CallFragment;
import com.norretix.waitcall.DefaultApp;
import com.norretix.waitcall.DefaultPrefs_;
import com.norretix.waitcall.R;

public class DIDConnectDialogFragment extends BaseDialogFragment {
    public static final String TAG = "DIDConnectDialogFragment";
    ImageView exitBtn;
    AppCompatButton btnSubmit;
    CheckBox checkAutoStart,checkDIDHide;
    EditText edtipaddress,edtport;
    LinearLayout content_main;
    RelativeLayout progressLayout;
    public CircularProgressView progressView;
    public TextView progressTxt;
    View view;
    CallFragment parent;
    private String sno = "";
    DefaultPrefs_ defaultPrefs;
    DefaultApp defaultApp;

    public DIDConnectDialogFragment(){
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
                dismissDlg();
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null root because no container exists yet inside a dialog; the view is
        // kept so onCreateView can hand back this same instance.
        view = getActivity().getLayoutInflater().inflate(R.layout.did_connect_dialog_fragment, null);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view inflated in onCreateDialog rather than inflating a second copy, so the
        // bound widgets are the ones the user sees.
        return view;
    }

    public void setParent(CallFragment parent) {
        this.parent = parent;
    }

    /**
     * The port is stored as a number and turned into text for the field; the progress overlay is
     * hidden so the form starts idle.
     */
    public void setSettingInfo() {
        checkAutoStart.setChecked(defaultPrefs.autoScan().get());
        checkDIDHide.setChecked(defaultPrefs.hideDID().get());
        edtipaddress.setText(defaultPrefs.dashIP().get());
        edtport.setText(String.valueOf(defaultPrefs.portNum().get()));
        stopProgress();
    }

    private void onClickSubmit(){
        // A null result aborts the submit: nothing is saved and the dialog stays open.
        Integer port = Utils.getPort(getBaseActivity(), edtport);
        if (port == null) return;
        defaultPrefs.autoScan().put(checkAutoStart.isChecked());
        defaultPrefs.hideDID().put(checkDIDHide.isChecked());
        defaultPrefs.dashIP().put(edtipaddress.getText().toString());
        defaultPrefs.portNum().put(port);
        // Without a parent the settings are still saved, but no listener is restarted.
        if (parent != null) {
            parent.restartListen();
        }
        dismissDlg();
    }

    void clickSearchServer(View view) {
        // With no parent the search does nothing and no progress overlay appears.
        if(parent != null) {
            startProgress(getString(R.string.scanserver));
            parent.autoScanServer(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (parent != null) {
            parent.connectDlg = null; // 뒤로 가기 등으로 닫혀도 호출 화면이 닫힌 대화상자를 쓰지 않게 한다
        }
    }

    private void dismissDlg() {
        if (parent != null) {
            // Cleared before dismiss so the parent stops using this dialog at once; onDismiss
            // clears it again for closes that bypass this method.
            parent.connectDlg = null;
        }
        this.dismiss();
    }

    public void startProgress(String msg) {
        progressTxt.setText(msg);
        progressTxt.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        progressView.startAnimation();
    }

    public void stopProgress() {
        // Only the layout is hidden; progressTxt keeps its visibility and text, and startProgress
        // shows it again.
        progressLayout.setVisibility(View.GONE);
        progressView.stopAnimation();
    }
}
