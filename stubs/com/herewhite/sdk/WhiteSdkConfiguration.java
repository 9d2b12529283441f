/* Stand-in for the whiteboard SDK, which is not served here (a renderer and its server): state kept in memory only. */
package com.herewhite.sdk;

public class WhiteSdkConfiguration {
    public final String appIdentifier;

    public WhiteSdkConfiguration(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }
}
