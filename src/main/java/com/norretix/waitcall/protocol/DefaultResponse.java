/*
 * Base Jackson model for server replies, mapping RET_CODE and RET_MSG; unknown properties are
 * skipped instead of failing.
 */
package com.norretix.waitcall.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultResponse {

    @JsonProperty("RET_CODE")
    private int resCode;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("RET_MSG")
    private String resMsg;

    public int getResCode() {
        return resCode;
    }
}
