// Stand-in for novate's com.tamic.novate.Throwable (novate is served by no registry): the error a
// Novate call hands to its subscriber or callback, wrapping the cause.
package com.tamic.novate;

public class Throwable extends Exception {

    public Throwable(java.lang.Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
