/*
 * Map bounding box from the client configuration, given as north and south latitudes and west and
 * east longitudes. The fields are boxed, so an absent edge is null.
 */
package com.landavik.network.models;

import com.google.gson.annotations.SerializedName;

public class MapBoundingBoxResponseModel {
    @SerializedName("NorthLatitude") public Double northLatitude;
    @SerializedName("SouthLatitude") public Double southLatitude;
    @SerializedName("WestLongitude") public Double westLongitude;
    @SerializedName("EastLongitude") public Double eastLongitude;
}
