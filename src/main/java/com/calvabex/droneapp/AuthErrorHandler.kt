/*
 * Callback contract for handling a not-authorized exception; it takes no arguments.
 */
package com.calvabex.droneapp

interface AuthErrorHandler {
    fun handleNotAuthorizedException();
}
