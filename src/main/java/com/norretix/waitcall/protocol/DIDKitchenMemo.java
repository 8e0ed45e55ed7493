/*
 * Models one kitchen memo from a JSON payload, keyed by the same HDATE, SALENUM, POS_CODE,
 * ITEM_CODE and SETITEMCODE strings as DIDItem, with SNO, SETITEM_SNO, TNO and KITCHENMEMO_QTY as
 * ints plus NOTE and NAME strings. Jackson builds it through the no-argument constructor, fills
 * each field from its key and skips unknown keys. DIDItem holds these memos in its KitchenMemos
 * list, and its equals, hashCode and toString call this class's versions of those methods.
 */
package com.norretix.waitcall.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DIDKitchenMemo {

    @JsonProperty("HDATE")
    private String hdate;

    @JsonProperty("SALENUM")
    private String salenum;

    @JsonProperty("POS_CODE")
    private String poscode;

    /**
     * SNO, SETITEM_SNO and TNO are primitives, so a missing key leaves 0, and a memo with no
     * SETITEM_SNO looks the same as one whose value is 0.
     */
    @JsonProperty("SNO")
    private int sno;

    @JsonProperty("SETITEM_SNO")
    private int setitemSno;

    @JsonProperty("TNO")
    private int tno;

    @JsonProperty("ITEM_CODE")
    private String itemCode;

    @JsonProperty("SETITEMCODE")
    private String setitemcode;

    /**
     * KITCHENMEMO_QTY also stays 0 when its key is absent.
     */
    @JsonProperty("KITCHENMEMO_QTY")
    private int kitchenmemoQty;

    /**
     * NOTE and NAME have no default and stay null when missing.
     */
    @JsonProperty("NOTE")
    private String note;

    @JsonProperty("NAME")
    private String name;

    public DIDKitchenMemo() {

    }

    public String getHdate() {
        return hdate;
    }

    public void setHdate(String hdate) {
        this.hdate = hdate;
    }

    public String getSalenum() {
        return salenum;
    }

    public void setSalenum(String salenum) {
        this.salenum = salenum;
    }

    public String getPoscode() {
        return poscode;
    }

    public void setPoscode(String poscode) {
        this.poscode = poscode;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    public int getSetitemSno() {
        return setitemSno;
    }

    public void setSetitemSno(int setitemSno) {
        this.setitemSno = setitemSno;
    }

    public int getTno() {
        return tno;
    }

    public void setTno(int tno) {
        this.tno = tno;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getSetitemcode() {
        return setitemcode;
    }

    public void setSetitemcode(String setitemcode) {
        this.setitemcode = setitemcode;
    }

    public int getKitchenmemoQty() {
        return kitchenmemoQty;
    }

    public void setKitchenmemoQty(int kitchenmemoQty) {
        this.kitchenmemoQty = kitchenmemoQty;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compares the four int fields first, then the seven strings null-safely; every field takes
     * part, so a memo that differs only in NOTE is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DIDKitchenMemo that = (DIDKitchenMemo) o;

        if (sno != that.sno) return false;
        if (setitemSno != that.setitemSno) return false;
        if (tno != that.tno) return false;
        if (kitchenmemoQty != that.kitchenmemoQty) return false;
        if (hdate != null ? !hdate.equals(that.hdate) : that.hdate != null) return false;
        if (salenum != null ? !salenum.equals(that.salenum) : that.salenum != null) return false;
        if (poscode != null ? !poscode.equals(that.poscode) : that.poscode != null) return false;
        if (itemCode != null ? !itemCode.equals(that.itemCode) : that.itemCode != null)
            return false;
        if (setitemcode != null ? !setitemcode.equals(that.setitemcode) : that.setitemcode != null)
            return false;
        if (note != null ? !note.equals(that.note) : that.note != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    /**
     * Mixes the same eleven fields as equals in declaration order with the 31 multiplier, adding
     * ints directly and 0 for null strings; a memo with only sno = 1 set gives 31^7 = 27512614111,
     * which wraps to 1742810335.
     */
    @Override
    public int hashCode() {
        int result = hdate != null ? hdate.hashCode() : 0;
        result = 31 * result + (salenum != null ? salenum.hashCode() : 0);
        result = 31 * result + (poscode != null ? poscode.hashCode() : 0);
        result = 31 * result + sno;
        result = 31 * result + setitemSno;
        result = 31 * result + tno;
        result = 31 * result + (itemCode != null ? itemCode.hashCode() : 0);
        result = 31 * result + (setitemcode != null ? setitemcode.hashCode() : 0);
        result = 31 * result + kitchenmemoQty;
        result = 31 * result + (note != null ? note.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    /**
     * Prints every field, the ints unquoted and the strings in single quotes, with a null string
     * shown as 'null'.
     */
    @Override
    public String toString() {
        return "DIDKitchenMemo{" +
                "hdate='" + hdate + '\'' +
                ", salenum='" + salenum + '\'' +
                ", poscode='" + poscode + '\'' +
                ", sno=" + sno +
                ", setitemSno=" + setitemSno +
                ", tno=" + tno +
                ", itemCode='" + itemCode + '\'' +
                ", setitemcode='" + setitemcode + '\'' +
                ", kitchenmemoQty=" + kitchenmemoQty +
                ", note='" + note + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
