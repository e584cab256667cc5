/*
 * Shows the country list held in the static PhoneNumberFragment.countries, narrows it as the user
 * types in the SearchView, and returns the picked country's code to the caller. Both query
 * callbacks store the text and call filterCountries, which hands a new list to the same adapter.
 * The close button instead clears the query and builds a fresh adapter over the full list.
 * onCreate must run first: it may replace the shared list with PhoneNumberFragment2.countries and
 * creates the adapter that filterCountries uses.
 */
package com.weldatro.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.PhoneNumberFragment;
import app.chat.ui.PhoneNumberFragment2;

import com.weldatro.R;
import com.weldatro.utils.countrypicker.adapter.CountryAdapter;
import com.weldatro.utils.country.model.Country;

import java.util.ArrayList;
import java.util.List;

public class CodePicker extends AppCompatActivity implements SearchView.OnQueryTextListener {
    SearchView searchView;
    private CountryAdapter adapter;

    private String query;

    /**
     * Puts the country's code in the result intent under "country_code" and closes the screen with
     * RESULT_OK, so the caller reads it from its activity-result callback.
     */
    public void selectCountry(Country country) {
        Intent intent = new Intent();
        intent.putExtra("country_code", country.getCode());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.query = query;
        filterCountries(query);
        // Returning false leaves the default submit handling to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        this.query = query;
        filterCountries(query);
        // Filtering runs on every keystroke, not only on submit.
        return false;
    }

    /**
     * Blank or whitespace-only input shows every country. Other input keeps countries whose
     * lowercased name contains the lowercased query. For example, "IND" becomes "ind" and matches
     * "India" and "Indonesia".
     */
    void filterCountries(String s) {
        List<Country> filteredCountries = new ArrayList<>();
        if (s.trim().equals("")) {
            // This passes the shared static list itself, not a copy, to the adapter.
            filteredCountries = PhoneNumberFragment.countries;
        } else {
            for (Country country : PhoneNumberFragment.countries) {
                String name = country.getName()
                        .toLowerCase();
                // Lowercasing inside the loop gives the same value on every pass; the query is
                // only lowered before the first comparison.
                s = s.toLowerCase();
                if (country.getName() != null && name.contains(s)) {
                    filteredCountries.add(country);
                }
            }
        }
        adapter.setCountries(filteredCountries);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_code_picker);
        RecyclerView recyclerView = findViewById(R.id.rcv_countries);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fall back to the second country list when the first one is still empty
        if (PhoneNumberFragment.countries.size() == 0) {
            // After this assignment both static fields refer to the same list object, so later
            // changes through either one affect both.
            PhoneNumberFragment.countries = PhoneNumberFragment2.countries;
        }
        searchView = findViewById(R.id.search);
        searchView.setOnQueryTextListener(this);
        recyclerView.setHasFixedSize(true);
        // The adapter is built before any query, so it starts with the full, unfiltered list.
        adapter = new CountryAdapter(this, PhoneNumberFragment.countries);
        recyclerView.setAdapter(adapter);
        searchView.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query = "";
                searchView.clearFocus();
                searchView.setQuery("", false);
                // Replacing the adapter, rather than calling setCountries, drops any filtered list
                // still held by the old one.
                adapter = new CountryAdapter(CodePicker.this, PhoneNumberFragment.countries);
                recyclerView.setAdapter(adapter);
                searchView.setIconified(true);
            }
        });
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
