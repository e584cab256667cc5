/*
 * Callback that receives a list of StickerPack objects through onResults.
 */
package com.weldatro.utils;

import com.weldatro.Realm.StickerPack;

import java.util.List;

public interface StickerSelectionListener {
    void onResults(List<StickerPack> pack);
}
