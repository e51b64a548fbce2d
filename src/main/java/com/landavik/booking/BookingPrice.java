/*
 * Declares a booking price as non-null amounts plus a currency, with NO_BOOKING_PRICE standing for
 * the absence of one.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;

public interface BookingPrice {
  /**
   * Every amount is Double.NEGATIVE_INFINITY and the currency is "NONE". Any comparison treats it
   * as below every finite price, and any sum that includes it stays negative infinity. BookingTrip
   * copies its total and currency into a trip price unchanged.
   */
  BookingPrice NO_BOOKING_PRICE = new BookingPrice() {
    final static String NO_CURRENCY = "NONE";

    @Nonnull
    @Override
    public Double getBaseAmount() {
      return Double.NEGATIVE_INFINITY;
    }

    @Nonnull
    @Override
    public Double getBaseExcludingProduct() {
      return Double.NEGATIVE_INFINITY;
    }

    @Nonnull
    @Override
    public Double getTotalAmount() {
      return Double.NEGATIVE_INFINITY;
    }

    @Nonnull
    @Override
    public Double getVatAmount() {
      return Double.NEGATIVE_INFINITY;
    }

    @Nonnull
    @Override
    public Double getVatPercentage() {
      return Double.NEGATIVE_INFINITY;
    }

    @Nonnull
    @Override
    public Double getDiscountAmount() {
      return Double.NEGATIVE_INFINITY;
    }

    @Nonnull
    @Override
    public Double getFeeAmount() {
      return Double.NEGATIVE_INFINITY;
    }

    @Nonnull
    @Override
    public String getCurrency() {
      return NO_CURRENCY;
    }
  };

  @Nonnull
  Double getBaseAmount();

  @Nonnull
  Double getBaseExcludingProduct();

  @Nonnull
  Double getTotalAmount();

  @Nonnull
  Double getVatAmount();

  @Nonnull
  Double getVatPercentage();

  @Nonnull
  Double getDiscountAmount();

  @Nonnull
  Double getFeeAmount();

  @Nonnull
  String getCurrency();
}
