/*
 * Plain serializable holder of one ticket, with a getter and setter for each of three fields. The
 * amounts are boxed Doubles, so they are null until set, and the getters return them unchecked.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * One coupon ticket of a product: its description, threshold and amount.
 */
public class TicketVO implements Serializable {

    private String message;
    private Double thresholdAmount;
    private Double amount;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Double getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(Double thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
