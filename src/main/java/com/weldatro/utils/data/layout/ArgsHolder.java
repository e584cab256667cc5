/*
 * Keeps the varargs array; the constructor does not store its leading int argument.
 */
package com.weldatro.utils.data.layout;

public class ArgsHolder {
    public Object[] args;

    public ArgsHolder(int availableHeight, Object... args) {
        this.args = args;
    }
}
