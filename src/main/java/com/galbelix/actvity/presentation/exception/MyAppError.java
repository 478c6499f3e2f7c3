/*
 * Holds the errors a domain response can carry; AUTHENTICATION is set by GetAllFountainUseCase
 * when the service answers 401.
 */
package com.galbelix.actvity.presentation.exception;

/**
 * Errors a domain response can carry to its presenter.
 */
public enum MyAppError {
    AUTHENTICATION
}
