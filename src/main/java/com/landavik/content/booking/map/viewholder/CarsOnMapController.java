/*
 * Keeps one CarHandler per car id and decides how each car update is drawn. animateCarTo gets or
 * creates a handler through the factory, then takes one of four paths: it jumps the car into place
 * when the map is zoomed out, rotates and then moves a visible car that has travelled far enough,
 * finishes at once on a short move, or plays a show animation. The zoom level stored by
 * onMapZoomLevelUpdated drives both the path chosen and each handler's alpha. reset and stop
 * discard handlers. The factory and focus controller must be set first, or animateCarTo only runs
 * its callback.
 */
package com.landavik.content.booking.map.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.location.Location;

import androidx.collection.ArrayMap;

import com.landavik.content.booking.map.cars.Car;
import com.landavik.location.Coordinate;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CarsOnMapController {
    public interface CarHandler {
        Coordinate getPosition();

        void setPosition(Coordinate position);

        void remove();

        void setAlpha(float alpha);

        void createShowAnimator(AnimatorListenerAdapter animationListener);

        void createHideAnimation(AnimatorListenerAdapter animationListener);

        void createMoveCarAnimation(Coordinate location, AnimatorListenerAdapter animatorListenerAdapter);

        void createRotateCarAnimation(float heading, AnimatorListenerAdapter animatorListenerAdapter);

        boolean isVisible();

        float distanceTo(Coordinate latLng);
    }

    public interface CarHandlerFactory {
        CarHandler createCarHandler(Car car);
    }

    public interface FocusController {
        void focus(Coordinate position);
    }

    /**
     * Interpolates each coordinate linearly in degrees. Example: latitude from 10 to 20 at
     * fraction 0.25 gives 10*0.75 + 20*0.25 = 12.5.
     */
    public static class CoordinateTypeEvaluator implements TypeEvaluator<Coordinate> {
        @Override
        public Coordinate evaluate(float fraction, Coordinate startValue, Coordinate endValue) {
            return Coordinate.create(
                    startValue.latitude() * (1.0 - fraction) + endValue.latitude() * fraction,
                    startValue.longitude() * (1.0 - fraction) + endValue.longitude() * fraction
            );
        }
    }

    public static final float MIN_ZOOM_LEVEL_TO_SHOW_CARS = 13f;
    /**
     * A visible car that moves less than this is not animated.
     */
    private static final long MIN_DISTANCE_TO_ANIMATE_CAR_METERS = 20;
    private CarHandlerFactory carHandlerFactory;
    /**
     * Keyed by car id. Each entry stays until stop or reset removes it.
     */
    private Map<String, CarHandler> carHandlers = new ArrayMap<>();
    private FocusController focusController;

    /**
     * Starts at 0 until the first zoom update. That is below the default threshold of 13, so early
     * updates take the no-animation path unless the threshold was set to 0.
     */
    private float zoomLevel;
    private float minAcceptedMapZoomLevel = MIN_ZOOM_LEVEL_TO_SHOW_CARS;

    public void setFactory(CarHandlerFactory factory) {
        this.carHandlerFactory = factory;
    }

    public void setFocusController(FocusController focusController) {
        this.focusController = focusController;
    }

    public void animateCarTo(String id, float direction, Coordinate location, @Nullable final Runnable onAnimationsCompleted) {
        // Without both collaborators nothing is drawn, but the callback still runs so anything
        // waiting on it can continue.
        if (carHandlerFactory == null ||  focusController == null) {
            if (onAnimationsCompleted != null) {
                onAnimationsCompleted.run();
            }
            return;
        }

        final CarHandler carHandler = getCarHandlerOrNewWithLocation(id, direction, location);

        // When zoomed out, the car is placed directly and the callback runs at once.
        // onMapZoomLevelUpdated hides such cars with alpha 0.
        if (zoomLevel < minAcceptedMapZoomLevel) {
            carHandler.setPosition(location);
            if (onAnimationsCompleted != null) {
                onAnimationsCompleted.run();
            }
        } else if (carHandler.isVisible() && carHandler.getPosition() != null) {
            // The rotation runs first, and the move starts in its end listener. The callback runs
            // only after the move ends. The focus call at the move's start uses the handler's
            // position at that moment.
            if (carHandler.getPosition() != null && isLongEnoughRouteToAnimateCar(carHandler.getPosition(), location)) {
                // Car handler had position before, animating a moving car
                carHandler.createRotateCarAnimation(getHeading(carHandler.getPosition(), location), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        carHandler.createMoveCarAnimation(location, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                focusController.focus(carHandler.getPosition());
                            }
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (onAnimationsCompleted != null) {
                                    onAnimationsCompleted.run();
                                }
                            }
                        });
                    }
                });
            } else {
                // The move is shorter than the threshold, so no setPosition is made and the
                // handler keeps its old position.
                if (onAnimationsCompleted != null) {
                    onAnimationsCompleted.run();
                }
            }
        } else {
            // Car not visible yet or without a position, animating a car show
            carHandler.createShowAnimator(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    focusController.focus(location);
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (onAnimationsCompleted != null) {
                        onAnimationsCompleted.run();
                    }
                }
            });
        }
    }

    @Nonnull
    private CarHandler getCarHandlerOrNewWithLocation(String id, float direction, Coordinate position) {
        // An existing handler is reused as is. The direction and position passed in only seed a
        // new Car.
        CarHandler carHandler = carHandlers.get(id);

        if (carHandler == null) {
            carHandler = carHandlerFactory.createCarHandler(Car.create(id, direction, position));
            carHandlers.put(id, carHandler);
        }

        return carHandler;
    }

    public void onMapZoomLevelUpdated(float zoomLevel) {
        this.zoomLevel = zoomLevel;

        // Every known handler gets the new alpha. Example: zoom 12.5 against threshold 13 gives
        // alpha 0, and zoom 13 gives alpha 1.
        for (CarHandler carHandler : carHandlers.values()) {
            if (zoomLevel < minAcceptedMapZoomLevel) {
                carHandler.setAlpha(0);
            } else {
                carHandler.setAlpha(1);
            }
        }
    }

    public void setMinAcceptedMapZoomLevel(float minAcceptedMapZoomLevel) {
        this.minAcceptedMapZoomLevel = minAcceptedMapZoomLevel;
    }

    public void setAllowAnyMapZoomLevel() {
        // With a threshold of 0, any zoom level that is not negative passes the zoom check.
        this.minAcceptedMapZoomLevel = 0;
    }

    public void reset() {
        if (carHandlers.values().isEmpty()) return;

        // Each handler is removed from the map before the whole table is cleared.
        for (CarHandler carHandler : carHandlers.values()) {
            carHandler.remove();
        }

        carHandlers.clear();
    }

    public void stop(String id) {
        CarHandler carHandler = carHandlers.get(id);

        if (carHandler != null && carHandler.isVisible()) {
            // The hide animation is started without a listener. The entry is removed right after,
            // so reset will not call remove on this handler later.
            carHandler.createHideAnimation(null);
        }

        // The entry is removed whether or not the car was visible or known.
        carHandlers.remove(id);
    }

    private float getHeading(Coordinate startLatLng, Coordinate endLatLng) {
        Location startLocation = new Location("");
        startLocation.setLatitude(startLatLng.latitude());
        startLocation.setLongitude(startLatLng.longitude());

        Location endLocation = new Location("");
        endLocation.setLatitude(endLatLng.latitude());
        endLocation.setLongitude(endLatLng.longitude());

        // bearingTo gives degrees east of true north, shifted here by -90. Example: a point due
        // east gives 90 - 90 = 0, and due north gives -90.
        return startLocation.bearingTo(endLocation) - 90;
    }

    private boolean isLongEnoughRouteToAnimateCar(Coordinate startLatLng, Coordinate endLatLng) {
        Location startLocation = new Location("");
        startLocation.setLatitude(startLatLng.latitude());
        startLocation.setLongitude(startLatLng.longitude());

        Location endLocation = new Location("");
        endLocation.setLatitude(endLatLng.latitude());
        endLocation.setLongitude(endLatLng.longitude());

        // distanceTo returns meters. The check is >=, so a move of exactly 20 m is animated.
        return startLocation.distanceTo(endLocation) >= MIN_DISTANCE_TO_ANIMATE_CAR_METERS;
    }
}
