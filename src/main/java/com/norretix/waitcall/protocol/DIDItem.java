/*
 * Models one item entry of a JSON payload: identifying strings (HDATE, SALENUM, POS_CODE, SNO,
 * SETITEM_SNO, ITEM_CODE, SETITEMCODE), an int QTY, NAME0, a nullable Call_Cnt, thirteen string
 * fields from KOR to THI, and nested lists of DIDModifiers and DIDKitchenMemo. Jackson creates it
 * with the no-argument constructor and fills each field from its key, ignoring keys it does not
 * know. Only getCallcnt adds logic, mapping a missing count to 0. equals, hashCode and toString
 * all work on the raw fields, including both lists.
 */
package com.norretix.waitcall.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DIDItem {

    /**
     * HDATE, SALENUM and POS_CODE have the same keys and string type as in DIDKitchenMemo.
     */
    @JsonProperty("HDATE")
    private String hdate;

    @JsonProperty("SALENUM")
    private String salenum;

    @JsonProperty("POS_CODE")
    private String poscode;

    /**
     * SNO and SETITEM_SNO are strings here but ints in DIDKitchenMemo, so matching an item to its
     * memos needs a conversion on one side; an item's "1" never equals a memo's 1 without it.
     */
    @JsonProperty("SNO")
    private String sno;

    @JsonProperty("SETITEM_SNO")
    private String setitemSno;

    @JsonProperty("ITEM_CODE")
    private String itemCode;

    @JsonProperty("SETITEMCODE")
    private String setitemcode;

    /**
     * qty is a primitive, so an absent QTY key leaves it at 0.
     */
    @JsonProperty("QTY")
    private int qty;

    @JsonProperty("NAME0")
    private String name0;

    /**
     * Integer rather than int, so a missing Call_Cnt stays null; getCallcnt reports that null as
     * 0.
     */
    @JsonProperty("Call_Cnt")
    private Integer callcnt;

    /**
     * Each of the thirteen fields from KOR to THI is a plain string bound to its own key; none
     * gets a default, so any absent key leaves its field null.
     */
    @JsonProperty("KOR")
    private String kor;

    @JsonProperty("ENG")
    private String eng;

    @JsonProperty("CHI")
    private String chi;

    @JsonProperty("JAP")
    private String jap;

    @JsonProperty("GER")
    private String ger;

    @JsonProperty("SPA")
    private String spa;

    @JsonProperty("POR")
    private String por;

    @JsonProperty("VIE")
    private String vie;

    @JsonProperty("FRE")
    private String fre;

    @JsonProperty("RUS")
    private String rus;

    @JsonProperty("USR")
    private String usr;

    @JsonProperty("ARA")
    private String ara;

    @JsonProperty("THI")
    private String thi;

    /**
     * Both lists stay null, not empty, when their key is absent, so callers must check for null
     * before iterating.
     */
    @JsonProperty("Modifiers")
    private List<DIDModifiers> modifiers;

    @JsonProperty("KitchenMemos")
    private List<DIDKitchenMemo> kitchenmemos;

    /**
     * Jackson needs this no-argument constructor to create an instance before it fills the fields.
     */
    public DIDItem() {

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

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getSetitemSno() {
        return setitemSno;
    }

    public void setSetitemSno(String setitemSno) {
        this.setitemSno = setitemSno;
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

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getName0() {
        return name0;
    }

    public void setName0(String name0) {
        this.name0 = name0;
    }

    public String getKor() {
        return kor;
    }

    public void setKor(String kor) {
        this.kor = kor;
    }

    public String getEng() {
        return eng;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getChi() {
        return chi;
    }

    public void setChi(String chi) {
        this.chi = chi;
    }

    public String getJap() {
        return jap;
    }

    public void setJap(String jap) {
        this.jap = jap;
    }

    public String getGer() {
        return ger;
    }

    public void setGer(String ger) {
        this.ger = ger;
    }

    public String getSpa() {
        return spa;
    }

    public void setSpa(String spa) {
        this.spa = spa;
    }

    public String getPor() {
        return por;
    }

    public void setPor(String por) {
        this.por = por;
    }

    public String getVie() {
        return vie;
    }

    public void setVie(String vie) {
        this.vie = vie;
    }

    public String getFre() {
        return fre;
    }

    public void setFre(String fre) {
        this.fre = fre;
    }

    public String getRus() {
        return rus;
    }

    public void setRus(String rus) {
        this.rus = rus;
    }

    public String getUsr() {
        return usr;
    }

    public void setUsr(String usr) {
        this.usr = usr;
    }

    public String getAra() {
        return ara;
    }

    public void setAra(String ara) {
        this.ara = ara;
    }

    public String getThi() {
        return thi;
    }

    public void setThi(String thi) {
        this.thi = thi;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this item, including
     * its equals and hashCode.
     */
    public List<DIDModifiers> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<DIDModifiers> modifiers) {
        this.modifiers = modifiers;
    }

    public List<DIDKitchenMemo> getKitchenmemos() {
        return kitchenmemos;
    }

    public void setKitchenmemos(List<DIDKitchenMemo> kitchenmemos) {
        this.kitchenmemos = kitchenmemos;
    }

    /**
     * The ternary unboxes a non-null count and turns null into 0, so a missing Call_Cnt reads as
     * 0; equals and hashCode still see the raw null, so an item holding null and one holding 0
     * read the same here yet are unequal.
     */
    public Integer getCallcnt() {
        return callcnt == null ? 0 : callcnt;
    }

    public void setCallcnt(Integer callcnt) {
        this.callcnt = callcnt;
    }

    /**
     * Checks qty first, then every other field null-safely in declaration order; two null fields
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DIDItem DIDItem = (DIDItem) o;

        if (qty != DIDItem.qty) return false;
        if (hdate != null ? !hdate.equals(DIDItem.hdate) : DIDItem.hdate != null) return false;
        if (salenum != null ? !salenum.equals(DIDItem.salenum) : DIDItem.salenum != null)
            return false;
        if (poscode != null ? !poscode.equals(DIDItem.poscode) : DIDItem.poscode != null)
            return false;
        if (sno != null ? !sno.equals(DIDItem.sno) : DIDItem.sno != null) return false;
        if (setitemSno != null ? !setitemSno.equals(DIDItem.setitemSno) : DIDItem.setitemSno != null)
            return false;
        if (itemCode != null ? !itemCode.equals(DIDItem.itemCode) : DIDItem.itemCode != null)
            return false;
        if (setitemcode != null ? !setitemcode.equals(DIDItem.setitemcode) : DIDItem.setitemcode != null)
            return false;
        if (name0 != null ? !name0.equals(DIDItem.name0) : DIDItem.name0 != null) return false;
        if (callcnt != null ? !callcnt.equals(DIDItem.callcnt) : DIDItem.callcnt != null)
            return false;
        if (kor != null ? !kor.equals(DIDItem.kor) : DIDItem.kor != null) return false;
        if (eng != null ? !eng.equals(DIDItem.eng) : DIDItem.eng != null) return false;
        if (chi != null ? !chi.equals(DIDItem.chi) : DIDItem.chi != null) return false;
        if (jap != null ? !jap.equals(DIDItem.jap) : DIDItem.jap != null) return false;
        if (ger != null ? !ger.equals(DIDItem.ger) : DIDItem.ger != null) return false;
        if (spa != null ? !spa.equals(DIDItem.spa) : DIDItem.spa != null) return false;
        if (por != null ? !por.equals(DIDItem.por) : DIDItem.por != null) return false;
        if (vie != null ? !vie.equals(DIDItem.vie) : DIDItem.vie != null) return false;
        if (fre != null ? !fre.equals(DIDItem.fre) : DIDItem.fre != null) return false;
        if (rus != null ? !rus.equals(DIDItem.rus) : DIDItem.rus != null) return false;
        if (usr != null ? !usr.equals(DIDItem.usr) : DIDItem.usr != null) return false;
        if (ara != null ? !ara.equals(DIDItem.ara) : DIDItem.ara != null) return false;
        if (thi != null ? !thi.equals(DIDItem.thi) : DIDItem.thi != null) return false;
        // List equality needs the same size and order with pairwise equal elements, so modifier
        // equality rests on DIDModifiers.equals and memo equality on DIDKitchenMemo.equals, which
        // compares all its fields.
        if (modifiers != null ? !modifiers.equals(DIDItem.modifiers) : DIDItem.modifiers != null)
            return false;
        return kitchenmemos != null ? kitchenmemos.equals(DIDItem.kitchenmemos) : DIDItem.kitchenmemos == null;
    }

    /**
     * Folds the same fields as equals with the 31 multiplier, adding qty as is and 0 for each
     * null; overflow wraps silently, so the value may be negative.
     */
    @Override
    public int hashCode() {
        int result = hdate != null ? hdate.hashCode() : 0;
        result = 31 * result + (salenum != null ? salenum.hashCode() : 0);
        result = 31 * result + (poscode != null ? poscode.hashCode() : 0);
        result = 31 * result + (sno != null ? sno.hashCode() : 0);
        result = 31 * result + (setitemSno != null ? setitemSno.hashCode() : 0);
        result = 31 * result + (itemCode != null ? itemCode.hashCode() : 0);
        result = 31 * result + (setitemcode != null ? setitemcode.hashCode() : 0);
        result = 31 * result + qty;
        result = 31 * result + (name0 != null ? name0.hashCode() : 0);
        // Hashes the raw callcnt, matching equals rather than the 0 that getCallcnt returns for
        // null.
        result = 31 * result + (callcnt != null ? callcnt.hashCode() : 0);
        result = 31 * result + (kor != null ? kor.hashCode() : 0);
        result = 31 * result + (eng != null ? eng.hashCode() : 0);
        result = 31 * result + (chi != null ? chi.hashCode() : 0);
        result = 31 * result + (jap != null ? jap.hashCode() : 0);
        result = 31 * result + (ger != null ? ger.hashCode() : 0);
        result = 31 * result + (spa != null ? spa.hashCode() : 0);
        result = 31 * result + (por != null ? por.hashCode() : 0);
        result = 31 * result + (vie != null ? vie.hashCode() : 0);
        result = 31 * result + (fre != null ? fre.hashCode() : 0);
        result = 31 * result + (rus != null ? rus.hashCode() : 0);
        result = 31 * result + (usr != null ? usr.hashCode() : 0);
        result = 31 * result + (ara != null ? ara.hashCode() : 0);
        result = 31 * result + (thi != null ? thi.hashCode() : 0);
        result = 31 * result + (modifiers != null ? modifiers.hashCode() : 0);
        result = 31 * result + (kitchenmemos != null ? kitchenmemos.hashCode() : 0);
        return result;
    }

    /**
     * Nested lists print through their elements' toString, so memos appear in full; callcnt prints
     * its raw value, giving 'null' where getCallcnt would give 0.
     */
    @Override
    public String toString() {
        return "DIDItem{" +
                "hdate='" + hdate + '\'' +
                ", salenum='" + salenum + '\'' +
                ", poscode='" + poscode + '\'' +
                ", sno='" + sno + '\'' +
                ", setitemSno='" + setitemSno + '\'' +
                ", itemCode='" + itemCode + '\'' +
                ", setitemcode='" + setitemcode + '\'' +
                ", qty=" + qty +
                ", name0='" + name0 + '\'' +
                ", callcnt='" + callcnt + '\'' +
                ", kor='" + kor + '\'' +
                ", eng='" + eng + '\'' +
                ", chi='" + chi + '\'' +
                ", jap='" + jap + '\'' +
                ", ger='" + ger + '\'' +
                ", spa='" + spa + '\'' +
                ", por='" + por + '\'' +
                ", vie='" + vie + '\'' +
                ", fre='" + fre + '\'' +
                ", rus='" + rus + '\'' +
                ", usr='" + usr + '\'' +
                ", ara='" + ara + '\'' +
                ", thi='" + thi + '\'' +
                ", modifiers=" + modifiers +
                ", kitchenmemos=" + kitchenmemos +
                '}';
    }
}
