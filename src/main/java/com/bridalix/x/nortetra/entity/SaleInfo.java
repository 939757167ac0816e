/*
 * Plain mutable record for one sale entry: an int icon, a name and a description, set through the
 * constructor or the setters.
 */
package com.bridalix.x.nortetra.entity;

import androidx.annotation.Keep;

@Keep
public class SaleInfo {
    /**
     * Held as an int, not as a URL; the no-argument constructor leaves it 0.
     */
    private int saleIcon;
    private String saleName;
    private String saleDesc;

    public SaleInfo() {
    }

    public SaleInfo(int saleIcon, String saleName, String saleDesc) {
        this.saleIcon = saleIcon;
        this.saleName = saleName;
        this.saleDesc = saleDesc;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public int getSaleIcon() {
        return saleIcon;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    public void setSaleIcon(int saleIcon) {
        this.saleIcon = saleIcon;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }
}
