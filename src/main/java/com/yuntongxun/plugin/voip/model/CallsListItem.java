/*
 * An entry of a call list, named by the SIP account of the other side.
 */
package com.yuntongxun.plugin.voip.model;

import java.io.Serializable;

public abstract class CallsListItem implements Serializable {

    public abstract String getSipaccount();

    public abstract void setSipaccount(String sipaccount);
}
