/*
 * A checked exception that carries a message and no cause.
 */
package com.nordetia.sdk.exception;

public class CommonException extends Exception {
    public CommonException(String message) {
        super(message);
    }
}
