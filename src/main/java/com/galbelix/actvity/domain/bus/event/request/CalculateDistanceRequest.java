package com.galbelix.actvity.domain.bus.event.request;

/**
 * Asks CalculateDistanceUseCase for the route between its two points.
 */
public class CalculateDistanceRequest {
}
