package com.norretix.waitcall.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DIDListResponse {

    @JsonProperty("RET_CODE")
    private int resCode;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("RET_MSG")
    private String resMsg;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("DATA")
    private List<DataContent> data;

    public int getResCode() {
        return resCode;
    }

    public List<DataContent> getData() {
        return data;
    }
}
