package com.valretia.pay.sdk;

/**
 * Failure codes of the pay SDK: 99993 unsupported channel, 99995 no pay point, 99997 busy.
 */
public class PayErrorType {
    /** The user turned the pay request down. */
    public static final int PEREQUEST = 99998;
}
