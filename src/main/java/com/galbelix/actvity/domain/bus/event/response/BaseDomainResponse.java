/*
 * The error stays null until setError is called, so hasError is false unless a use case marks the
 * response.
 */
package com.galbelix.actvity.domain.bus.event.response;

import com.galbelix.actvity.presentation.exception.MyAppError;

/**
 * A use case's answer to its presenter, which may carry an error instead of a result.
 */
public class BaseDomainResponse {

    private MyAppError error;

    public void setError(MyAppError error) {
        this.error = error;
    }

    public boolean hasError() {
        return error != null;
    }
}
