/*
 * Integer codes written into result JSON: fail is 0, success is 1.
 */
package com.pritario.h5game.sdk;

public class ResultType {
    public static final int fail = 0;
    public static final int success = 1;
}
