/*
 * Shows nearby places as RecyclerView rows, each with the place name, its vicinity and a location
 * pin that turns red for the selected place. The adapter keeps the list the caller passes in, and
 * updateLocations swaps in a new list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.NearbyPlacesItemBinding;

import com.weldatro.R;
import com.weldatro.model.PlaceResult;
import com.weldatro.view.activity.SendLocationActivity;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter< LocationAdapter.LocationViewHolder> {
    /**
     * Kept as the caller's list, not a copy, so getItemCount and onBindViewHolder read whatever
     * that list holds when the rows are next bound.
     */
    private List<PlaceResult> locations;
    private Context context;



    public LocationAdapter(SendLocationActivity activity, List<PlaceResult> data) {
        this.context = activity;
        this.locations = data;
    }


    @Override
        public void onBindViewHolder(@NonNull LocationAdapter.LocationViewHolder locationAdapter, int i) {
            PlaceResult place = locations.get(i);

            locationAdapter.binding.subtitleText.setText(place.getName());
            locationAdapter.binding.titleText.setText(place.getVicinity());


            // Both branches set the icon, so a recycled row never keeps the red pin of a place it
            // showed earlier.
            if (place.isSelected())
                locationAdapter.binding.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_location_red));
            else   locationAdapter.binding.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_location));

    }

    public void updateLocations(List<PlaceResult> data) {
        this.locations = data;
        // Redraws every row, because the new list may differ from the old one in both size and
        // order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public LocationAdapter.LocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches each row view itself.
        NearbyPlacesItemBinding binding = NearbyPlacesItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);

        return new LocationViewHolder(binding);
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {
        private  NearbyPlacesItemBinding binding;
        public LocationViewHolder(@NonNull NearbyPlacesItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }


}
