/*
 * Declares an empty public final class in the app package with no members.
 */
package com.calvabex.droneapp;

public final class AlertRuleCreateTask$$ExternalSyntheticBackport0 {}
