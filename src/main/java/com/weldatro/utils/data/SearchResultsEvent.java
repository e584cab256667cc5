package com.weldatro.utils.data;

import android.widget.EditText;

import com.weldatro.model.PojoLoginData;

import java.util.List;

/**
 * Results of a user search, with the search field, whether a search ran and whether it found
 * anything.
 */
public class SearchResultsEvent {
    public List<PojoLoginData> results;
    public EditText searchField;
    public boolean isSearching;
    public boolean noResults;

    /**
     * Carries the field itself, so a subscriber can read or change its text. Both flags are stored
     * as given, not worked out from the results.
     */
    public SearchResultsEvent(List<PojoLoginData> results, EditText searchField, boolean isSearching, boolean noResults) {
        this.results = results;
        this.searchField = searchField;
        this.isSearching = isSearching;
        this.noResults = noResults;
    }
}
