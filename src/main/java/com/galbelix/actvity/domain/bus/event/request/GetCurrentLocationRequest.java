package com.galbelix.actvity.domain.bus.event.request;

/**
 * Asks SearchFromMyLocationUseCase for the device's last known position.
 */
public class GetCurrentLocationRequest {
}
