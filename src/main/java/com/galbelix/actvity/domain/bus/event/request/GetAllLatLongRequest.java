package com.galbelix.actvity.domain.bus.event.request;

/**
 * Asks GetAllLatLongUseCase to turn the fountain list into map coordinates.
 */
public class GetAllLatLongRequest {
}
