/*
 * Empty class with no fields, usable as an event type.
 */
package com.taltetec.safetycontrol.event;

public class FirstToSecondEvent {
}
