/*
 * Turns a place name into coordinates with the Android Geocoder on an async bus thread and posts
 * them as a ReverseGeoCodingDomainResponse. The use case listens for the same
 * ReverseGeoCodingRequest type that createRequest builds. When that event arrives it runs the
 * lookup, posts the result and unregisters from the bus.
 */
package com.galbelix.actvity.domain.interactor;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.galbelix.actvity.domain.bus.event.request.ReverseGeoCodingRequest;
import com.galbelix.actvity.domain.bus.event.response.ReverseGeoCodingDomainResponse;
import com.marcohc.architecture.domain.interactor.AsynchronousUseCase;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReverseGeoCodingUseCase extends AsynchronousUseCase {
    private Context context;
    private String location;
    /**
     * Both start at 0.0 and keep that value when the lookup fails or finds nothing, so a failed
     * search still posts a response with 0.0, 0.0.
     */
    private double lat, lon;
    private int position;

    public ReverseGeoCodingUseCase(Context context, String location, int position) {
        this.context = context;
        this.location = location;
        this.position = position;
    }

    @Override
    protected ReverseGeoCodingRequest createRequest() {
        return new ReverseGeoCodingRequest();
    }

    @Override
    protected ReverseGeoCodingDomainResponse createResponse() {
        return new ReverseGeoCodingDomainResponse(lat, lon);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ReverseGeoCodingRequest request) {

        Geocoder coder = new Geocoder(context);
        List<Address> address = null;
        if (position == 1) {
            if (coder != null) {
                try {
                    // Prefixes the name with "de-" and asks for at most five matches, of which
                    // only the first is used.
                    address = coder.getFromLocationName("de-" + location, 5);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (address != null && address.size() > 0) {
                    Address location = address.get(0);
                    lat = location.getLatitude();
                    lon = location.getLongitude();
                    System.out.println(lat + ", " + lon);
                }
            }
        } else {
            if (coder != null) {
                try {
                    address = coder.getFromLocationName("de-" + location, 5);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (address != null && address.size() > 0) {
                    Address location = address.get(0);
                    lat = location.getLatitude();
                    lon = location.getLongitude();
                    System.out.println(lat + ", " + lon);
                }
            }
        }

        // Posted whether or not a match was found, so the response may carry the 0.0 defaults.
        post(createResponse());
        unregisterFromBus();
    }
}
