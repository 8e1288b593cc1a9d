/*
 * Holds app version data read from the server: the minimum and current Android versions, both kept
 * as strings, and a link, exposed through getters only.
 */
package com.brinetec.driver.account.model;

public class AppConfig {

    private String androidMinAppVersion;
    private String linkAndroid;

    private String androidCurrentAppVersion;
    public String getAndroidMinAppVersion() {
        return androidMinAppVersion;
    }
    public String getLinkAndroid() {
        return linkAndroid;
    }
    public String getAndroidCurrentAppVersion() {
        return androidCurrentAppVersion;
    }
}
