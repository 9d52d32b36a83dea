/*
 * Holds one parsed reply. parseJson fills code and message, and setOriginalResult stores the raw
 * text. Being Serializable lets it travel in a Bundle, as DataTaskUIHandler reads it.
 */
package com.nordetia.sdk.jsonrequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The reply of a request: its code, message and original text. Subclasses read more fields in
 * {@link #parseJson(JSONObject)}.
 */
public class ResponseCommonBean implements Serializable {
    private int code;
    private String message;
    private String originalResult;

    public void parseJson(JSONObject json) throws JSONException {
        // optInt gives 0 when code is missing or not numeric, so such a reply reads as code 0.
        code = json.optInt("code");
        // The null fallback keeps a missing message null rather than empty.
        message = json.optString("message", null);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOriginalResult() {
        return originalResult;
    }

    public void setOriginalResult(String originalResult) {
        this.originalResult = originalResult;
    }
}
