/*
 * Adds nothing to ResultEntity; it carries only the inherited result text.
 */
package com.taltetec.safetycontrol.entity;

public class LocEntity extends ResultEntity {
}
