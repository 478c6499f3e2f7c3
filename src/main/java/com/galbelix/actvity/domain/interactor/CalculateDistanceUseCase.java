/*
 * The instance handles its own request on a background thread, so all inputs come from the
 * constructor fields. The handler builds the directions query, reads it through
 * FountainRepository.get, and parses the reply with org.json. Only the first route's first leg is
 * used: its distance and duration text go into the response, and a line is built through the start
 * and end points of its steps. Every outcome posts exactly one response and then leaves the bus.
 */
package com.galbelix.actvity.domain.interactor;

import android.app.Activity;
import android.graphics.Color;

import com.galbelix.actvity.R;
import com.galbelix.actvity.data.FountainRepository;
import com.galbelix.actvity.domain.bus.event.request.CalculateDistanceRequest;
import com.galbelix.actvity.domain.bus.event.response.CalculateDistanceDomainResponse;
import com.galbelix.actvity.domain.bus.event.response.ReceivedDirectionResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.marcohc.architecture.domain.interactor.AsynchronousUseCase;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the directions service for the route between two points in the given mode ("walking" or
 * "driving"). A route is posted as a ReceivedDirectionResponse with its distance, time and a
 * geodesic line; no route as one with nulls; a failed call as a CalculateDistanceDomainResponse.
 */
public class CalculateDistanceUseCase extends AsynchronousUseCase {
    private Activity context;
    private LatLng from, to;
    private String mode;

    public CalculateDistanceUseCase(Activity context, LatLng from, LatLng to, String mode) {
        this.context = context;
        this.from = from;
        this.to = to;
        this.mode = mode;
    }

    @Override
    protected CalculateDistanceRequest createRequest() {
        return new CalculateDistanceRequest();
    }

    @Override
    protected CalculateDistanceDomainResponse createResponse() {
        return new CalculateDistanceDomainResponse();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(CalculateDistanceRequest request) {
        // Doubles print in Java's default form, so from (52.5, 13.4) to (52.6, 13.5) walking gives
        // ?origin=52.5,13.4&destination=52.6,13.5&mode=walking.
        String url = context.getString(R.string.directions_url) + "?origin=" + from.latitude + "," + from.longitude
                + "&destination=" + to.latitude + "," + to.longitude + "&mode=" + mode;
        try {
            // A status other than 200 throws FountainRepository.HttpError, an IOException, so it
            // lands in the catch below just like a network failure.
            JSONArray routes = new JSONObject(FountainRepository.get(url)).getJSONArray("routes");
            // An empty routes array means the service found no route, which is told apart from a
            // failed call by posting a response with nulls.
            if (routes.length() == 0) {
                post(new ReceivedDirectionResponse(null, null, null));
            } else {
                JSONObject leg = routes.getJSONObject(0).getJSONArray("legs").getJSONObject(0);
                JSONArray steps = leg.getJSONArray("steps");
                PolylineOptions lineOptions = new PolylineOptions().width(10).color(Color.BLUE).geodesic(true);
                for (int i = 0; i < steps.length(); i++) {
                    // Only the first step also adds its start, since each later step starts where
                    // the previous one ended; three steps give four points.
                    if (i == 0) {
                        lineOptions.add(point(steps.getJSONObject(i).getJSONObject("start_location")));
                    }
                    lineOptions.add(point(steps.getJSONObject(i).getJSONObject("end_location")));
                }
                post(new ReceivedDirectionResponse(leg.getJSONObject("distance").getString("text"),
                        leg.getJSONObject("duration").getString("text"), lineOptions));
            }
        } catch (IOException | JSONException e) {
            // The catch covers a missing key or wrong type anywhere in the reply as well as any
            // I/O failure.
            post(createResponse());
        }
        // Reached after either post, so the instance stops receiving events once it has answered.
        unregisterFromBus();
    }

    private static LatLng point(JSONObject location) throws JSONException {
        return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
    }
}
