/*
 * Subscribes on the event bus to the three fountain requests and answers each on its own
 * background thread. Each handler builds a path, passes it to fetch, and posts a data response
 * only when fetch returns a model. fetch joins the path to baseUrl, reads the body with get, and
 * maps the JSON with Jackson. On failure fetch posts a DataError and returns null, so a handler
 * never posts both a reply and an error. get is also used on its own by CalculateDistanceUseCase
 * for full addresses.
 */
package com.galbelix.actvity.data;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galbelix.actvity.domain.bus.event.request.DrawRouteRequest;
import com.galbelix.actvity.domain.bus.event.request.GetAllFountainRequest;
import com.galbelix.actvity.domain.bus.event.request.GetFountainDetailsRequest;
import com.galbelix.actvity.domain.bus.event.response.DrawRouteDataResponse;
import com.galbelix.actvity.domain.bus.event.response.GetAllFountainDataResponse;
import com.galbelix.actvity.domain.bus.event.response.GetFountainDetailsDataResponse;
import com.galbelix.actvity.domain.model.FountainDetailsModel;
import com.galbelix.actvity.domain.model.GetAllFountainModel;
import com.galbelix.actvity.domain.model.NearestFountainModel;
import com.marcohc.architecture.data.error.DataError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Data layer: answers the fountain requests from the fountain service. A reply is posted as a
 * data response; a failed one as a DataError with the HTTP status, or CONNECTION_FAILED when
 * the service could not be reached or its reply not read.
 */
public class FountainRepository {

    /**
     * Error code for failures with no HTTP status, chosen to stay apart from real status codes.
     */
    public static final int CONNECTION_FAILED = -1;

    /**
     * Joined to each path with nothing in between, so it must already end with the separator the
     * paths expect.
     */
    private final String baseUrl;
    /**
     * Reply fields that the model classes do not declare are skipped rather than failing the whole
     * read.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public FountainRepository(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(GetAllFountainRequest request) {
        GetAllFountainModel model = fetch("fountains", GetAllFountainModel.class);
        if (model != null) {
            EventBus.getDefault().post(new GetAllFountainDataResponse(model));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(DrawRouteRequest request) {
        // Coordinates are URL-encoded, so a value such as 52.5 stays 52.5, while spaces or
        // ampersands could not split the query.
        NearestFountainModel model = fetch("fountains/nearest?latitude=" + encode(request.getLat())
                + "&longitude=" + encode(request.getLon()), NearestFountainModel.class);
        if (model != null) {
            EventBus.getDefault().post(new DrawRouteDataResponse(model));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(GetFountainDetailsRequest request) {
        FountainDetailsModel model = fetch("fountains/" + encode(request.getUId()), FountainDetailsModel.class);
        if (model != null) {
            EventBus.getDefault().post(new GetFountainDetailsDataResponse(model));
        }
    }

    private <T> T fetch(String path, Class<T> type) {
        try {
            // Malformed JSON makes readValue throw an IOException subclass, which ends in a
            // DataError with CONNECTION_FAILED.
            return mapper.readValue(get(baseUrl + path), type);
        } catch (HttpError e) {
            EventBus.getDefault().post(new DataError(e.code));
        } catch (IOException e) {
            EventBus.getDefault().post(new DataError(CONNECTION_FAILED));
        }
        return null;
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns a null value into the text null rather than throwing.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (IOException e) {
            // UTF-8 is always supported, so this branch only exists to satisfy the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the body of a GET on the address; a status other than 200 throws an HttpError.
     */
    public static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Connect and read each give up after 10 seconds, and the resulting IOException becomes
        // CONNECTION_FAILED in fetch.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            // Only 200 passes; a 204 or 301 also throws, for example HttpError(301) with the
            // message HTTP 301.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpError(code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; bytes are gathered in
            // 4096-byte chunks.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs on every path, including the HttpError throw, so the connection is always
            // released.
            connection.disconnect();
        }
    }

    /**
     * Carries the status so callers can tell an HTTP refusal from a network failure.
     */
    public static class HttpError extends IOException {
        public final int code;

        HttpError(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
