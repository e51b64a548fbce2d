/*
 * Holds one booking's price figures and currency in mutable fields behind the BookingPrice
 * interface. The constructor fills all eight values at once, and the getters return them exactly
 * as stored. The setters let a holder overwrite any value later except baseExcludingProduct, which
 * keeps its constructed value. Because the object is mutable, a reference handed out as a
 * BookingPrice still reflects later setter calls.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;

public class MutableBookingPrice implements BookingPrice {

    private Double baseAmount;
    private Double baseExcludingProduct;
    private Double totalAmount;
    private Double vatAmount;
    private Double vatPercentage;
    private Double discountAmount;
    private Double feeAmount;
    private String currency;

    /**
     * Every argument is a Double except the String currency, so swapping two amounts still
     * compiles. Pass them in field order: base, base excluding product, total, VAT amount, VAT
     * percentage, discount, fee, currency.
     */
    public MutableBookingPrice(Double baseAmount, Double baseExcludingProduct, Double totalAmount, Double vatAmount, Double vatPercentage, Double discountAmount, Double feeAmount, String currency) {
        this.baseAmount = baseAmount;
        this.baseExcludingProduct = baseExcludingProduct;
        this.totalAmount = totalAmount;
        this.vatAmount = vatAmount;
        this.vatPercentage = vatPercentage;
        this.discountAmount = discountAmount;
        this.feeAmount = feeAmount;
        this.currency = currency;
    }

    @Nonnull
    @Override
    public Double getBaseAmount() {
        return baseAmount;
    }

    @Nonnull
    @Override
    public Double getBaseExcludingProduct() {
        return baseExcludingProduct;
    }

    @Nonnull
    @Override
    public Double getTotalAmount() {
        return totalAmount;
    }

    @Nonnull
    @Override
    public Double getVatAmount() {
        return vatAmount;
    }

    @Nonnull
    @Override
    public Double getVatPercentage() {
        return vatPercentage;
    }

    @Nonnull
    @Override
    public Double getDiscountAmount() {
        return discountAmount;
    }

    @Nonnull
    @Override
    public Double getFeeAmount() {
        return feeAmount;
    }

    @Nonnull
    @Override
    public String getCurrency() {
        return currency;
    }

    public void setBaseAmount(Double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVatAmount(Double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setVatPercentage(Double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFeeAmount(Double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
