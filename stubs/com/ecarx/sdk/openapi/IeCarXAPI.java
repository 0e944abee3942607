/*
 * Stand-in for the eCarX car SDK's API entry (com.ecarx.sdk.openapi.IeCarXAPI), as
 * core.voip.AudioUtil calls it: only the system-policy API.
 */
package com.ecarx.sdk.openapi;

import com.ecarx.sdk.syspolicy.ISysPolicyAPI;

public interface IeCarXAPI {

    ISysPolicyAPI getSysPolicyApi();
}
