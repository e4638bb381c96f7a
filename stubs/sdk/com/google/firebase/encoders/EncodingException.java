/* Stand-in for firebase-encoders' EncodingException (not served by the registry reached here): thrown when a value can't
   be encoded. */
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
