package com.galbelix.actvity.domain.bus.event.request;

/**
 * Asks the data layer for every fountain.
 */
public class GetAllFountainRequest {
}
