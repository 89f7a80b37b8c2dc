package com.calvabex.droneapp.exception;

/**
 * the exception that will be thrown when
 * a call to AWS is made but not initialized yet
 */
public class AWSNotInitializedException extends  Exception {
}
