/*
 * Shows one of four contact lists in a grid, chosen by the SHOW_GRID_VIEW int extra. Modes 1 to 3
 * load BabblerProfile lists from RealmDataStore into a BabblerAdapter, and mode 4 shows the known
 * babblers that are not hidden through a RegisteredContactAdapter. The title shows the list name
 * with its count. On back, if a ProfileFragment exists and MyApplication.activeCount is nonzero,
 * that id is removed from the store for the current mode, the list reloads, and the id is returned
 * to the caller as the "user_id" result.
 */
package com.weldatro.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.ContactsListBinding;
import app.ui.adapter.RegisteredContactAdapter;
import app.ui.adapter.BabblerAdapter;
import app.chat.ui.ProfileFragment;
import app.viewmodel.BabblerProfile;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Babbler;
import com.weldatro.utils.AutoFitGridLayoutManager;
import com.weldatro.utils.ColumnCalculator;

import java.util.ArrayList;
import java.util.List;

public class GridViewActivity extends AppCompatActivity {

    ContactsListBinding binding;
    BabblerAdapter babblerAdapter;
    RegisteredContactAdapter gridAdapter;
    ArrayList<BabblerProfile> babblers = new ArrayList<>();
    RealmDataStore realmHelper = RealmDataStore.getInstance();
    public int viewMode;
    public String title;
    /**
     * Stays 0 unless onBackPressed deleted an entry; a nonzero value makes the activity return a
     * result.
     */
    int selectedUserId = 0;
    private List<Babbler> knownBabblers = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // The three branches differ only in which store call deletes the entry and which list
        // reloads; mode 4 and any other mode delete nothing.
        ProfileFragment profileFragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.profile));
        if (profileFragment != null) {
            if (MyApplication.activeCount != 0 && viewMode == 1) {
                selectedUserId = MyApplication.activeCount;
                realmHelper.deleteContactById(MyApplication.activeCount);
                MyApplication.activeCount = 0;
                babblers = realmHelper.listExtraItems();
                babblerAdapter.setUsers(babblers);
            } else if (MyApplication.activeCount != 0 && viewMode == 2) {
                selectedUserId = MyApplication.activeCount;
                realmHelper.deleteStarUser(MyApplication.activeCount);
                MyApplication.activeCount = 0;
                babblers = realmHelper.listDetailItems();
                babblerAdapter.setUsers(babblers);
            } else if (MyApplication.activeCount != 0 && viewMode == 3) {
                selectedUserId = MyApplication.activeCount;
                realmHelper.deleteById(MyApplication.activeCount);
                MyApplication.activeCount = 0;
                babblers = realmHelper.listMetaItems();
                babblerAdapter.setUsers(babblers);
            }
        }
        // The result is set before super.onBackPressed, which may finish the activity and deliver
        // it.
        if (selectedUserId != 0) {
            Intent data = new Intent();
            data.putExtra("user_id", selectedUserId);
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_grid_view);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which matches no branch: the title is left as
        // laid out, and babblerAdapter is attached with an empty list.
        viewMode = intent.getIntExtra("SHOW_GRID_VIEW", 0);
        List<Babbler> filteredList = new ArrayList<>();
        knownBabblers = realmHelper.getUserSettingsList();
        if (viewMode == 1) {
            babblers = realmHelper.listExtraItems();
            title = getString(R.string.babblers_near_you);
            binding.tvTitle.setText(title + " (" + babblers.size() + ")");
        } else if (viewMode == 2) {
            babblers = realmHelper.listDetailItems();
            title = getString(R.string.babblers_around_world);
            binding.tvTitle.setText(title + " (" + babblers.size() + ")");
        } else if (viewMode == 3) {
            babblers = realmHelper.listMetaItems();
            title = getString(R.string.mutual_babblers);
            binding.tvTitle.setText(title + " (" + babblers.size() + ")");
        } else if (viewMode == 4) {
            // Hidden entries are skipped; five known babblers with two hidden give a count of 3.
            for (int index = 0; index < knownBabblers.size(); index++) {
                if (!knownBabblers.get(index).isHidden()) {
                    filteredList.add(knownBabblers.get(index));
                }
            }
            binding.tvTitle.setText(getString(R.string.babbler_you_know) + " (" + filteredList.size() + ")");
        }
        ColumnCalculator columnCalculator = new ColumnCalculator(this, R.layout.item_babblers_arround_world);
        int noOfColumn = columnCalculator.getColumnCount();
        GridLayoutManager layoutManager = new GridLayoutManager(this, noOfColumn);
        // The RecyclerView lays out its items with AutoFitGridLayoutManager, given a width of 136
        // dp converted to pixels.
        AutoFitGridLayoutManager autoFitGridLayoutManager = new AutoFitGridLayoutManager(this, dpToPx(136));
        binding.rvContacts.setLayoutManager(autoFitGridLayoutManager);
        babblerAdapter = new BabblerAdapter(babblers, this, this, binding.tvTitle);
        gridAdapter = new RegisteredContactAdapter(this, filteredList, getSupportFragmentManager());
        // Both adapters are built, but only the one for the current mode is attached.
        binding.rvContacts.setAdapter(viewMode == 4 ? gridAdapter : babblerAdapter);
        binding.btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * Uses the system display density and truncates; 136 dp at density 2.75 gives 374 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
