/*
 * Checked exception that carries an IabResult. Every constructor ends in the (IabResult,
 * Exception) form, which uses the result's message as the exception message and keeps the result
 * for getResult.
 */
package com.example.googlepay.util;

public class IabException
        extends Exception {

    IabResult mResult;

    public IabException(IabResult result) {
        // The cast selects the (IabResult, Exception) overload, with no cause.
        this(result, (Exception) null);
    }

    public IabException(int response, String message) {
        // Wraps the response code and message into a new IabResult.
        this(new IabResult(response, message));
    }

    public IabException(IabResult mResult, Exception cause) {
        super(mResult.getMessage(), cause);
        this.mResult = mResult;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return this.mResult;
    }
}
