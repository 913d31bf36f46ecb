package com.bridavan.hardapps.util;

/**
 * The answer to Utility.showAlertMessage: 0 for yes, 1 for no.
 */
public interface confirmationInterface {
    void onConfirmation(int action);
}
