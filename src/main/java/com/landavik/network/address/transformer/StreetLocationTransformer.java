/*
 * Converts location lookup results into StreetLocation values. fromCloseToResponse maps each HTTP
 * response in a stream. A successful, non-empty body goes through asStreetLocation, which prefers
 * the first area over the first address. An area is built by asAreaAddress, which calls
 * asPointOfInterest for each point and turns each border pair into a Coordinate. Empty bodies and
 * 404 or 500 responses raise InvalidStreetLocationException, other failures a plain
 * RuntimeException, and either ends the stream with an error.
 */
package com.landavik.network.address.transformer;

import com.landavik.api.entity.Address;
import com.landavik.location.Coordinate;
import com.landavik.models.address.AreaAddress;
import com.landavik.models.address.AreaPointOfInterest;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.models.address.StreetLocationArea;
import com.landavik.network.address.model.CloseToModel;
import com.landavik.network.address.throwables.InvalidStreetLocationException;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * An enum with no constants serves as a holder of static methods that cannot be instantiated.
 */
public enum StreetLocationTransformer {
    ;

    private static AreaPointOfInterest asPointOfInterest(CloseToModel.PointOfInterestModel pointOfInterestModel) {
        return new AreaPointOfInterest(
                pointOfInterestModel.id,
                pointOfInterestModel.name,
                Coordinate.create(pointOfInterestModel.coordinate.getLat(), pointOfInterestModel.coordinate.getLon())
        );
    }

    private static AreaAddress asAreaAddress(CloseToModel.AreaModel areaModel) {
        List<AreaPointOfInterest> pointsOfInterest = new ArrayList<>();
        for (CloseToModel.PointOfInterestModel pointOfInterestModel : areaModel.pointOfInterest) {
            pointsOfInterest.add(asPointOfInterest(pointOfInterestModel));
        }
        List<Coordinate> coordinates = new ArrayList<>();
        // Each border entry is read as index 0 latitude and index 1 longitude, the same argument
        // order asPointOfInterest uses; an entry with fewer than two values throws
        // IndexOutOfBoundsException.
        for (List<Double> borderModel : areaModel.border) {
            coordinates.add(Coordinate.create(
                    borderModel.get(0),
                    borderModel.get(1)
            ));
        }
        return new AreaAddress(
                areaModel.id,
                areaModel.name,
                areaModel.type,
                pointsOfInterest,
                coordinates
        );
    }

    public static StreetLocation asStreetLocation(Address address) {
        return StreetLocationAddress.create(address);
    }

    public static StreetLocation asStreetLocation(CloseToModel closeTo) {
        StreetLocation streetLocation = null;
        // Only the first area, or else the first address, is used; with both lists empty the
        // result is null, which fromCloseToResponse avoids by checking emptiness first.
        if (closeTo.getAreas().size() != 0) {
            CloseToModel.AreaModel area = closeTo.getAreas().get(0);
            streetLocation = new StreetLocationArea(asAreaAddress(area));
        } else if (closeTo.getAddresses().size() != 0) {
            streetLocation = StreetLocationAddress.create(closeTo.getAddresses().get(0));
        }
        return streetLocation;
    }

    public static Flowable<StreetLocation> fromCloseToResponse(Flowable<Response<CloseToModel>> closeToResponse) {
        return closeToResponse.map(response -> {
            if (response.isSuccessful()) {
                if (response.body().getAddresses().size() != 0 || response.body().getAreas().size() != 0) {
                    return asStreetLocation(response.body());
                } else {
                    throw new InvalidStreetLocationException("StreetLocationError.NoValidStreetLocation");
                }
            } else if (response.code() == 404 || response.code() == 500) {
                throw new InvalidStreetLocationException("StreetLocationError.NoValidStreetLocation");
            } else {
                throw new RuntimeException("Unknown exception in CloseTo response");
            }
        });
    }

}
