/*
 * Turns an Android Animator into a Completable that starts the animation on subscribe and
 * completes when the animation ends or is cancelled. Disposing the subscription calls end() on the
 * animator. Because the disposable already reports disposed by then, the listener's checks stop
 * that forced end from emitting a completion.
 */
package com.landavik.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class AnimatorCompletable {
    public static Completable fromAnimator(Animator animator) {
        return Completable.create(completableEmitter -> {
            final Disposable disposable = Disposables.fromAction(animator::end);
            completableEmitter.setDisposable(disposable);

            // The listener is attached before start, so an animation that ends at once still
            // completes the Completable.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!disposable.isDisposed()) {
                        completableEmitter.onComplete();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (!disposable.isDisposed()) {
                        completableEmitter.onComplete();
                    }
                }
            });
            animator.start();
        });

    }

}
