/*
 * Checked exception with no message or cause, only the default constructor.
 */
package com.calvabex.droneapp.exception;

public class NullApiCallException extends Exception {
}
