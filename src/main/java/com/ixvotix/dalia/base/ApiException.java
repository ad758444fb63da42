/*
 * Checked exception base whose errorMessage BaseFragment shows to the user in a dialog.
 */
package com.ixvotix.dalia.base;

public abstract class ApiException extends Exception {

    public String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
