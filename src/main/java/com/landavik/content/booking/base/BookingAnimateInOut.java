/*
 * Slides a view vertically between its laid-out position and a point offset by the distance from
 * its top to the bottom of the root view, and reports the end of the run through an RxJava
 * Completable. animateIn moves it from that offset up into place and keeps it invisible until the
 * run starts. animateOut moves it from its place down by the offset. Subscribe to toCompletable
 * before starting, since the end and cancel callbacks complete whatever subject it last created.
 */
package com.landavik.content.booking.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;

public class BookingAnimateInOut extends ValueAnimator implements Animator.AnimatorListener,
		ValueAnimator.AnimatorUpdateListener {

	public static BookingAnimateInOut animateIn(View view) {

		BookingAnimateInOut animator = new BookingAnimateInOut(view);
		animator.setFloatValues(1, 0);
		// Stops the view flashing at its final position before the start callback restores alpha
		// to 1.
		view.setAlpha(0f);

		return animator;

	}

	public static BookingAnimateInOut animateOut(View view) {

		BookingAnimateInOut animator = new BookingAnimateInOut(view);
		animator.setFloatValues(0, 1);

		return animator;

	}

	private final View view;
	private final float heightOffset;
	private PublishSubject<Void> subject;

	private BookingAnimateInOut(View view) {

		this.view = view;
		// Read once here, so the view and its root must already be laid out; later layout changes
		// are not seen.
		heightOffset = view.getRootView().getHeight() - this.view.getTop();

		addListener(this);
		addUpdateListener(this);

	}

	public Completable toCompletable() {

		// Each call replaces the subject, so a Completable from an earlier call is no longer
		// completed.
		subject = PublishSubject.create();
		return subject.flatMapCompletable(aVoid -> Completable.complete());

	}

	@Override
	public void setFloatValues(float... values) {

		super.setFloatValues(values);

	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

		float value = (Float) animation.getAnimatedValue();
		// Example: with an offset of 800, value 1 puts the view 800 px below its place and value 0
		// leaves it in place.
		view.setTranslationY(value * heightOffset);

	}

	@Override
	public void onAnimationStart(Animator animation) {

		view.setAlpha(1f);
		onAnimationUpdate(this);

	}

	@Override
	public void onAnimationEnd(Animator animation) {

		onComplete();

	}

	@Override
	public void onAnimationCancel(Animator animation) {

		onComplete();

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	private void onComplete() {

		if (subject != null && !subject.hasComplete()) {
			subject.onComplete();
		}

	}

}
