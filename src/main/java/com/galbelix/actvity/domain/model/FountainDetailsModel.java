/*
 * Inherits every list field and its JSON name from NearestFountainArrayModel and adds picture;
 * NON_NULL leaves a null picture out when the model is written back to JSON.
 */
package com.galbelix.actvity.domain.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON shape of the details reply: a fountain's list fields and the address of its picture.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FountainDetailsModel extends NearestFountainArrayModel {

    @JsonProperty("picture")
    private String picture;

    @JsonProperty("picture")
    public String getPicture() {
        return picture;
    }

    @JsonProperty("picture")
    public void setPicture(String picture) {
        this.picture = picture;
    }
}
