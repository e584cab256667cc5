/*
 * Wraps a PojoLoginData; the constructor's second string argument is not stored.
 */
package com.weldatro.utils.data;

import com.weldatro.model.PojoLoginData;

public class LoginHolder {
    public PojoLoginData model;

    public LoginHolder(PojoLoginData user2, String s) {
        this.model = user2;
    }
}
