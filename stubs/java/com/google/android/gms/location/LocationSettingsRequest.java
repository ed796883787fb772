/*
 * Stand-in for Google Play services' LocationSettingsRequest (play-services-location): what a
 * location settings check asks for. Only the members the app calls.
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LocationSettingsRequest {

    final List<LocationRequest> locationRequests;
    final boolean alwaysShow;
    final boolean needBle;

    private LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow, boolean needBle) {
        this.locationRequests = locationRequests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    public static final class Builder {

        private final List<LocationRequest> locationRequests = new ArrayList<>();
        private boolean alwaysShow;
        private boolean needBle;

        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            locationRequests.addAll(requests);
            return this;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder setNeedBle(boolean needBle) {
            this.needBle = needBle;
            return this;
        }

        /**
         * In these stubs nothing reads the built request, since SettingsClient only asks whether
         * location is on, unlike Play services, whose check weighs the requested priorities and
         * needBle.
         */
        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(locationRequests), alwaysShow, needBle);
        }
    }
}
