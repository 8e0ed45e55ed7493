/*
 * Jackson model that adds the DATA list to the RET_CODE and RET_MSG fields of DefaultResponse.
 */
package com.norretix.waitcall.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DIDListResponse extends DefaultResponse {

    /**
     * NON_NULL only affects writing JSON; reading a reply without DATA leaves the list null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("DATA")
    private List<DataContent> data;

    public List<DataContent> getData() {
        return data;
    }
}
