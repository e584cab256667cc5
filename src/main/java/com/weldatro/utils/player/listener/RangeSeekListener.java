/*
 * Receives seek callbacks from a RangeSeekBarView, each naming the thumb and its value, with
 * separate start and end calls; onRangeChanged carries two extra integers.
 */
package com.weldatro.utils.player.listener;

import com.weldatro.utils.trimmer.view.RangeSeekBarView;

public interface RangeSeekListener {
    void onSeek(RangeSeekBarView rangeSeekBarView, int thumb, float value);
    void onRangeChanged(RangeSeekBarView rangeSeekBarView, int thumb, float value1,int value2, int value3);
    void onSeekStart(RangeSeekBarView tickSeekBar, int thumb, float value);

    void onSeekEnd(RangeSeekBarView tickSeekBar, int thumb, float value);
}
