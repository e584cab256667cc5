package com.weldatro.utils;

/**
 * Callback of the profile screen: reload its gifting view.
 */
public interface Refreshable {
    /**
     * Called when the gifting view should be loaded again.
     */
    void refresh();
}
