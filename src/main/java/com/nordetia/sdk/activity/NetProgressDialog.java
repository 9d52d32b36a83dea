/*
 * Sets its message once at construction; nothing here shows or dismisses it, so that is left to
 * whoever creates it.
 */
package com.nordetia.sdk.activity;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request runs; a null message shows the spinner alone.
 */
public class NetProgressDialog extends ProgressDialog {
    public NetProgressDialog(Context context, CharSequence message) {
        super(context);
        setMessage(message);
    }
}
