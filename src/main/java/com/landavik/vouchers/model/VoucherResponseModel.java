/*
 * Gson-mapped server reply; the voucher list is empty when the field is absent.
 */
package com.landavik.vouchers.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's vouchers.
 */
public class VoucherResponseModel {
    @SerializedName("Vouchers")
    public List<VoucherModel> vouchers = new ArrayList<>();
}
