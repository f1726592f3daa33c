/*
 * Turns an integer pay amount into a short label; getTitle and toString apply the same three
 * bands.
 */
package com.pellavo.job.entity;

public class TypePayEntity {
    private String title;
    private int pay;

    public TypePayEntity(int pay) {
        this.pay = pay;
    }

    public String getTitle() {
        // For example, 1500 falls in the first band, 5500 gives "5千" through integer division,
        // 15000 gives "1.5万", and exactly 10000 gives "1.0万".
        if (pay < 2000) {
            return "2千以下";
        } else if (pay < 10000) {
            return (pay / 1000) + "千";
        } else {
            return (pay / 10000.0) + "万";
        }
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    @Override
    public String toString() {
        if (pay < 2000) {
            return "2千以下";
        } else if (pay < 10000) {
            return (pay / 1000) + "千";
        } else {
            return (pay / 10000.0) + "万";
        }
    }
}
