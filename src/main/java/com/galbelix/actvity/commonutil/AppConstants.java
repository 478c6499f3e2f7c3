package com.galbelix.actvity.commonutil;

/**
 * Shared by the screens, presenters and use cases of the app.
 */
public interface AppConstants {
}
