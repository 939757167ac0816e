/*
 * Pairs one coupon activity summary with a list of tickets. ForwardProductVO.getForwardDesc reads
 * only the activity summary; the ticket list is stored and returned as the same reference.
 */
package com.velvovio.ui.model;

import java.io.Serializable;
import java.util.List;

public class CouponInfoVO implements Serializable {

    private BaseCouponActivityInfoVO baseCouponActivityInfo;
    private List<TicketVO> tickets;

    public BaseCouponActivityInfoVO getBaseCouponActivityInfo() {
        return baseCouponActivityInfo;
    }

    public List<TicketVO> getTickets() {
        return tickets;
    }

    public void setBaseCouponActivityInfo(BaseCouponActivityInfoVO baseCouponActivityInfo) {
        this.baseCouponActivityInfo = baseCouponActivityInfo;
    }

    public void setTickets(List<TicketVO> tickets) {
        this.tickets = tickets;
    }
}
