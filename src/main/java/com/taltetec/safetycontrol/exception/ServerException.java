/*
 * Checked exception that carries only a message string.
 */
package com.taltetec.safetycontrol.exception;

public class ServerException extends Exception {

    public ServerException(String s) {
        super(s);
    }
}
