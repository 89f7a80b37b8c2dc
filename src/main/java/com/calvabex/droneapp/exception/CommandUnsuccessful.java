/*
 * Checked exception carrying only the fixed message "Command unsuccessful", without cause.
 */
package com.calvabex.droneapp.exception;

public class CommandUnsuccessful extends Exception {
    public CommandUnsuccessful() {
        super("Command unsuccessful");
    }
}
