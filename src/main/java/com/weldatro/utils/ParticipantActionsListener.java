/*
 * Callback that receives a Participant list with an Integer and a Boolean.
 */
package com.weldatro.utils;

import com.weldatro.model.Participant;

import java.util.List;

public interface ParticipantActionsListener {
    void onListResult(List<Participant> list, Integer value, Boolean flag);
}
