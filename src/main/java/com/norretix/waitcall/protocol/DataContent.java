/*
 * Holds a button code, a title and a list of DIDContent entries as one JSON payload. Unknown keys
 * are skipped when reading, and any null field is left out when writing. equals and hashCode
 * compare the three fields by value.
 */
package com.norretix.waitcall.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataContent {

    @JsonProperty(value = "ButtonCode")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String buttonCode;

    @JsonProperty(value = "Title")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String title;

    @JsonProperty(value = "DIDs")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private List<DIDContent> dids;

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DIDContent> getDids() {
        return dids;
    }

    public void setDids(List<DIDContent> dids) {
        this.dids = dids;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also returns false for null. Unlike DIDModifiers, it lets a subclass instance
        // compare equal to this class.
        if(!(obj instanceof DataContent))
            return false;

        DataContent toCompare = (DataContent) obj;
        // Objects.equals treats two null fields as equal, and the lists match only with equal
        // elements in the same order.
        return Objects.equals(buttonCode, toCompare.buttonCode) && Objects.equals(title, toCompare.title) && Objects.equals(dids, toCompare.dids);
    }

    @Override
    public int hashCode() {
        return Objects.hash(buttonCode, title, dids);
    }
}
