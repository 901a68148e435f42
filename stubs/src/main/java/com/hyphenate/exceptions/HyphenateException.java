// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): checked SDK error.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    private int errorCode;

    public HyphenateException(String message) {
        super(message);
    }

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
