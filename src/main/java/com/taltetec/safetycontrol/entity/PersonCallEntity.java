/*
 * Serializable holder of a person's name and SIP phone number, so it can travel in Bundles and
 * Intent extras.
 */
package com.taltetec.safetycontrol.entity;

import java.io.Serializable;

public class PersonCallEntity implements Serializable {

   String name;
   String sipPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSipPhone() {
        return sipPhone;
    }

    public void setSipPhone(String sipPhone) {
        this.sipPhone = sipPhone;
    }
}
