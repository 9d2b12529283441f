/*
 * Immutable code and description of a messaging error. The one-argument constructor leaves the
 * description empty, and toString prints both fields.
 */
package io.agora.rtm;

public class ErrorInfo {
    public final int errorCode;
    public final String errorDescription;

    public ErrorInfo(int errorCode) {
        this(errorCode, "");
    }

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorDescription: " + errorDescription;
    }
}
