/*
 * Mutable holder for one campaign region: an id, a currency and amount, a list of map points, a
 * start and end hour and a time zone, all filled through setters. getCoordinates turns the stored
 * map points into Coordinate values each time it is called.
 */
package com.landavik.user;

import com.landavik.location.Coordinate;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeZone;

public class CampainRegion {
    private String id;
    private String currency;
    private double amount;
    private List<LatLng> areas;
    private int startHour;
    private int endTime;
    private DateTimeZone timeZone;

    /**
     * Returns the value stored by setStartHour; the getter and the setter use different names for
     * the same field.
     */
    public int getStartTime() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public DateTimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

   public List<LatLng> getLatLonList() {
        return areas;
    }

    /**
     * Builds a fresh list on each call, keeping the stored order, so three points give three
     * coordinates. setAreas must have run first, because a null list throws in the loop.
     */
    public List<Coordinate> getCoordinates(){
        List<Coordinate> coordinates = new ArrayList<>();
        for(LatLng area : areas) {
            coordinates.add(Coordinate.create(area.latitude, area.longitude));
        }
        return coordinates;
    }

    public void setAreas(List<LatLng> areas) {
        this.areas = areas;
    }

}
