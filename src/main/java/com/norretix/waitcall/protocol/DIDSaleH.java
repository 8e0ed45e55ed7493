package com.norretix.waitcall.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

/**
 * 발행 Message 헤더파트에 대한 명세
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DIDSaleH {

    /**
     * 구매일자 필드
     */
    @JsonProperty(value = "HDATE")
    private String hdate;
    /**
     * 매장코드, 포스번호, MBR 기준
     */
    @JsonProperty(value = "SALENUM")
    private String salenum;
    /**
     * 포스번호
     */
    @JsonProperty(value = "POS_CODE")
    private String poscode;

    /**
     * 체크코드
     */
    @JsonProperty(value = "CHECK_LINK")
    private String checkLink;

    /**
     * 메시지 송신과 관련한 등록일
     */
    @JsonProperty(value = "REG_DATE")
    private String regDate;

    /**
     * 매장폐이저 등록번호
     */
    @JsonProperty(value = "PAGER_CODE")
    private String pagerCode;

    /**
     * Jackson does not apply defaultValue when reading, so an absent "BUSI_SECTION" key leaves
     * this field null rather than empty.
     */
    @JsonProperty(value = "BUSI_SECTION", defaultValue = "")
    private String busiSection;

    /**
     * As with busiSection, an absent "POS_SECTION" key leaves this null.
     */
    @JsonProperty(value = "POS_SECTION", defaultValue = "")
    private String posSection;

    /**
     * Bound to the capitalised "Items" key. It stays null when the key is absent, and
     * getTotalSubitemCount allows for that.
     */
    @JsonProperty(value = "Items")
    private List<DIDItem> diditems;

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

    public String getCheckLink() {
        return checkLink;
    }

    public void setCheckLink(String checkLink) {
        this.checkLink = checkLink;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getPagerCode() {
        return pagerCode;
    }

    public void setPagerCode(String pagerCode) {
        this.pagerCode = pagerCode;
    }

    public String getBusiSection() {
        return busiSection;
    }

    public void setBusiSection(String busiSection) {
        this.busiSection = busiSection;
    }

    public String getPosSection() {
        return posSection;
    }

    public void setPosSection(String posSection) {
        this.posSection = posSection;
    }

    public List<DIDItem> getDiditems() {
        return diditems;
    }

    public void setDiditems(List<DIDItem> diditems) {
        this.diditems = diditems;
    }

    /**
     * Counts modifiers across all items, not the items themselves. A null item list gives 0, and
     * an item whose modifiers are null adds nothing. For items with 3, 0 and null modifiers the
     * result is 3. A null element in the list itself is not skipped.
     */
    public int getTotalSubitemCount() {
        int count = 0;
        if (this.diditems == null) return 0;
        for (DIDItem item : this.diditems) {
            if (item.getModifiers() != null) {
                count += item.getModifiers().size();
            }
        }
        return count;
    }

    /**
     * Compares diditems through List.equals, so the same items in a different order make two
     * headers unequal. The result also depends on DIDItem.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DIDSaleH didSaleH = (DIDSaleH) o;
        return Objects.equals(hdate, didSaleH.hdate) &&
                Objects.equals(salenum, didSaleH.salenum) &&
                Objects.equals(poscode, didSaleH.poscode) &&
                Objects.equals(checkLink, didSaleH.checkLink) &&
                Objects.equals(regDate, didSaleH.regDate) &&
                Objects.equals(pagerCode, didSaleH.pagerCode) &&
                Objects.equals(busiSection, didSaleH.busiSection) &&
                Objects.equals(posSection, didSaleH.posSection) &&
                Objects.equals(diditems, didSaleH.diditems);
    }

    /**
     * Hashes the same nine fields as equals, so equal headers hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(hdate, salenum, poscode, checkLink, regDate, pagerCode, busiSection, posSection, diditems);
    }

    @Override
    public String toString() {
        return "DIDSaleH{" +
                "hdate='" + hdate + '\'' +
                ", salenum='" + salenum + '\'' +
                ", poscode='" + poscode + '\'' +
                ", checkLink='" + checkLink + '\'' +
                ", regDate='" + regDate + '\'' +
                ", pagerCode='" + pagerCode + '\'' +
                ", busiSection='" + busiSection + '\'' +
                ", posSection='" + posSection + '\'' +
                ", diditems=" + diditems +
                '}';
    }
}
