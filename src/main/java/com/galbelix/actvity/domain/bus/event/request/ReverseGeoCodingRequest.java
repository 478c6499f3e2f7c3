package com.galbelix.actvity.domain.bus.event.request;

/**
 * Asks ReverseGeoCodingUseCase to look its place name up.
 */
public class ReverseGeoCodingRequest {
}
