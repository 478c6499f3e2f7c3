/*
 * Jackson-mapped result of a nearest-fountain query: a message, the source coordinates as strings,
 * and a list of NearestFountainArrayModel entries. Each field maps to the JSON key in its
 * @JsonProperty, and the annotations on the field, its getter and its setter all name the same
 * key.
 */
package com.galbelix.actvity.domain.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.marcohc.architecture.domain.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Null fields are left out when serializing, and the remaining keys are written in the listed
 * order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "message",
        "src_latitude",
        "src_longitude",
        "results"
})
public class NearestFountainModel extends BaseModel {

    @JsonProperty("message")
    private String message;
    @JsonProperty("src_latitude")
    private String srcLatitude;
    @JsonProperty("src_longitude")
    private String srcLongitude;
    // Starts as an empty list, so getResults stays non-null unless setResults is handed null.
    @JsonProperty("results")
    private List<NearestFountainArrayModel> results = new ArrayList<>();

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("src_latitude")
    public String getSrcLatitude() {
        return srcLatitude;
    }

    @JsonProperty("src_latitude")
    public void setSrcLatitude(String srcLatitude) {
        this.srcLatitude = srcLatitude;
    }

    @JsonProperty("src_longitude")
    public String getSrcLongitude() {
        return srcLongitude;
    }

    @JsonProperty("src_longitude")
    public void setSrcLongitude(String srcLongitude) {
        this.srcLongitude = srcLongitude;
    }

    @JsonProperty("results")
    public List<NearestFountainArrayModel> getResults() {
        return results;
    }

    @JsonProperty("results")
    public void setResults(List<NearestFountainArrayModel> results) {
        this.results = results;
    }


}
