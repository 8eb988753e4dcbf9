/*
 * Default state and country that FileProcess fills into records leaving them blank.
 */
package com.seltarel;

/**
 * Constants
 */
public class DefaultName {
	public static final String STATE = "CA";
	public static final String COUNTRY = "USA";
}
