/*
 * Maps the service's reply holding a message and a fountain list. NON_NULL leaves null fields out
 * when written, and the order annotation fixes message before results in output. Unknown fields
 * are already ignored by the repository's mapper.
 */
package com.galbelix.actvity.domain.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.marcohc.architecture.domain.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON shape of the all-fountains reply.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "message",
        "results"
})
public class GetAllFountainModel extends BaseModel {

    @JsonProperty("message")
    private String message;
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

    @JsonProperty("results")
    public List<NearestFountainArrayModel> getResults() {
        return results;
    }

    @JsonProperty("results")
    public void setResults(List<NearestFountainArrayModel> results) {
        this.results = results;
    }
}
