package com.galbelix.actvity.domain.bus.event.response;

/**
 * Posted when the directions service could not be asked.
 */
public class CalculateDistanceDomainResponse extends BaseDomainResponse {
}
