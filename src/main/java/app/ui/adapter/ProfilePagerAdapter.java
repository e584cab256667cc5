/*
 * Pages through selected user accounts as narrow chips, each with a name, an avatar or initial,
 * and a close button. Closing a chip removes that account from the list and redraws all pages. It
 * then posts a ListCount event on the default EventBus, carrying the remaining list and the
 * removed user id, so listeners can sync their own selection.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.binding.GroupCallSelectedMembersBinding;
import app.ui.binding.SearchLayoutBinding;

import com.weldatro.Realm.UserAccount;
import com.weldatro.utils.data.ListCount;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProfilePagerAdapter extends PagerAdapter {
    private List<UserAccount> profiles = new ArrayList<>();
    private Context context;

    public ProfilePagerAdapter(FragmentActivity activity, List<UserAccount> userAccounts) {
        context = activity;
        profiles = userAccounts;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GroupCallSelectedMembersBinding binding = GroupCallSelectedMembersBinding.inflate(LayoutInflater.from(context), container, false);
        View view = binding.getRoot();
        binding.nameText.setText(profiles.get(position).getFullNameDisplay());
        // A null or empty picture falls back to the first letter of the display name; an empty
        // name shows no letter.
        if (profiles.get(position).getProfilePic() == null || profiles.get(position).getProfilePic().equals("")) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            String name = profiles.get(position).getFullNameDisplay();
            binding.subtitleText.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1));
            binding.avatarView.setImageURI("");
        } else {
            binding.subtitleText.setVisibility(View.GONE);
            binding.avatarView.setImageURI(profiles.get(position).getProfilePic());
        }

        binding.closeButton.setOnClickListener(v -> {
            // The id is read before removal, because the entry at this position is gone
            // afterwards.
            Integer id = profiles.get(position).getUserId();
            profiles.remove(position);
            notifyDataSetChanged();
            // The event carries the same list object that was just changed, not a separate list.
            EventBus.getDefault().post(new ListCount(profiles, id));
        });
        container.addView(view);
        return view;
    }

    /**
     * The binding argument is not used; only the list is swapped before every page is redrawn.
     */
    public void updateProfiles(List<UserAccount> profiles, SearchLayoutBinding binding) {
        this.profiles = profiles;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return profiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its root view, since instantiateItem returns that view as the object.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on each
        // notifyDataSetChanged. That keeps the positions captured by close listeners in step with
        // the list after a removal.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 35% of the pager width, so just under three chips fit at once (1 / 0.35
        // ≈ 2.86).
        return 0.35f;
    }
}
