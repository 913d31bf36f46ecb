/*
 * Wraps a context so that screens can ask a yes/no question in an AlertDialog and get the answer
 * back through confirmationInterface. show returns at once, and the callback runs later, only when
 * a button is tapped. Closing the dialog any other way reports nothing.
 */
package com.bridavan.hardapps.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class Utility {

    private Context context;

    /**
     * The context must be able to host a dialog window; BaseActivity passes the activity itself.
     */
    public Utility(Context context) {
        this.context = context;
    }

    /**
     * Asks the message with Yes and No; Yes reports action 0, No action 1.
     */
    public void showAlertMessage(String message, final confirmationInterface confirmation) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmation.onConfirmation(0);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmation.onConfirmation(1);
                    }
                })
                .show();
    }
}
