/*
 * Models one entry of a JSON payload: string values for ButtonCode, WaitCode, RegDate, Call_Cnt,
 * Confirm_YN and Print_YN, plus a nested DIDSaleH. Jackson fills it through the no-argument
 * constructor and skips unknown keys. getHeight reads the nested DIDSaleH's item list and sub-item
 * count and turns them into a pixel height from Android dimension resources. groupTitle is extra
 * local state that starts empty and is left out of equals, hashCode and toString, so entries that
 * differ only in title compare equal.
 */
package com.norretix.waitcall.protocol;

import android.content.res.Resources;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norretix.waitcall.R;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DIDContent {

    @JsonProperty("ButtonCode")
    private String buttonCode;

    @JsonProperty("WaitCode")
    private String waitCode;

    @JsonProperty("RegDate")
    private String regDate;

    /**
     * Call_Cnt is kept as a string here, while DIDItem binds the same key to an Integer.
     */
    @JsonProperty("Call_Cnt")
    private String callCnt;

    @JsonProperty("Confirm_YN")
    private String confirmYn;

    @JsonProperty("Print_YN")
    private String printYn;

    /**
     * The nested DIDSaleH stays null when its key is absent, and it is omitted from written JSON
     * while null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("DIDSaleH")
    private DIDSaleH didisaleH;

    private String groupTitle = "";

    public DIDContent() {

    }

    // Height of this entry from its item and sub-item rows, at least _64ssp, divided by the resolution factor
    public int getHeight(Resources res, float localResolution ) {
        // Needs a non-null DIDSaleH with a non-null item list, or this line throws
        // NullPointerException. Example with 3 items, 2 sub-items and _28ssp, _12ssp, _14ssp
        // resolving to 56, 24 and 28 px: size = 168 + 48 + 28 = 244.
        int size = (getDidisaleH().getDiditems().size() * res.getDimensionPixelSize(R.dimen._28ssp)) +
                (getDidisaleH().getTotalSubitemCount() * res.getDimensionPixelSize(R.dimen._12ssp)) +
                (res.getDimensionPixelSize(R.dimen._14ssp));

        // With _64ssp at 128 px the 244 above wins, and a localResolution of 2.0 gives 122, the
        // cast dropping any fraction; a localResolution of zero gives infinity, which the cast
        // turns into Integer.MAX_VALUE.
        return (int)(Math.max(size, res.getDimensionPixelSize(R.dimen._64ssp)) / localResolution);
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public String getWaitCode() {
        return waitCode;
    }

    public void setWaitCode(String waitCode) {
        this.waitCode = waitCode;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getCallCnt() {
        return callCnt;
    }

    public void setCallCnt(String callCnt) {
        this.callCnt = callCnt;
    }

    public String getConfirmYn() {
        return confirmYn;
    }

    public void setConfirmYn(String confirmYn) {
        this.confirmYn = confirmYn;
    }

    public String getPrintYn() {
        return printYn;
    }

    public void setPrintYn(String printYn) {
        this.printYn = printYn;
    }

    public DIDSaleH getDidisaleH() {
        return didisaleH;
    }

    public void setDidisaleH(DIDSaleH didisaleH) {
        this.didisaleH = didisaleH;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    /**
     * Compares the six string fields null-safely, then the nested DIDSaleH through its own equals;
     * two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DIDContent that = (DIDContent) o;

        if (buttonCode != null ? !buttonCode.equals(that.buttonCode) : that.buttonCode != null)
            return false;
        if (waitCode != null ? !waitCode.equals(that.waitCode) : that.waitCode != null)
            return false;
        if (regDate != null ? !regDate.equals(that.regDate) : that.regDate != null) return false;
        if (callCnt != null ? !callCnt.equals(that.callCnt) : that.callCnt != null) return false;
        if (confirmYn != null ? !confirmYn.equals(that.confirmYn) : that.confirmYn != null)
            return false;
        if (printYn != null ? !printYn.equals(that.printYn) : that.printYn != null) return false;
        return didisaleH != null ? didisaleH.equals(that.didisaleH) : that.didisaleH == null;
    }

    /**
     * Uses exactly the fields equals uses, so equal entries share a hash; int overflow from the 31
     * multipliers wraps silently.
     */
    @Override
    public int hashCode() {
        int result = buttonCode != null ? buttonCode.hashCode() : 0;
        result = 31 * result + (waitCode != null ? waitCode.hashCode() : 0);
        result = 31 * result + (regDate != null ? regDate.hashCode() : 0);
        result = 31 * result + (callCnt != null ? callCnt.hashCode() : 0);
        result = 31 * result + (confirmYn != null ? confirmYn.hashCode() : 0);
        result = 31 * result + (printYn != null ? printYn.hashCode() : 0);
        result = 31 * result + (didisaleH != null ? didisaleH.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DIDContent{" +
                "buttonCode='" + buttonCode + '\'' +
                ", waitCode='" + waitCode + '\'' +
                ", regDate='" + regDate + '\'' +
                ", callCnt='" + callCnt + '\'' +
                ", confirmYn='" + confirmYn + '\'' +
                ", printYn='" + printYn + '\'' +
                ", didisaleH=" + didisaleH +
                '}';
    }
}
