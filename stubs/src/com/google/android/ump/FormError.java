// Stand-in for UMP's form error (User Messaging Platform is not served by the registry).
package com.google.android.ump;

public class FormError {

    private final String message;

    FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
