/*
 * Exposes typed accessors over the SharedPreferences file "DefaultPrefs", opened in mode 0
 * (private to the app). Each method returns a field wrapper bound to one key and to the default
 * used while that key has never been written. Reads and writes go through the wrapper to that one
 * file. Every DefaultPrefs_ built from a Context of this app therefore shares the same stored
 * values.
 */
package com.norretix.waitcall;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class DefaultPrefs_ extends SharedPreferencesHelper {

    public DefaultPrefs_(Context context) {
        // Code that opens this store directly must use the same file name, or it will read a
        // separate, empty store.
        super(context.getSharedPreferences("DefaultPrefs", 0));
    }

    public StringPrefField dashIP() {
        return stringField("dashIP", "");
    }

    public IntPrefField portNum() {
        // Until either is saved, reads give 0 here and 6000 for commandportNum below, so the two
        // ports start out different.
        return intField("portNum", 0);
    }

    public IntPrefField commandportNum() {
        return intField("commandportNum", 6000);
    }

    public IntPrefField bgtype() {
        return intField("bgtype", 1);
    }

    public StringPrefField backgroundfile() {
        return stringField("backgroundfile", "");
    }

    public IntPrefField confirmbtn() {
        return intField("confirmbtn", 1);
    }

    public BooleanPrefField showTime() {
        return booleanField("showTime", false);
    }

    public BooleanPrefField hideDID() {
        return booleanField("hideDID", false);
    }

    /**
     * An unset store yields 4 here; callers that size anything from it get that value on a fresh
     * install.
     */
    public IntPrefField maxcallnumber() {
        return intField("maxcallnumber", 4);
    }

    public IntPrefField recallDeleteCnt() {
        return intField("recallDeleteCnt", 0);
    }

    public IntPrefField displaytype() {
        return intField("displaytype", 1);
    }

    public IntPrefField callType() {
        return intField("callType", 1);
    }

    public BooleanPrefField autoScan() {
        return booleanField("autoScan", false);
    }

    public IntPrefField serverfontsize() {
        return intField("serverfontsize", 0);
    }

    public StringPrefField serverfontcolor() {
        return stringField("serverfontcolor", "");
    }

    public IntPrefField serverfontsize2() {
        return intField("serverfontsize2", 0);
    }

    public StringPrefField serverfontcolor2() {
        return stringField("serverfontcolor2", "");
    }

    public IntPrefField shopType() {
        return intField("shopType", 1);
    }

    public IntPrefField busiSection() {
        return intField("busiSection", 1);
    }

    public IntPrefField alertType() {
        return intField("alertType", 1);
    }

    public StringPrefField alertMessage() {
        return stringField("alertMessage", "");
    }

    /**
     * WaitingCallFragment reads a key with this same name through PreferenceManager and speaks its
     * text when a new waiting customer appears.
     */
    public StringPrefField ttsContent() {
        return stringField("ttsContent", "");
    }

    public StringPrefField store1Name() {
        return stringField("store1Name", "");
    }

    public StringPrefField store2Name() {
        return stringField("store2Name", "");
    }

    public StringPrefField store3Name() {
        return stringField("store3Name", "");
    }

    public StringPrefField shopName() {
        return stringField("shopName", "");
    }

    public StringPrefField companyID() {
        return stringField("companyID", "");
    }

    public StringPrefField storeCode() {
        return stringField("storeCode", "");
    }

    public IntPrefField groupNum() {
        return intField("groupNum", 1);
    }

    /**
     * Defaults to 1; WaitingCallFragment's own doc comment labels that screen with the value 5.
     */
    public IntPrefField posSync() {
        return intField("posSync", 1);
    }

    public StringPrefField posIP() {
        return stringField("posIP", "");
    }

    public StringPrefField posCode() {
        return stringField("posCode", "");
    }

    public BooleanPrefField usePrinter() {
        return booleanField("usePrinter", false);
    }

    public StringPrefField printerIP() {
        return stringField("printerIP", "");
    }

    public IntPrefField printerPort() {
        return intField("printerPort", 0);
    }

    public IntPrefField menuView() {
        return intField("menuView", 1);
    }

    public IntPrefField notiTalkUse() {
        return intField("notiTalkUse", 1);
    }

    /**
     * Kept as a plain string here. WaitingCallFragment reads a key of the same name through
     * PreferenceManager and parses it as a JSON array indexed 0 to 2, with "[]" as its fallback.
     */
    public StringPrefField notiEnableStates() {
        return stringField("notiEnableStates", "");
    }

    public IntPrefField listFilterUse() {
        return intField("listFilterUse", 1);
    }

    public IntPrefField callLIstHoldUse() {
        return intField("callLIstHoldUse", 1);
    }

    public IntPrefField notispeed() {
        return intField("notispeed", 1);
    }

    public IntPrefField notisize() {
        return intField("notisize", 0);
    }

    public StringPrefField notimsg() {
        return stringField("notimsg", "");
    }

    /**
     * Colors and sizes are stored raw with empty or zero defaults, so parsing them and handling
     * the unset case is left to the caller.
     */
    public StringPrefField noticolor() {
        return stringField("noticolor", "");
    }
}
