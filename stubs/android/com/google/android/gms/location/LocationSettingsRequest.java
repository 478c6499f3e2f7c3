// Stand-in for Google Play services LocationSettingsRequest: the request of a location settings check.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    LocationSettingsRequest() {
    }

    /** The stand-in's check only looks at the GPS provider, so the added requests are not kept. */
    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
