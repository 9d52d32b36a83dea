/*
 * Posts a JSON string to the given action through HttpHelper.doPost and fills the caller-supplied
 * response entity in place. The raw text is stored first, then parsed as a JSONObject and passed
 * to the entity's parseJson.
 */
package com.nordetia.sdk.jsonrequest;

import com.nordetia.sdk.exception.CommonException;

import org.apache.http.HttpException;
import org.apache.http.ParseException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The HttpHandler posts the request and parses the result into the response entity.
 * 
 * @param <E>
 *            the entity which extends from {@link ResponseCommonBean}.
 */
public class HttpHandler<E extends ResponseCommonBean> {
    private ResponseCommonBean response;

    public void setResponse(ResponseCommonBean response) {
        this.response = response;
    }

    public ResponseCommonBean getResponse() {
        return response;
    }

    public E execute(String actionName, String jsonObj)
            throws CommonException {
        // Only a missing entity escapes as an exception. Transport and parse failures below are
        // written into the entity instead.
        if(response==null) throw new CommonException("请重试");
        try {
            String result = HttpHelper.doPost(actionName, jsonObj);
            response.setOriginalResult(result);
            JSONObject responseJson = new JSONObject(result);
            response.parseJson(responseJson);

        } catch (HttpException e) {
            setErrorResult("网络不给力，请重试");
        } catch (ParseException e) {
            setErrorResult("数据异常，请重试");
        } catch (JSONException e) {
            setErrorResult("数据异常，请重试");
        }
        // The cast to E is unchecked, so a mismatched entity surfaces only where the caller uses
        // the result.
        return (E) response;
    }

    /**
     * Sets code 100 and a user-facing message. Fields that parseJson filled before failing are
     * left as they are.
     */
    private void setErrorResult(String errorMsg) {
        response.setCode(100);
        response.setMessage(errorMsg);
    }
}
