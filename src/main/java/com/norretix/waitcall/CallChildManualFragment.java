/*
 * Keypad screen that edits the call number held by DefaultApp. Digit buttons append their label,
 * back removes the last character, and cancel clears the number. init hands the newmsg view to
 * DefaultApp.
 */
package com.norretix.waitcall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 대기호출 수동 키패드 화면
 */
public class CallChildManualFragment extends BaseFragment {

    public static final String TAG = "CallChildManualFragment";

    DefaultPrefs_ defaultPrefs;

    DefaultApp defaultApp;

    public String getTagText() {
        return CallChildManualFragment.TAG;
    }

    TextView newmsg;

    void clickNumBtn(View v) {
        String aStr = ((Button) v).getText().toString();
        // Input stops exactly at the preference limit: with a limit of 4, the fourth digit is
        // accepted and the fifth is ignored.
        if (defaultApp.getCallNumber().length() == defaultPrefs.maxcallnumber().get())
            return;
        defaultApp.setCallNumber(aStr, true, null);
    }

    void clickBack(View v) {
        String                   aStr = defaultApp.getCallNumber();
        // The length check keeps substring from running on an empty number.
        if (aStr.length() > 0)
            defaultApp.setCallNumber(aStr.substring(0, aStr.length() - 1), false, null);
    }

    void clickCancel(View v) {
        defaultApp.clearCallNumber();
    }

    @Override
    public void init() {
        defaultApp.setnewmsg(newmsg);
    }
}
