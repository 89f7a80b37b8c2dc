/*
 * Holds the log category constant for UI lifecycle events.
 */
package com.calvabex.droneapp.logging;

public class LogCategory {

	public static final String UILIFECYCLE = "ui.lifecycle";

}
