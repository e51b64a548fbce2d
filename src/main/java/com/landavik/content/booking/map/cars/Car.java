/*
 * Holds one car's state on the map: id, current position, the position before the last move,
 * heading and last update time. create stamps the update time with the current time. setPosition
 * moves the old position into previousPosition, so the car keeps a one-step history. equals and
 * hashCode take all five fields into account.
 */
package com.landavik.content.booking.map.cars;

import com.landavik.location.Coordinate;
import com.landavik.util.DateUtil;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class Car {
    private String id;
    /**
     * Null until the first setPosition after create.
     */
    private Coordinate previousPosition;
    private Coordinate position;
    private float directionDegrees;
    private DateTime lastUpdated;

    /**
     * previousPosition starts null. lastUpdated is taken from DateUtil.now(), not from the caller.
     */
    public static Car create(@Nonnull String id, float directionDegrees, Coordinate position) {
        Car car = new Car();

        car.id = id;
        car.position = position;
        car.directionDegrees = directionDegrees;
        car.lastUpdated = DateUtil.now();

        return car;
    }

    public void setPosition(Coordinate position) {
        // Example: a car created at A and then given B has previous A and position B. Giving it C
        // next makes previous B.
        this.previousPosition = this.position;
        this.position = position;
    }

    public void setLastUpdated(DateTime lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setDirection(float direction) {
        this.directionDegrees = direction;
    }

    @Nonnull
    public String getId() {
        return id;
    }

    @Nonnull
    public Coordinate getPosition() {
        return position;
    }

    @Nullable
    public Coordinate getPreviousPosition() {
        return previousPosition;
    }

    @Nonnull
    public DateTime getLastUpdated() {
        return lastUpdated;
    }

    public float getDirection() {
        return directionDegrees;
    }

    @Override
    public boolean equals(Object o) {
        // Object.equals is identity, so the same instance matches at once.
        if (super.equals(o)) return true;
        if (!(o instanceof Car)) return false;

        Car that = (Car) o;

        // Each step requires the previous step to hold; a null field only matches a null field.
        boolean samePosition = this.id.equals(that.id)
                && (this.position != null
                ? this.position.equals(that.position)
                : that.position == null);
        // When ids or positions differ, samePosition is false and so is every later step.
        boolean samePreviousPosition = samePosition
                && (this.previousPosition != null
                ? this.previousPosition.equals(that.previousPosition)
                : that.previousPosition == null);
        boolean sameLastUpdated = samePreviousPosition
                && (this.lastUpdated != null
                ? this.lastUpdated.equals(that.lastUpdated)
                : that.lastUpdated == null);

        // Direction is compared with float ==, so a NaN direction only matches through the
        // identity check above.
        return sameLastUpdated && this.directionDegrees == that.directionDegrees;
        }

    @Override
    public int hashCode() {
        // Fields are folded with the usual factor of 31, and each null field adds 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (previousPosition != null ? previousPosition.hashCode() : 0);
        result = 31 * result + (lastUpdated != null ? lastUpdated.hashCode() : 0);
        result = 31 * result + Float.valueOf(directionDegrees).hashCode();

        return result;
    }
}
