/*
 * Reads the active discount or activates a code, each as an RxJava Single.
 */
package com.landavik.discount.usecase;

import com.landavik.api.entity.Discount;

import io.reactivex.Single;

public interface DiscountUseCase {

    Single<Discount> getActiveDiscount();

    Single<Discount> activateDiscount(String code);

}
