/*
 * Holds message settings as an int NoDisturb code and a greeting text, with plain accessors and no
 * checks on either.
 */
package com.pellavo.job.entity;

public class MessageSettingEntity {
    /**
     * NoDisturb : 1
     * Greeting :
     */

    private int NoDisturb;
    private String Greeting;

    public int getNoDisturb() {
        return NoDisturb;
    }

    public void setNoDisturb(int noDisturb) {
        NoDisturb = noDisturb;
    }

    public String getGreeting() {
        return Greeting;
    }

    public void setGreeting(String greeting) {
        Greeting = greeting;
    }
}
