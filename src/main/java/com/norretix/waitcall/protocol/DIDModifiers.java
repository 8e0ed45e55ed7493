/*
 * Holds one modifier (add-on menu) record read from or written as JSON. Jackson binds each private
 * field to the upper-case key named in its @JsonProperty, and @JsonIgnoreProperties lets keys not
 * listed here pass without error. The getters and setters only read and store the fields, with no
 * checks or defaults beyond Java's own. The fields come in three groups: identifying strings and
 * numbers, the menu name and add-on section, and one translated text per language plus a USR
 * field. equals, hashCode and toString all cover the same twenty-two fields, so two records match
 * only when every field matches.
 */
package com.norretix.waitcall.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POS상에서의 선택(추가)메뉴에 대한 명세
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DIDModifiers {

    /**
     * 수신된 메시지에서의 발행일자
     */
    @JsonProperty(value = "HDATE")
    private String hdate;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 매장코드
     */
    @JsonProperty(value = "SALENUM")
    private String salenum;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 포스번호
     */
    @JsonProperty(value = "POS_CODE")
    private String poscode;

    /**
     * 수신된 메시지에 대한 일련번호
     */
    @JsonProperty(value = "SNO")
    private int sno;

    /**
     * Like SNO and TNO this is a primitive int, so a message without this key leaves it at 0, and
     * a stored 0 cannot be told apart from a missing key.
     */
    @JsonProperty(value = "SETITEM_SNO")
    private int setitemSno;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 테이블번호
     */
    @JsonProperty(value = "TNO")
    private int tno;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 메뉴(상품명)
     */
    @JsonProperty(value = "NAME")
    private String name;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 추가메뉴구분(0/1/2/4/8/A)
     */
    @JsonProperty(value = "ADD_SECTION")
    private String addSection;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 추가메뉴 닉네임
     */
    @JsonProperty(value = "ADD_NAME")
    private String addName;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 한국어
     */
    @JsonProperty(value = "KOR")
    private String kor;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 영어
     */
    @JsonProperty(value = "ENG")
    private String eng;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 중국어
     */
    @JsonProperty(value = "CHI")
    private String chi;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 일본어
     */
    @JsonProperty(value = "JAP")
    private String jap;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 독일어
     */
    @JsonProperty(value = "GER")
    private String ger;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 스페인어
     */
    @JsonProperty(value = "SPA")
    private String spa;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 포어투칼어
     */
    @JsonProperty(value = "POR")
    private String por;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 베트남어
     */
    @JsonProperty(value = "VIE")
    private String vie;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 프랑스어
     */
    @JsonProperty(value = "FRE")
    private String fre;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 러시아어
     */
    @JsonProperty(value = "RUS")
    private String rus;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 메세지 추가데이터
     */
    @JsonProperty(value = "USR")
    private String usr;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 아랍어
     */
    @JsonProperty(value = "ARA")
    private String ara;

    /**
     * 수신된 메시지에서의 Key에 해당하는 필드 태국어
     */
    @JsonProperty(value = "THI")
    private String thi;

    /**
     * The accessors below hold no logic. Each setter replaces the field outright, so a caller may
     * set any field to null, and equals, hashCode and toString all accept null.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddSection() {
        return addSection;
    }

    public void setAddSection(String addSection) {
        this.addSection = addSection;
    }

    public String getAddName() {
        return addName;
    }

    public void setAddName(String addName) {
        this.addName = addName;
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
     * Value equality over all twenty-two fields, kept in step with hashCode below; any field added
     * to the class has to be added to both, or equal records could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, rather than instanceof, means an instance of a subclass is
        // never equal to a plain DIDModifiers, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        DIDModifiers that = (DIDModifiers) o;

        // The three int fields are compared first because a primitive comparison is cheapest and
        // can reject a mismatch before any string work.
        if (sno != that.sno) return false;
        if (setitemSno != that.setitemSno) return false;
        if (tno != that.tno) return false;
        // Null-safe string comparison: two nulls count as equal, while null against any non-null
        // value, including an empty string, counts as different.
        if (hdate != null ? !hdate.equals(that.hdate) : that.hdate != null) return false;
        if (salenum != null ? !salenum.equals(that.salenum) : that.salenum != null) return false;
        if (poscode != null ? !poscode.equals(that.poscode) : that.poscode != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (addSection != null ? !addSection.equals(that.addSection) : that.addSection != null) return false;
        if (addName != null ? !addName.equals(that.addName) : that.addName != null) return false;
        if (kor != null ? !kor.equals(that.kor) : that.kor != null) return false;
        if (eng != null ? !eng.equals(that.eng) : that.eng != null) return false;
        if (chi != null ? !chi.equals(that.chi) : that.chi != null) return false;
        if (jap != null ? !jap.equals(that.jap) : that.jap != null) return false;
        if (ger != null ? !ger.equals(that.ger) : that.ger != null) return false;
        if (spa != null ? !spa.equals(that.spa) : that.spa != null) return false;
        if (por != null ? !por.equals(that.por) : that.por != null) return false;
        if (vie != null ? !vie.equals(that.vie) : that.vie != null) return false;
        if (fre != null ? !fre.equals(that.fre) : that.fre != null) return false;
        if (rus != null ? !rus.equals(that.rus) : that.rus != null) return false;
        if (usr != null ? !usr.equals(that.usr) : that.usr != null) return false;
        if (ara != null ? !ara.equals(that.ara) : that.ara != null) return false;
        // The last field returns its comparison directly instead of testing and falling through to
        // return true.
        return thi != null ? thi.equals(that.thi) : that.thi == null;
    }

    /**
     * 31-based polynomial hash over the same fields in declaration order, so records equal under
     * equals get equal hashes.
     */
    @Override
    public int hashCode() {
        // A null string contributes 0. For example, with hdate "A" and every other field null or
        // 0, this step gives 65, and each of the 21 later steps multiplies by 31 and adds 0; int
        // overflow simply wraps around.
        int result = hdate != null ? hdate.hashCode() : 0;
        result = 31 * result + (salenum != null ? salenum.hashCode() : 0);
        result = 31 * result + (poscode != null ? poscode.hashCode() : 0);
        // Int fields are added as they are, so a negative SNO also feeds straight into the hash.
        result = 31 * result + sno;
        result = 31 * result + setitemSno;
        result = 31 * result + tno;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (addSection != null ? addSection.hashCode() : 0);
        result = 31 * result + (addName != null ? addName.hashCode() : 0);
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
        return result;
    }

    /**
     * Lists every field in declaration order for logging or debugging.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null field prints as 'null' and looks
        // the same as the four-letter text null.
        return "DIDModifiers{" +
                "hdate='" + hdate + '\'' +
                ", salenum='" + salenum + '\'' +
                ", poscode='" + poscode + '\'' +
                ", sno=" + sno +
                ", setitemSno=" + setitemSno +
                ", tno=" + tno +
                ", name='" + name + '\'' +
                ", addSection='" + addSection + '\'' +
                ", addName='" + addName + '\'' +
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
                '}';
    }
}
