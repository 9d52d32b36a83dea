/* Stand-in for the Jubao billing SDK's pay callback; see com.nordetia.sdk.api.PaySdk. */
package com.nordetia.sdk.activity;

public interface HandlerCallback {
    void processResult(int retCode, String errorMsg);
}
