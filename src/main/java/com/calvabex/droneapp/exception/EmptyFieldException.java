package com.calvabex.droneapp.exception;

/**
 * Names the field that was left empty.
 */
public class EmptyFieldException extends Exception {
    private final String fieldName;

    public EmptyFieldException(String fieldName) {
        super(fieldName + " is empty");
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
