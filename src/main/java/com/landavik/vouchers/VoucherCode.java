/*
 * Mutable holder for a single voucher code string in a public field.
 */
package com.landavik.vouchers;

public class VoucherCode {
    public String code;

    public VoucherCode(String code){
        this.code = code;
    }

}
