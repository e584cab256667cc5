/*
 * Offers provideModel, whose declared result type is AppVersionInfo.
 */
package com.weldatro.utils;

import com.weldatro.model.AppVersionInfo;

public class ModelProvider {

    public AppVersionInfo provideModel() {
        throw null;
    }

}
