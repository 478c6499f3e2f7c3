/*
 * Turns the fountain positions from GetAllLatLongUseCase into map items.
 */
package com.galbelix.actvity.commonutil;

import com.galbelix.actvity.domain.model.AllLatLongModel;
import com.galbelix.actvity.domain.model.MapItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the map's cluster items from the fountain positions.
 */
public class MyItemReader {

    public List<MapItemModel> read(List<AllLatLongModel> latLongList) {
        List<MapItemModel> items = new ArrayList<>();
        for (AllLatLongModel model : latLongList) {
            // Copies latitude, longitude, name and uId one to one, keeping the list's order; an
            // empty list gives an empty result.
            items.add(new MapItemModel(model.getLatitude(), model.getLongitude(), model.getName(), model.getuId()));
        }
        return items;
    }
}
