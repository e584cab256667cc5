package com.weldatro.model;

import java.util.Objects;

/**
 * Download progress of one chat message's media. Entries are equal when their message ids are,
 * so a list of them can be searched with a fresh entry carrying only the id.
 */
public class Profile {

    /**
     * The only field equals and hashCode use, so entries for one message match whatever their
     * progress. Two entries with null ids are equal.
     */
    private Integer messageId;

    private int progress;

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Profile)) return false;
        return Objects.equals(messageId, ((Profile) o).messageId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(messageId);
    }
}
