/*
 * An empty class; it declares no fields or methods of its own.
 */
package com.taltetec.safetycontrol.entity;

public class BaseCompanyEntity {
}
