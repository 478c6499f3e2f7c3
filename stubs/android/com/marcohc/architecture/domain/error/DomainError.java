// Stand-in for the com.marcohc.architecture library: an error a use case posts for its presenter to show.
package com.marcohc.architecture.domain.error;

public class DomainError {

    private final String message;
    private final int code;

    public DomainError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
