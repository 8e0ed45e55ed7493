/*
 * Carries the JSON reply of an app version check as three values bound to the keys Code, Data and
 * Retry, with unknown keys skipped on read and a plain getter and setter for each.
 */
package com.norretix.waitcall.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckAppVersionResponse {

    @JsonProperty("Code")
    private int Code;

    /**
     * Data is left out of written JSON whenever it is null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("Data")
    private String Data;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("Retry")
    private int Retry;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public int getRetry() {
        return Retry;
    }

    public void setRetry(int retry) {
        Retry = retry;
    }
}
