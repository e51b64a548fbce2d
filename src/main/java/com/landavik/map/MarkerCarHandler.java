/*
 * Drives one car pin on a Google Map and keeps the Car model in step with it: position and
 * direction changes made here are written to both the Car and the Marker, while getPosition and
 * distanceTo read back from the Car. Each fade, rotate or move request builds and starts a fresh
 * animator, tracks it in runningAnimations until it ends, and forwards the caller's optional
 * listener. remove takes the pin off the map and cancels whatever is still tracked, and a finished
 * hide animation calls remove itself.
 */
package com.landavik.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.collection.ArraySet;

import com.landavik.content.booking.map.cars.Car;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.location.Coordinate;
import com.landavik.util.MapsUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MarkerCarHandler implements CarsOnMapController.CarHandler {

    private static final long ROTATE_CAR_DURATION_MILLIS = 800;
    private static final long MOVE_CAR_DURATION_MILLIS = 4000;
    private static final long MOVE_CAR_DELAY_MILLIS = 200;

    @Nonnull
    private final Car car;
    @Nonnull
    private final Marker carPin;

    /**
     * Animators started here that have not ended yet; each one removes itself in its end listener,
     * and remove() cancels whatever is left.
     */
    private Set<Animator> runningAnimations;

    MarkerCarHandler(@Nonnull Car car, @Nonnull Marker carPin) {
        this.car = car;
        this.carPin = carPin;
        this.runningAnimations = new ArraySet<>();
    }

    @Override
    public void setAlpha(float alpha) {
        this.carPin.setAlpha(alpha);
    }

    @Override
    public void setPosition(Coordinate coordinate) {
        car.setPosition(coordinate);
        carPin.setPosition(new LatLng(coordinate.latitude(), coordinate.longitude()));
    }

    @Override
    public void remove() {
        carPin.remove();
        // Listeners are stripped before cancel because cancel fires onAnimationEnd, whose handlers
        // would remove entries from this set while it is being iterated and, for a hide animation,
        // call remove() again; caller listeners are therefore not told of the cancel either.
        for(Animator animator : runningAnimations) {
            if(animator != null) {
                animator.removeAllListeners();
                animator.cancel();
            }
        }
        runningAnimations.clear();
    }

    @Override
    public boolean isVisible() {
        // Pins from MarkerFactory.createCarPin start at alpha 0, so a new pin counts as hidden
        // until a show animation has run.
        return carPin.getAlpha() > 0;
    }

    @Override
    public void createShowAnimator(@Nullable AnimatorListenerAdapter listener) {
        // No duration is set, so ValueAnimator's default applies; each frame copies the 0 to 1
        // value into the pin's alpha.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(carAnimator -> setAlpha((float) carAnimator.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimations.remove(animation);
            }
        });
        if(listener != null) {
            animator.addListener(listener);
        }

        runningAnimations.add(animator);
        animator.start();
    }

    @Override
    public void createHideAnimation(@Nullable AnimatorListenerAdapter listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(carAnimator -> setAlpha((float) carAnimator.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimations.remove(animation);
                // Once the pin has faded to 0 it is taken off the map and any other tracked
                // animators are cancelled.
                remove();
            }
        });
        if(listener != null) {
            animator.addListener(listener);
        }
        runningAnimations.add(animator);
        animator.start();
    }

    @Override
    public void createRotateCarAnimation(float targetDegrees, @Nullable AnimatorListenerAdapter listener) {
        // With a single value, ObjectAnimator starts from the marker's current rotation, so a pin
        // at 90 turning to 180 sweeps through 135 on the way.
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(carPin, "rotation", targetDegrees);
        rotateAnimation.setDuration(ROTATE_CAR_DURATION_MILLIS);
        rotateAnimation.addUpdateListener(animation -> {
            float newDegrees = (float) animation.getAnimatedValue();
            car.setDirection(newDegrees);
        });
        rotateAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the exact target, so the Car holds targetDegrees once the rotation ends
                // whatever the last frame delivered.
                car.setDirection(targetDegrees);
                runningAnimations.remove(animation);
            }
        }
        );
        if(listener != null) {
            rotateAnimation.addListener(listener);
        }
        runningAnimations.add(rotateAnimation);
        rotateAnimation.start();
    }

    @Override
    public void createMoveCarAnimation(Coordinate targetPosition, @Nullable AnimatorListenerAdapter listener) {
        // Starts from the Car's stored position rather than the marker's, and each frame goes
        // through setPosition so the Car and the pin move together; the pin waits 200 ms, then
        // eases to the target over 4 s.
        ValueAnimator animator = ValueAnimator.ofObject(new CarsOnMapController.CoordinateTypeEvaluator(),
                getPosition(),
                targetPosition);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(MOVE_CAR_DURATION_MILLIS);
        animator.setStartDelay(MOVE_CAR_DELAY_MILLIS);
        animator.addUpdateListener(carAnimator ->
                setPosition((Coordinate) carAnimator.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimations.remove(animator);
            }
        });
        if(listener != null) {
            animator.addListener(listener);
        }
        runningAnimations.add(animator);
        animator.start();
    }

    @Override
    public float distanceTo(Coordinate coordinate) {
        return MapsUtil.distanceBetween(getPosition(), coordinate);
    }

    @Override
    public Coordinate getPosition() {
        return car.getPosition();
    }
}
