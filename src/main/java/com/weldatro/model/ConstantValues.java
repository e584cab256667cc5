/*
 * Holds one shared constant: the boxed Integer ONE, equal to 1.
 */
package com.weldatro.model;

public class ConstantValues {
    public static final Integer ONE=1;
}
