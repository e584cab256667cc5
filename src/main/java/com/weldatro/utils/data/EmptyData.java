/*
 * Has no fields or methods, so it carries no data beyond its type.
 */
package com.weldatro.utils.data;

public class EmptyData {
}
