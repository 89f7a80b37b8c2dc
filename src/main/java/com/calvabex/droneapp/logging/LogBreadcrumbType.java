/*
 * Holds the breadcrumb type constant used for navigation log entries.
 */
package com.calvabex.droneapp.logging;

public class LogBreadcrumbType {

	public static final String NAVIGATION = "navigation";

}
