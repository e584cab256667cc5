/*
 * Shows a list of users as rows with an avatar or initial and their names, optionally with a
 * follow-state button and a remove button, and runs the server calls behind those buttons. Each
 * row's button text comes from the user's status and the source, and the click handler reads that
 * text back to choose between the unfollow dialog and a follow request. Follow, unfollow and
 * remove each build a parameter map with the current user's language and call the logging API
 * asynchronously. On a 200 reply they update the row and the user's status and announce the change
 * on the default EventBus. filter narrows the shown list from the full list, which setAllBabblers
 * must supply first.
 */
package app.ui.adapter;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AdapterBabblersAndConnectedBinding;
import app.ui.binding.LottieDraweeBinding;
import app.ui.binding.LottieLayoutBinding;
import app.common.ApiClient;
import app.chat.ui.ProfileFragment;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.CustomTypefaceSpan;
import com.weldatro.utils.data.CountHolder;
import com.weldatro.utils.data.LoginHolder;
import com.weldatro.utils.data.NamedCount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BabblerAdapter2 extends RecyclerView.Adapter<BabblerAdapter2.BabblerHolder> {
    private Context context;
    /**
     * The list being displayed; the constructor and setBabblers keep the caller's list itself, so
     * filter and removal change that list in place.
     */
    private List<PojoLoginData> babblers = new ArrayList<>();
    private Boolean showActions;
    private FragmentManager fragmentManager;
    /**
     * Compared with the babblers string resource to choose how a row is laid out, and passed along
     * in LoginHolder events.
     */
    private String source = "";
    /**
     * Unfiltered copy used as the source for filter; it stays empty until setAllBabblers is
     * called.
     */
    private List<PojoLoginData> allBabblers = new ArrayList<>();
    private RealmDataStore sessionManager;
    /**
     * Kept as fields so the API callbacks can close whichever dialog was opened most recently.
     */
    private Dialog removeDialog;
    private Dialog unfollowDialog;
    /**
     * Read once at construction; its id suppresses the profile action on the user's own row, and
     * its language and token feed every request.
     */
    private PojoLoginData currentUser;

    public BabblerAdapter2(Context context, List<PojoLoginData> babblers, String root, FragmentManager fragmentManager, Boolean showAction) {
        this.context = context;
        this.babblers = babblers;
        this.source = root;
        this.showActions = showAction;
        this.fragmentManager = fragmentManager;
        sessionManager = RealmDataStore.getInstance();
        currentUser = sessionManager.getCurrentUserData();
    }

    @Override
    public BabblerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BabblerHolder(AdapterBabblersAndConnectedBinding.inflate(LayoutInflater.from(context),
                parent, false));
    }

    /**
     * Rebuilds babblers from allBabblers by case-insensitive substring match on user name, using
     * the default locale on both sides, so "An" matches "joanna". An empty query restores the full
     * list, and if setAllBabblers was never called the result is empty either way.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        babblers.clear();
        if (charText.length() == 0) {
            babblers.addAll(allBabblers);
        } else {
            for (PojoLoginData friendWrapper : allBabblers) {
                if (friendWrapper.getUserName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    babblers.add(friendWrapper);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BabblerHolder holder, int position) {
        // The listener lambdas below capture this item and this position, so they act on the data
        // bound here.
        final PojoLoginData babbler = babblers.get(position);
        holder.binding.countText.setText(babbler.getUserName());
        holder.binding.nameText.setText(babbler.getFullName());

        // With no picture, the first letter of the user name stands in for the avatar, and the
        // image is cleared so a recycled row does not keep an earlier picture.
        if (babbler.getProfilePic() == null || babbler.getProfilePic().equals("")) {
            holder.binding.statusText.setVisibility(View.VISIBLE);
            if (babbler.getUserName() != null)
                holder.binding.statusText.setText(babbler.getUserName().substring(0, 1));
            holder.binding.avatarImage.setImageURI("");
        } else {
            holder.binding.statusText.setVisibility(View.GONE);

            holder.binding.avatarImage.setImageURI(babbler.getProfilePic());
        }

        // When showActions is false both buttons are removed from the layout. When it is true, the
        // babblers source shows the close button and other sources keep its space with INVISIBLE.
        if (showActions) {
            // In this branch status 2 gives Connected, 3 gives Requested and 1 gives Babble; any
            // other status, including null, leaves the button as it was last bound.
            if (source.equals(context.getString(R.string.babblers))) {
                holder.binding.closeButton.setVisibility(View.VISIBLE);
                // set action button font and background
                if (babbler.getStatus() != null && (babbler.getStatus() == 2 || babbler.getStatus() == 3)) {
                    // connected or requested
                    if (babbler.getStatus() == 2) {
                        holder.binding.actionButton.setText(context.getString(R.string.connected));
                    } else {
                        holder.binding.actionButton.setText(context.getString(R.string.requested));
                    }
                    holder.binding.actionButton.setTextColor(context.getResources().getColor(R.color.colorHintText));
                    holder.binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                } else if (babbler.getStatus() != null && babbler.getStatus() == 1) {
                    // babble
                    holder.binding.actionButton.setText(context.getString(R.string.babble));
                    holder.binding.actionButton.setTextColor(context.getResources().getColor(R.color.colorWhiteText));
                    holder.binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
                }
            } else {
                // Here status 1 gives Babble, any other non-null status except 2 (for example 3 or
                // 0) gives Requested, and null or 2 falls through to Connected.
                if (babbler.getStatus() != null && babbler.getStatus() == 1) {
                    // babble
                    holder.binding.actionButton.setText(context.getString(R.string.babble));
                    holder.binding.actionButton.setTextColor(context.getResources().getColor(R.color.colorWhiteText));
                    holder.binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
                } else if (babbler.getStatus() != null && babbler.getStatus() != 2) {
                    // requested
                    holder.binding.actionButton.setText(context.getString(R.string.requested));
                    holder.binding.actionButton.setTextColor(context.getResources().getColor(R.color.colorHintText));
                    holder.binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                } else {
                    // connected
                    holder.binding.actionButton.setText(context.getString(R.string.connected));
                    holder.binding.actionButton.setTextColor(context.getResources().getColor(R.color.colorHintText));
                    holder.binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                }

                // hide close button
                holder.binding.closeButton.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.binding.actionButton.setVisibility(View.GONE);
            holder.binding.closeButton.setVisibility(View.GONE);
        }


        // Tapping the row opens the user's profile in the babblers container and adds it to the
        // back stack. On the current user's own row nothing happens beyond hiding the keyboard.
        holder.binding.statusLayout.setOnClickListener(view -> {
            AppUtils.hideKeyboard(context);
            if (!babbler.getUserId().equals(currentUser.getUserId())) {
                Fragment fragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("check", "friend_profile");
                bundle.putString("check_root_view", context.getString(R.string.babblers));
                bundle.putBoolean("one_to_one_chat_activity", false);
                bundle.putString("user_id", String.valueOf(babbler.getUserId()));
                fragment.setArguments(bundle);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.containerBabblersConnected, fragment, context.getResources().getString(R.string.profile));
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // The action is chosen from the button's current text rather than the status field, so the
        // text set above and by the callbacks must stay in step; Requested and any other text do
        // nothing.
        holder.binding.actionButton.setOnClickListener(view -> {
            if (holder.binding.actionButton.getText().toString().equals(context.getString(R.string.connected))) {
                showUnfollowDialog(babbler, holder.binding.actionButton);
            } else if (holder.binding.actionButton.getText().toString().equals(context.getString(R.string.babble))) {
                follow(babbler, holder.binding.actionButton);
            }
        });

        // Passes the bound position, which removeBabbler later uses as the index to remove.
        holder.binding.closeButton.setOnClickListener(view -> showRemoveDialog(babbler, position));
    }

    /**
     * Builds a full-screen, title-less dialog asking to confirm removal; the footer and left
     * button cancel it and the right button starts the request.
     */
    private void showRemoveDialog(final PojoLoginData babbler, final int position) {
        removeDialog = new Dialog(context);
        removeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LottieDraweeBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_remove_babbler, null, false);
        removeDialog.setContentView(dialogBinding.getRoot());

        // Unlike the row, the initial here comes from the full name and is set only when that name
        // is non-empty.
        if (babbler.getProfilePic() == null || babbler.getProfilePic().equals("")) {
            dialogBinding.titleText.setVisibility(View.VISIBLE);
            if (babbler.getFullName() != null && !babbler.getFullName().isEmpty())
                dialogBinding.titleText.setText(babbler.getFullName().substring(0, 1));
        } else {
            dialogBinding.titleText.setVisibility(View.GONE);
            dialogBinding.photoView.setImageURI(babbler.getProfilePic());
        }

        String name = " @" + babbler.getUserName() + " ";
        String one = context.getResources().getString(R.string.babble_u_wont_tell);
        String two = context.getResources().getString(R.string.they_were_remove_from_your_babblers);

        // Spans index into one + name + two. With a 10-char one and the 6-char name " @sam ", the
        // name is black and semibold over 10 to 16, and the regular font covers 0 to 10 and 16 to
        // the end.
        SpannableString spannableString = new SpannableString(one + name + two);

        int nameLength = name.length();
        int oneLength = one.length();
        int twoLength = two.length();

        // Both fonts are loaded from assets each time the dialog opens.
        Typeface semiBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Semibold.ttf");
        Typeface regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");

        ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlackText));

        spannableString.setSpan(blackSpan, oneLength, oneLength + nameLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", semiBoldFont), oneLength, oneLength + nameLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", regularFont), 0, oneLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", regularFont), oneLength + nameLength, oneLength + nameLength + twoLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        dialogBinding.actionText.setText(spannableString);

        dialogBinding.footerLayout.setOnClickListener(view -> removeDialog.cancel());

        dialogBinding.leftButton.setOnClickListener(view -> removeDialog.cancel());

        dialogBinding.rightButton.setOnClickListener(view -> removeBabbler(babbler, dialogBinding, position));

        // The window is stretched to full screen with a transparent background so the layout's own
        // backdrop fills it.
        removeDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        removeDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        removeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        removeDialog.show();
    }

    private void showUnfollowDialog(PojoLoginData babbler, Button button) {
        unfollowDialog = new Dialog(context);
        unfollowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LottieLayoutBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_unfollow, null, false);
        unfollowDialog.setContentView(dialogBinding.getRoot());

        if (babbler.getProfilePic() == null || babbler.getProfilePic().equals("")) {
            dialogBinding.titleText.setVisibility(View.VISIBLE);
            if (babbler.getFullName() != null && !babbler.getFullName().isEmpty())
                dialogBinding.titleText.setText(babbler.getFullName().substring(0, 1));
        } else {
            dialogBinding.titleText.setVisibility(View.GONE);
            dialogBinding.avatarImage.setImageURI(babbler.getProfilePic());
        }

        String name = " @" + babbler.getUserName() + "?";
        String one = context.getResources().getString(R.string.unfollow);

        SpannableString spannableString = new SpannableString(one + name);

        int nameLength = name.length();
        int oneLength = one.length();

        Typeface lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.ttf");
        Typeface regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");

        // The light font covers the unfollow text and the regular font the rest, for example 0 to
        // 8 and 8 to 14 for an 8-char prefix followed by " @sam?".
        spannableString.setSpan(new CustomTypefaceSpan("", lightFont), 0, oneLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", regularFont), oneLength, nameLength + oneLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        dialogBinding.messageText.setText(spannableString);

        dialogBinding.footerLayout.setOnClickListener(view -> unfollowDialog.cancel());

        dialogBinding.primaryButton.setOnClickListener(view -> unfollowDialog.cancel());

        dialogBinding.secondaryButton.setOnClickListener(view -> unfollow(babbler, button, dialogBinding));

        unfollowDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        unfollowDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        unfollowDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unfollowDialog.show();
    }

    /**
     * Sends the unfollow request while the dialog's loader shows. The loader is hidden on any
     * reply or failure, but the row changes only on a 200.
     */
    private void unfollow(final PojoLoginData babbler, final Button button, final LottieLayoutBinding binding) {

        Map<String, String> params = new HashMap<>();
        // Only the first comma-separated entry of the app language is sent, so "en,fr" sends "en".
        String language = currentUser.getAppLanguage().split(",")[0];
        params.put("follower_id", String.valueOf(babbler.getUserId()));
        params.put("language", language);
        showLoader(binding);

        ApiClient.getLoggingApiService().unfollowUser(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(binding);
                switch (response.code()) {
                    case 200:
                        // Resets the button to Babble, matching the status 1 set below, so the
                        // next tap follows again.
                        button.setText(context.getString(R.string.babble));
                        button.setTextColor(context.getResources().getColor(R.color.colorWhiteText));
                        button.setBackground(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));

                        if (unfollowDialog != null) {
                            unfollowDialog.cancel();
                        }
                        babbler.setStatus(1);

                        // Lets other listeners holding the same user pick up the new status;
                        // source tells them which list it came from.
                        EventBus.getDefault().post(new LoginHolder(babbler, source));
                        break;
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);

            }
        });
    }

    /**
     * Sends the remove request, and on a 200 drops the user from both the shown list and the full
     * list so a later filter cannot bring them back.
     */
    private void removeBabbler(final PojoLoginData babbler, final LottieDraweeBinding binding, final int position) {

        Map<String, String> params = new HashMap<>();
        String language = currentUser.getAppLanguage().split(",")[0];
        params.put("follower_id", String.valueOf(babbler.getUserId()));
        params.put("language", language);
        showLoader(binding);
        // Stores the current user's access token in a shared static of AppUtils before the call is
        // made.
        AppUtils.cachedValue = currentUser.getAccessToken();

        ApiClient.getLoggingApiService().removeBabbler(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(binding);
                switch (response.code()) {
                    case 200:

                        if (removeDialog != null) {
                            removeDialog.cancel();
                        }
                        // The shown list is trimmed by the captured index while the full list is
                        // trimmed by object, since their indexes differ after filtering.
                        babblers.remove(position);
                        allBabblers.remove(babbler);
                        // Rebinding every row gives the remaining rows their new positions for
                        // later close taps.
                        notifyDataSetChanged();

                        // update fragment count
                        EventBus.getDefault().post(new CountHolder(babbler.getUserId()));

                        break;
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);

            }
        });
    }


    /**
     * The two overload pairs do the same thing for the two dialog binding types: show the looping
     * loader.json animation, and hide it with GONE.
     */
    private void showLoader(LottieDraweeBinding binding) {
        binding.animationView.setVisibility(View.VISIBLE);
        binding.animationView.setAnimation("loader.json");
        binding.animationView.setRepeatCount(ValueAnimator.INFINITE);
        binding.animationView.playAnimation();
    }

    private void hideLoader(LottieDraweeBinding binding) {
        binding.animationView.setVisibility(View.GONE);
    }

    private void showLoader(LottieLayoutBinding binding) {
        binding.animationView.setVisibility(View.VISIBLE);
        binding.animationView.setAnimation("loader.json");
        binding.animationView.setRepeatCount(ValueAnimator.INFINITE);
        binding.animationView.playAnimation();
    }

    private void hideLoader(LottieLayoutBinding binding) {
        binding.animationView.setVisibility(View.GONE);
    }


    /**
     * Follow shows no dialog. Instead it asks listeners to show and hide a loader through
     * enable_loader and disable_loader events, posted before the call and on every outcome.
     */
    private void follow(final PojoLoginData babbler, final Button button) {

        Map<String, String> params = new HashMap<>();
        String language = currentUser.getAppLanguage().split(",")[0];
        params.put("follower_id", String.valueOf(babbler.getUserId()));
        params.put("language", language);
        UserAccount account = sessionManager.getUserById(String.valueOf(currentUser.getUserId()));
        // The current account's stored key is sent as public_key only when it is non-empty.
        if (account.getKey() != null && !account.getKey().equals("")) {
            params.put("public_key", account.getKey());
        }
        EventBus.getDefault().post(new NamedCount("enable_loader", 0));

        ApiClient.getLoggingApiService().followUser(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                EventBus.getDefault().post(new NamedCount("disable_loader", 0));
                switch (response.code()) {
                    case 200:
                        // On success the button turns gray either way. A public user (isPrivate 0)
                        // becomes Connected with status 2, while a private or unknown one becomes
                        // Requested with status 3.
                        button.setTextColor(context.getResources().getColor(R.color.colorHintText));
                        button.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));

                        // check if user following or requested
                        if (babbler.getIsPrivate() != null && babbler.getIsPrivate() == 0) {
                            button.setText(context.getString(R.string.connected));
                            babbler.setStatus(2);
                        } else {
                            button.setText(context.getString(R.string.requested));
                            babbler.setStatus(3);
                        }

                        // update listing
                        EventBus.getDefault().post(new LoginHolder(babbler, source));
                        break;
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                EventBus.getDefault().post(new NamedCount("disable_loader", 0));
            }
        });
    }

    /**
     * Replaces the shown list by reference and redraws. It does not touch allBabblers, so
     * setAllBabblers is also needed if filtering should see the new data.
     */
    public void setBabblers(List<PojoLoginData> data) {

        babblers = data;
        notifyDataSetChanged();
    }

    /**
     * Copies the data into a new list, so later changes to the caller's list do not affect filter
     * results.
     */
    public void setAllBabblers(List<PojoLoginData> data) {
        allBabblers = new ArrayList<>();
        allBabblers.addAll(data);

    }

    /**
     * Holds the row binding so onBindViewHolder can reach its views without lookups.
     */
    public class BabblerHolder extends RecyclerView.ViewHolder {

        private AdapterBabblersAndConnectedBinding binding;

        public BabblerHolder(AdapterBabblersAndConnectedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return this.babblers.size();
    }
}
