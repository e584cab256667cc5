/*
 * Builds each row in code as a padded TextView. On bind, the row's text becomes the country's name
 * and dialling code, and its click hands that country to the picker. The list is held by reference
 * and replaced whole through setCountries, which redraws every row.
 */
package com.weldatro.utils.countrypicker.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.utils.country.model.Country;
import com.weldatro.view.activity.CodePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the country picker: each shows a country's name and dialling code, and a tap hands the
 * country to the picker.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    private final CodePicker picker;
    /**
     * Starts empty, so a null list given to the constructor leaves zero rows.
     */
    private List<Country> countries = new ArrayList<>();

    public CountryAdapter(CodePicker picker, List<Country> countries) {
        this.picker = picker;
        if (countries != null) {
            this.countries = countries;
        }
    }

    /**
     * The list must not be null, as getItemCount calls size on it.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CountryViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        final Country country = countries.get(position);
        // E.g. name France and code +33 give "France (+33)"; a null part prints as "null".
        holder.text.setText(country.getName() + " (" + country.getDialCode() + ")");
        // Set on every bind, so a recycled row's click refers to the country it now shows.
        holder.text.setOnClickListener(v -> picker.selectCountry(country));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        CountryViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
