/*
 * Holds the fixed server addresses, timeout value and config file name used by the app's
 * networking.
 */
package com.taltetec.safetycontrol.api;

public class Constants {

    public static final int HTTP_CONNECT_TIMEOUT = 600000;


    /**
     * Base URL for every HttpApi path; NovateInit reads it each time it builds a client, and the
     * trailing slash makes relative paths resolve under this directory.
     */
    public static String TestUrl="http://203.0.113.30:8089/securitysupervision/";
    public static  String TestSocketUrl="203.0.113.30";
    public static int TestSocketPort=8088;


    public static final String CONFIG_FILE = "Config_SafetyControl";

}
