/*
 * Declares what a game implements: one listener hears each stage and outcome of a pay for the
 * given order, and the other hears the user's answer to an exit prompt.
 */
package com.valretia.pay;

/**
 * The callbacks a game hands to the pay SDK.
 */
public interface SSPayInterface {
    interface SSPayListener {
        void onProcessing(SSOrderInfo orderInfo);

        void onSuccess(SSOrderInfo orderInfo, String msg);

        void onFailed(SSOrderInfo orderInfo, int error, String msg);

        void onCancel(SSOrderInfo orderInfo);

        void onResult(SSOrderInfo orderInfo, String msg);
    }

    interface ExitListener {
        void onConfirm();

        void onCancel();
    }
}
