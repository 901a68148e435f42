// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): thrown when a call
// can't be placed (not logged in, a call already running...).
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends Exception {

    private final int errorCode;

    public EMServiceNotReadyException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
