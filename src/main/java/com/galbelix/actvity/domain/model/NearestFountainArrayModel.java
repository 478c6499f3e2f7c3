/*
 * One fountain as the service sends it, used as list entries and as the base of the details model.
 * Each JSON name in snake case maps to a camel-case field through the paired JsonProperty
 * annotations on the field, getter and setter. Coordinates stay strings, so parsing and its
 * failures happen later in GetAllLatLongUseCase, which skips a fountain whose coordinate is
 * missing or not a number. NON_NULL and the property order only affect writing JSON.
 */
package com.galbelix.actvity.domain.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.marcohc.architecture.domain.model.BaseModel;

/**
 * JSON shape of one fountain in the service's lists. Coordinates are kept as the strings sent.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "uid",
        "name",
        "address",
        "degree_of_latitude",
        "degree_of_longitude"
})
public class NearestFountainArrayModel extends BaseModel {

    @JsonProperty("uid")
    private String uid;
    @JsonProperty("name")
    private String name;
    @JsonProperty("address")
    private String address;
    // A string such as 52.5 is stored as is; no range or format check is made here.
    @JsonProperty("degree_of_latitude")
    private String degreeOfLatitude;
    @JsonProperty("degree_of_longitude")
    private String degreeOfLongitude;

    @JsonProperty("uid")
    public String getUid() {
        return uid;
    }

    @JsonProperty("uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("degree_of_latitude")
    public String getDegreeOfLatitude() {
        return degreeOfLatitude;
    }

    @JsonProperty("degree_of_latitude")
    public void setDegreeOfLatitude(String degreeOfLatitude) {
        this.degreeOfLatitude = degreeOfLatitude;
    }

    @JsonProperty("degree_of_longitude")
    public String getDegreeOfLongitude() {
        return degreeOfLongitude;
    }

    @JsonProperty("degree_of_longitude")
    public void setDegreeOfLongitude(String degreeOfLongitude) {
        this.degreeOfLongitude = degreeOfLongitude;
    }
}
