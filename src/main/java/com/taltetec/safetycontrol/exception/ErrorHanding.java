package com.taltetec.safetycontrol.exception;

public class ErrorHanding {

    /**
     * The message to show for a failed request: the server's own for a ServerException, else the
     * network one.
     */
    public static String handleError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof ServerException) {
            return throwable.getMessage();
        }
        return ErrorCount.NETERROR;
    }
}
