package com.dalvalia.motorcycle.mode;

/**
 * A payment way (text and icon) of the payment dialog.
 */
public class PaymentMode {
    private String paymentText;
    private int paymentImg;

    public String getPaymentText() {
        return paymentText;
    }

    public void setPaymentText(String paymentText) {
        this.paymentText = paymentText;
    }

    public int getPaymentImg() {
        return paymentImg;
    }

    public void setPaymentImg(int paymentImg) {
        this.paymentImg = paymentImg;
    }
}
