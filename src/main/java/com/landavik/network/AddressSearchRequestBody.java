/*
 * Builds the JSON body for an address search from a required search term, an optional coordinate
 * to search near, and a street-number flag that is always true. Gson reads the @SerializedName
 * keys, so renaming a Java field leaves the wire format alone but editing an annotation changes
 * it. Instances come only from the two static create methods. equals and hashCode cover all three
 * fields, so two bodies with the same term and coordinate compare equal.
 */
package com.landavik.network;

import com.landavik.location.Coordinate;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class AddressSearchRequestBody {

    @SerializedName("SearchTerm")
    @Nonnull
    private final String searchTerm;

    /**
     * Null when built through the one-argument create; set only by the overload that takes a
     * Coordinate.
     */
    @SerializedName("CloseToCoordinates")
    @Nullable
    private final CoordinateModel closeToCoordinateModel;

    // FIXME. This should be passed in, not hardcoded in the query.
    @SerializedName("IncludeStreetNumbers")
    private final Boolean includeStreetNumbers = true;

    private AddressSearchRequestBody(@Nonnull final String searchTerm, @Nullable final CoordinateModel closeToCoordinateModel) {
        this.searchTerm = searchTerm;
        this.closeToCoordinateModel = closeToCoordinateModel;
    }

    @Nonnull
    static AddressSearchRequestBody create(@Nonnull final String searchTerm) {
        // No coordinate, so the search is not tied to a location.
        return new AddressSearchRequestBody(searchTerm, null);
    }

    @Nonnull
    static AddressSearchRequestBody create(@Nonnull final String searchTerm, @Nonnull final Coordinate latLng) {
        // Wraps the Coordinate in a CoordinateModel so that it serializes under the
        // CloseToCoordinates key.
        return new AddressSearchRequestBody(searchTerm, new CoordinateModel(latLng));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {return true;}
        if (!(o instanceof AddressSearchRequestBody)) {return false;}

        final AddressSearchRequestBody that = (AddressSearchRequestBody) o;
        if (!searchTerm.equals(that.searchTerm)) {return false;}
        // Null-aware comparison: two bodies without coordinates match, but one with a coordinate
        // and one without do not.
        if (closeToCoordinateModel != null ? !closeToCoordinateModel.equals(that.closeToCoordinateModel) : that.closeToCoordinateModel != null)
            return false;
        return includeStreetNumbers != null ? includeStreetNumbers.equals(that.includeStreetNumbers) : that.includeStreetNumbers == null;

    }

    @Override
    public int hashCode() {
        int result = searchTerm.hashCode();
        // Uses the standard 31-multiplier combination, with 0 for a missing coordinate, so it
        // stays consistent with equals.
        result = 31 * result + (closeToCoordinateModel != null ? closeToCoordinateModel.hashCode() : 0);
        result = 31 * result + (includeStreetNumbers != null ? includeStreetNumbers.hashCode() : 0);
        return result;
    }
}
