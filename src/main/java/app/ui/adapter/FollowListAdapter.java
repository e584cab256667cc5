/*
 * Renders follow-related notifications as rows and lets the user follow or unfollow the sender
 * from each row. Binding reads each item's notification type and status: types 18 and 19 show a
 * fixed icon and title, and other types show the sender's avatar, name and a follow button styled
 * by status. Tapping the button sends a follow request or opens a confirmation dialog that sends
 * an unfollow request. On HTTP 200 the callbacks restyle that same button, change the item's
 * status in place and post an update_notification event on EventBus. Tapping the badge area opens
 * a gift screen, the subscriptions screen or the sender's profile.
 */
package app.ui.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.GiftCongratulationsFragment;
import app.chat.ui.ProfileFragment;
import app.common.ApiClient;
import app.ui.binding.AdapterNotificationListBinding;
import app.ui.binding.LottieLayoutBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.NotificationItem;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.CustomTypefaceSpan;
import com.weldatro.view.activity.DashboardActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowListAdapter extends RecyclerView.Adapter<FollowListAdapter.FollowViewHolder> {
    private List<NotificationItem> items = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Holds only the most recently opened unfollow dialog; the unfollow success callback cancels
     * whichever dialog this holds when the response arrives.
     */
    private Dialog dialog;
    private RealmDataStore realm;
    /**
     * Read once in the constructor; follow and unfollow take the request language from it, so a
     * language change after construction is not seen here.
     */
    private PojoLoginData loginData;

    public FollowListAdapter(FragmentActivity context, List<NotificationItem> list, FragmentManager fragmentManager) {
        this.context = context;
        this.items = list;
        this.fragmentManager = fragmentManager;
        this.realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();
    }

    /**
     * Joins the message and the relative time with one space and colors only the time part. For
     * message "liked" (5 chars) and time "2m", the text is "liked 2m" and the span runs from 6 to
     * 8, that is from length + 1 to length + timeAgo.length() + 1.
     */
    private Spannable spanText(String message, String timeAgo) {
        String text = message + " " + timeAgo;
        int color = this.context.getResources().getColor(R.color.colorHintText);
        int length = message.length();
        Spannable newSpannable = new SpannableString(text);
        newSpannable.setSpan(new ForegroundColorSpan(color), length + 1, length + (timeAgo.length() + 1), 33);
        return newSpannable;
    }

    /**
     * Sets text, text color and background together, so a follow state is always shown as one
     * matching combination.
     */
    private void styleButton(Button actionButton, String text, int textColor, Drawable background) {
        actionButton.setText(text);
        actionButton.setTextColor(textColor);
        actionButton.setBackground(background);
    }

    private void hideLoader(LottieLayoutBinding binding) {
        binding.animationView.setVisibility(View.GONE);
    }

    private void showUnfollowDialog(NotificationItem item, Button b) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LottieLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_unfollow, null, false);
        dialog.setContentView(binding.getRoot());
        if (item.getNotification().getFollowerPic() == null || item.getNotification().getFollowerPic().equals("")) {
            binding.titleText.setVisibility(View.VISIBLE);
            try {
                binding.titleText.setText(item.getNotification().getFollowerName().substring(0, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.avatarImage.setImageURI(item.getNotification().getFollowerPic());
        }
        String string = " @" + item.getNotification().getFollowerUsername() + "?";
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.unfollow) + string);
        int length = string.length();
        int length2 = context.getResources().getString(R.string.unfollow).length();
        Typeface lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.ttf");
        Typeface regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");
        // The spans split at the end of the unfollow string: for an 8-char unfollow string and
        // username "ann", the light span covers 0 to 8 and the regular span covers 8 to 14, since
        // " @ann?" is 6 chars.
        spannableString.setSpan(new CustomTypefaceSpan("", lightTypeface), 0, length2, 34);
        spannableString.setSpan(new CustomTypefaceSpan("", regularTypeface), length2, length + length2, 34);
        binding.messageText.setText(spannableString);
        // The footer and the primary button only close the dialog; the secondary button alone
        // sends the request, passing this binding so the loader plays inside the dialog.
        binding.footerLayout.setOnClickListener(view -> dialog.cancel());
        binding.primaryButton.setOnClickListener(view -> dialog.cancel());
        binding.secondaryButton.setOnClickListener(view -> unfollow(item, b, binding));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Sends the unfollow request for the sender, using the first entry of the comma-separated app
     * language, e.g. "en,fr" sends "en". The loader plays in the dialog until either callback
     * hides it. A network failure only hides the loader: the dialog stays open and the button
     * keeps its old state.
     */
    private void unfollow(NotificationItem item, Button actionButton, LottieLayoutBinding binding) {
        Map<String, String> hashMap = new HashMap<>();
        String[] split = loginData.getAppLanguage().split(",");
        hashMap.put("follower_id", String.valueOf(item.getNotification().getFollowerId()));
        hashMap.put("language", split[0]);
        showLoader(binding);
        ApiClient.getLoggingApiService().unfollowUser(hashMap).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(binding);
                // Only HTTP 200 counts as success; any other code goes to the shared error
                // handler. The button and the item status go back to the "babble" (follow) state.
                if (response.code() == 200) {
                    actionButton.setText(context.getString(R.string.babble));
                    actionButton.setTextColor(context.getResources().getColor(R.color.colorWhiteText));
                    actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
                    // Status 1 is bound as the babble button, so a later rebind of this row keeps
                    // the restored look.
                    item.setStatus(1);
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    // The event is posted only on success, so listeners are not refreshed after an
                    // error response.
                    EventBus.getDefault().post(new NamedCount("update_notification", 0));
                } else {
                    // The cast needs an Activity; the constructor only accepts a FragmentActivity,
                    // so the stored context satisfies it.
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);
            }
        });
    }

    /**
     * Loads loader.json and loops it without end; it stops showing only when hideLoader sets the
     * view to GONE.
     */
    private void showLoader(LottieLayoutBinding binding) {
        binding.animationView.setVisibility(View.VISIBLE);
        binding.animationView.setAnimation("loader.json");
        binding.animationView.setRepeatCount(ValueAnimator.INFINITE);
        binding.animationView.playAnimation();
    }

    /**
     * Sends the follow request with the sender id, the first app-language entry and, when the
     * logged-in user's stored account has a non-empty key, that key as public_key. Unlike
     * unfollow, it shows no loader, and a network failure is ignored, leaving the button
     * unchanged.
     */
    private void follow(NotificationItem item, Button actionButton) {
        Map<String, String> hashMap = new HashMap<>();
        String[] split = loginData.getAppLanguage().split(",");
        hashMap.put("follower_id", String.valueOf(item.getNotification().getFollowerId()));
        hashMap.put("language", split[0]);
        // The key comes from the locally stored account of the logged-in user, looked up by its
        // user id as a string.
        UserAccount userById = realm.getUserById(String.valueOf(loginData.getUserId()));
        if (!(userById.getKey() == null || userById.getKey().equals(""))) {
            hashMap.put("public_key", userById.getKey());
        }
        ApiClient.getLoggingApiService().followUser(hashMap).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    actionButton.setTextColor(context.getResources().getColor(R.color.colorHintText));
                    actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                    String str = "0";
                    // A private flag of exactly "0" means the follow connects at once (status 2,
                    // connected); null or any other value gives a pending request (status 3,
                    // requested). Both cases use the gray outline style.
                    if (item.getNotification().getIsPrivate() == null || !item.getNotification().getIsPrivate().equals(str)) {
                        actionButton.setText(context.getString(R.string.requested));
                        item.setStatus(3);
                    } else {
                        actionButton.setText(context.getString(R.string.connected));
                        item.setStatus(2);
                    }
                    EventBus.getDefault().post(new NamedCount("update_notification", 0));
                    return;
                }
                AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBindViewHolder(FollowViewHolder holder, int position) {
        NotificationItem item = this.items.get(position);
        // Rows with an empty message are left unbound; setItems removes such items beforehand.
        if (!TextUtils.isEmpty(item.getNotification().getMessage())) {
            // The type is compared as text. Types 18 (gift) and 19 (subscription) hide the button,
            // avatar and time view and show a fixed icon and title instead.
            if (item.getNotification().getType().toString().equals("18") || item.getNotification().getType().toString().equals("19")) {
                holder.binding.actionButton.setVisibility(View.GONE);
                holder.binding.avatarImage.setVisibility(View.GONE);
                holder.binding.timeText.setVisibility(View.GONE);
                holder.binding.iconImage.setVisibility(View.VISIBLE);
                String title;
                int drawable;
                if (item.getNotification().getType().toString().equals("18")) {
                    title = context.getString(R.string.gift);
                    drawable = R.drawable.ic_profile_reward;
                } else {
                    title = context.getString(R.string.subscription);
                    drawable = R.drawable.ic_archieved_chat;
                }
                holder.binding.iconImage.setImageDrawable(context.getResources().getDrawable(drawable));
                holder.binding.messageText.setText(title);
            } else {
                holder.binding.actionButton.setVisibility(View.VISIBLE);
                holder.binding.avatarImage.setVisibility(View.VISIBLE);
                holder.binding.timeText.setVisibility(View.VISIBLE);
                holder.binding.iconImage.setVisibility(View.GONE);
                SimpleDraweeView simpleDraweeView = holder.binding.avatarImage;
                String picUrl = "";
                // With no picture, the time view is reused to show the sender's initial over an
                // empty avatar URI; with a picture, that view is hidden. A null or empty name is
                // caught and only printed, leaving the view's old text.
                if (item.getNotification().getFollowerPic() == null || item.getNotification().getFollowerPic().equals(picUrl)) {
                    holder.binding.timeText.setVisibility(View.VISIBLE);
                    try {
                        holder.binding.timeText.setText(item.getNotification().getFollowerName().substring(0, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    picUrl = item.getNotification().getFollowerPic();
                    holder.binding.timeText.setVisibility(View.GONE);
                }
                simpleDraweeView.setImageURI(picUrl);
                holder.binding.messageText.setText(AppUtils.decodeString(item.getNotification().getFollowerName()));
                // A null status shows the babble button. Otherwise 1 and 4 show babble, 2 shows
                // connected and 3 shows requested, the last two in gray outline; any other value
                // leaves the button styling untouched.
                if (item.getStatus() != null) {
                    // Type 20 hides the button, but the status styling below still runs, so the
                    // hidden button's text is set anyway.
                    if (item.getNotification().getType().toString().equals("20")) {
                        holder.binding.actionButton.setVisibility(View.GONE);
                    } else {
                        holder.binding.actionButton.setVisibility(View.VISIBLE);
                    }
                    int status = item.getStatus();
                    if (status != 1) {
                        Button follow;
                        if (status != 2) {
                            int textRes;
                            if (status != 3) {
                                if (status == 4) {
                                    styleButton(holder.binding.actionButton, context.getString(R.string.babble), context.getResources().getColor(R.color.colorWhiteText), context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
                                }
                            } else {
                                textRes = R.string.requested;
                                follow = holder.binding.actionButton;
                                styleButton(follow, context.getString(textRes), context.getResources().getColor(R.color.colorHintText), context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                            }
                        } else {
                            int textRes = R.string.connected;
                            follow = holder.binding.actionButton;
                            styleButton(follow, context.getString(textRes), context.getResources().getColor(R.color.colorHintText), context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                        }
                    } else {
                        styleButton(holder.binding.actionButton, context.getString(R.string.babble), context.getResources().getColor(R.color.colorWhiteText), context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
                    }
                } else {
                    styleButton(holder.binding.actionButton, context.getString(R.string.babble), context.getResources().getColor(R.color.colorWhiteText), context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
                }
            }
            // The title line is the message plus the relative time of createdAt, with only the
            // time colored by spanText.
            holder.binding.titleText.setText(spanText(item.getNotification().getMessage(), AppUtils.getTimeAgo(item.getCreatedAt())), TextView.BufferType.SPANNABLE);
            // Type 18 opens the gift screen titled with the message. Type 19 asks the dashboard to
            // show subscriptions and returns before any transaction. Any other type opens the
            // sender's profile, using the follower id, or the contact user id when the follower id
            // is null.
            holder.binding.badgeLayout.setOnClickListener(view -> {
                Fragment fragment;
                FragmentTransaction transaction;
                    String title;
                    if (item.getNotification().getType().toString().equals("18")) {
                        fragment = new GiftCongratulationsFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("title", item.getNotification().getMessage());
                        fragment.setArguments(bundle2);
                        transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.bottom_up_fragment, R.anim.exit, R.anim.exit, R.anim.bottom_down_fragment);
                        title = context.getString(R.string.gift);
                    } else if (item.getNotification().getType().toString().equals("19")) {

                        DashboardActivity.dashboardCallback.showSubscriptions(true);
                        return;
                    } else {
                        fragment = new ProfileFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("check", "friend_profile");
                        bundle2.putString("check_root_view", "");
                        bundle2.putBoolean("one_to_one_chat_activity", false);
                        bundle2.putString("user_id", item.getNotification().getFollowerId() != null ? String.valueOf(item.getNotification().getFollowerId()) : String.valueOf(item.getNotification().getContactUserId()));
                        fragment.setArguments(bundle2);
                        transaction = fragmentManager.beginTransaction();
                        title = context.getResources().getString(R.string.profile);
                    }
                // Both fragment branches are added over the dashboard container with a back stack
                // entry, so Back removes them again; the tag is the screen title.
                transaction.add(R.id.containerDashboard, fragment, title);
                    transaction.addToBackStack((String) null);
                    transaction.commit();
            });
            // The action is chosen by the button's current text, not by the item's status:
            // connected opens the unfollow dialog, babble follows, and requested or any other text
            // does nothing.
            holder.binding.actionButton.setOnClickListener(view -> {
                TextView textView = holder.binding.actionButton;
                if (textView.getText().toString().equals(context.getString(R.string.connected))) {
                    showUnfollowDialog(item, holder.binding.actionButton);
                } else if (textView.getText().toString().equals(context.getString(R.string.babble))) {
                    follow(item, holder.binding.actionButton);
                }
            });
        }
    }

    /**
     * Drops notifications with an empty message while going backwards, so removal does not shift
     * unvisited indices. Index 0 is checked as well. Modifies the
     * list passed in, and a null message throws.
     */
    public void setItems(List<NotificationItem> list) {
        for (int size = list.size() - 1; size >= 0; size--) {
            if (list.get(size).getNotification().getMessage().equals("")) {
                list.remove(size);
            }
        }
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Inflates against the parent without attaching, because RecyclerView attaches rows itself.
     */
    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FollowViewHolder(AdapterNotificationListBinding.inflate(LayoutInflater.from(this.context), viewGroup, false));
    }

    public class FollowViewHolder extends RecyclerView.ViewHolder {
        private AdapterNotificationListBinding binding;

        public FollowViewHolder(AdapterNotificationListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
