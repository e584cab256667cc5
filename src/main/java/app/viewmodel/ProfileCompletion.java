/*
 * Drives a profile completion screen. It scores the current user in five steps of 20 percent each:
 * bio details, verified email, verified phone, non-empty interests and answered security
 * questions. The score is shown on a bound progress bar and text, and each step gets a tick or
 * info icon. bind must run first: it scores the stored user and shows that value at once.
 * loadUserInfo then fetches the profile, writes it to the store, rescores the refreshed user and
 * animates the bar from the old percentage to the new one. Click handlers open verification
 * dialogs, edit screens or the security questions activity, placing fragments in a container
 * chosen by the type string.
 */
package app.viewmodel;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ProgressLottieBinding;
import app.common.ApiClient;
import app.chat.ui.EditProfileFragment;
import app.chat.ui.PhoneNumberFragment2;
import app.chat.ui.TagsFragment;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.ProfileResponse;
import com.weldatro.model.Tag;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.SetupSecurityQuestionActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCompletion {

    /**
     * lastProgress is the percentage the bar was last set or animated toward; targetProgress is
     * the score from the latest server profile. Both run from 0 to 100 in steps of 20.
     */
    private int lastProgress = 0, targetProgress=0;

    /**
     * Interests from the last profile response; loadUserInfo stores them as JSON.
     */
    private List<Tag> interests = new ArrayList<>();

    /**
     * Holds a View visibility constant for the loading indicator, GONE until loadUserInfo runs.
     */
    public ObservableInt loadingVisibility;

    public ObservableField<String> progressText;

    /**
     * reversing tells the animation listener whether the bar is moving down. fromChat is only
     * forwarded to the phone verification fragment.
     */
    private boolean reversing = false, fromChat = false;

    /**
     * Set by bind. updateProgress and the loadUserInfo callback dereference it, so bind has to
     * come first.
     */
    private ProgressLottieBinding binding;

    private Dialog dialog;

    private ValueAnimator progressAnimator;

    private Context context;

    private FragmentManager fragmentManager;

    private RealmDataStore localStore;

    /**
     * Each holds either the green tick or the info drawable, set in the constructor and again
     * after a successful profile load.
     */
    public ObservableField<Drawable> bioIcon, emailIcon, phoneIcon;

    /**
     * Snapshot of the store's current user, re-read in bind and after a successful load. The
     * verification prompts test whichever snapshot is current.
     */
    private PojoLoginData user;

    /**
     * Compared against localized resource strings to pick the container that new fragments are
     * added to.
     */
    private String type;

    /**
     * A current user must be in the store, since refreshIcons reads it at once. The progress text
     * reads "0%" until bind runs.
     */
    public ProfileCompletion(FragmentActivity context, FragmentManager f_manager, String type, boolean fromChat) {
        this.context = context;
        this.fragmentManager = f_manager;

        localStore = RealmDataStore.getInstance();

        this.type = type;

        this.fromChat = fromChat;

        bioIcon = new ObservableField<>();

        emailIcon = new ObservableField<>();

        phoneIcon = new ObservableField<>();

        progressText = new ObservableField<>("0%");
        loadingVisibility = new ObservableInt(View.GONE);

        user = localStore.getCurrentUserData();

        refreshIcons();
    }

    /**
     * An i of 0 shows the email texts; any other value shows the mobile texts.
     */
    private void showVerifyDialog(final int i) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_verify_profile);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        Resources r_id = context.getResources();
        if (i == 0) {
            tvTitle.setText(r_id.getString(R.string.email_question_mark));
            tvMessage.setText(context.getResources().getString(R.string.please_verify_your_email));
        } else {
            tvTitle.setText(r_id.getString(R.string.mobile_no_question_mark));
            tvMessage.setText(context.getResources().getString(R.string.please_verify_your_mobile_no));
        }

        btnYes.setOnClickListener(view -> {
            dialog.cancel();
            Fragment fragment = new PhoneNumberFragment2();
            Bundle mBundle = new Bundle();
            // The mobile case forwards type and fromChat. The email case gets a fresh bundle
            // holding only the check string. Both open PhoneNumberFragment2.
            if (i == 1) {
                mBundle.putString("check", context.getResources().getString(R.string.mobile_no));
                mBundle.putString("type", type);
                mBundle.putBoolean("from_chat_frag", fromChat);
            } else {
                mBundle = new Bundle();
                mBundle.putString("check", context.getResources().getString(R.string.verify_email_address));
            }
            fragment.setArguments(mBundle);
            FragmentTransaction transaction;
            // The profile type and both verification types add to containerDashboard; anything
            // else goes to rlSettings. The back stack entry lets back navigation remove the
            // fragment.
            if (type.equals(context.getString(R.string.profile)) || type.equals(context.getString(R.string.verify_email))
                    || type.equals(context.getString(R.string.verify_mobile_number))) {
                transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.group_description));
            } else {
                transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.rlSettings, fragment, context.getResources().getString(R.string.group_description));
            }
            transaction.addToBackStack(null);
            transaction.commit();
        });
        btnNo.setOnClickListener(v -> dialog.cancel());
        // Touching outside does not close the dialog. The transparent window background lets the
        // layout's own background show.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    private void updateProgress() {
        // bind sets sessionCounter equal to lastProgress just before calling, so that path always
        // lands here and shows the value without animating. loadUserInfo sets sessionCounter to a
        // target that differs from lastProgress, so its calls always animate.
        if (AppUtils.sessionCounter == lastProgress) {
            binding.progressBar.setProgress(AppUtils.sessionCounter);
            progressText.set(AppUtils.sessionCounter + "%");
            return;
        }

        if (targetProgress > lastProgress) {
            reversing = false;
            // The bounds reduce to lastProgress and targetProgress, e.g. 40 to 60 plays forward
            // from 40 to 60 over 800 ms.
            progressAnimator = ValueAnimator.ofInt(lastProgress, lastProgress + (targetProgress - lastProgress));
        } else if (targetProgress < lastProgress) {
            reversing = true;
            // The range is built low to high, from targetProgress to lastProgress, and then
            // reversed, so 80 to 60 plays from 80 down to 60.
            progressAnimator = ValueAnimator.ofInt(lastProgress - (lastProgress - targetProgress), lastProgress);
        } else {
            reversing = false;
            progressAnimator = ValueAnimator.ofInt(0, lastProgress);
        }

        progressAnimator.setDuration(800);

        if (reversing) {
            progressAnimator.reverse();
        } else progressAnimator.start();


        progressAnimator.addUpdateListener(animation -> {

            binding.progressBar.setProgress((Integer) animation.getAnimatedValue());
            progressText.set(animation.getAnimatedValue() + "%");
            // Reaching 100 while moving up marks the reward flag in the store, posts update_profile
            // and calls the fragment manager. Any other frame resets the flag to 0.
            if (!reversing && (Integer) animation.getAnimatedValue() == 100) {

                localStore.updateFirstNumber(1);
                EventBus.getDefault().post(new NamedCount("update_profile", 0));
                fragmentManager.popBackStack();
            } else {
                // E.g. a climb from 80 writes 0 on every frame below 100, then 1 on the last
                // frame. A reversed run that starts at 100 writes 0 even on that frame.
                localStore.updateFirstNumber(0);
            }
        });

        // Updated as soon as the animation is scheduled, not when it ends. A later call measures
        // its range from this target even while the bar is still moving.
        lastProgress = targetProgress;
    }

    private void refreshIcons() {
        // The bio tick needs a non-empty bio plus a non-null phone, date of birth and gender; any
        // missing one shows the info icon.
        if (user.getBio() != null
                && !user.getBio().equals("")
                && user.getPhone() != null
                && user.getDateOfBirth() != null
                && user.getGender() != null) {
            bioIcon.set(context.getResources().getDrawable(R.drawable.ic_settings_green_tick));
        } else {
            bioIcon.set(context.getResources().getDrawable(R.drawable.ic_info));
        }

        //verify email
        if (user.getEmailVerified() != null && user.getEmailVerified() == 1) {
            // Only a value of exactly 1 counts as verified; null, 0 or any other number shows the
            // info icon.
            emailIcon.set(context.getResources().getDrawable(R.drawable.ic_settings_green_tick));
        } else {
            emailIcon.set(context.getResources().getDrawable(R.drawable.ic_info));
        }

        //verify phone
        if (user.getPhoneVerified() != null && user.getPhoneVerified() == 1) {
            phoneIcon.set(context.getResources().getDrawable(R.drawable.ic_settings_green_tick));
        } else {
            phoneIcon.set(context.getResources().getDrawable(R.drawable.ic_info));

        }
    }

    /**
     * bind must have run, because the success callback writes binding.countText.
     */
    public void loadUserInfo() {
        String langPref = user.getAppLanguage();
        String[] lang_code = langPref.split(",");

        Map<String, String> data = new HashMap<>();
        data.put("user_id",
                String.valueOf(user.getUserId()));
        data.put("language", lang_code[0]);
        AppUtils.cachedValue = user.getAccessToken();

        loadingVisibility.set(View.VISIBLE);

        ApiClient.getLoggingApiService().getUserProfile(data)
                .enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, final Response<ProfileResponse> response) {
                        loadingVisibility.set(View.GONE);
                        // Any non-200 response only hides the loading indicator, so icons and
                        // progress stay as they were.
                        if (response.code() == 200) {

                            PojoLoginData userData_ = response.body().getData().getUserInfo();
                            interests = response.body().getData().getInterests();

                            // The response values go through the store, and user is re-read below,
                            // so every later check uses the store's copy rather than userData_
                            // itself.
                            localStore.updateVerificationStatus(userData_.getEmailVerified(),
                                    userData_.getPhoneVerified(),
                                    userData_.getCoinBalance(),
                                    userData_.getQuestionsVerified());
                            String interests_array = new Gson().toJson(interests);
                            localStore.setFirstTag(interests_array);

                            // rewarded is stored only when present. It goes through
                            // updateFirstNumber, the same store call the progress animation makes
                            // on every frame.
                            if (userData_.getRewarded() != null)
                                localStore.updateFirstNumber(userData_.getRewarded());

                            user = localStore.getCurrentUserData();

                            // Same icon rules as refreshIcons, applied to the refreshed user.
                            if (user.getBio() != null
                                    && !user.getBio().equals("")
                                    && user.getPhone() != null
                                    && user.getDateOfBirth() != null
                                    && user.getGender() != null) {
                                bioIcon.set(context.getResources().getDrawable(R.drawable.ic_settings_green_tick));
                            } else {
                                bioIcon.set(context.getResources().getDrawable(R.drawable.ic_info));
                            }

                            //verify email
                            if (user.getEmailVerified() != null && user.getEmailVerified() == 1) {
                                emailIcon.set(context.getResources().getDrawable(R.drawable.ic_settings_green_tick));
                            } else {
                                emailIcon.set(context.getResources().getDrawable(R.drawable.ic_info));
                            }

                            //verify phone
                            if (user.getPhoneVerified() != null && user.getPhoneVerified() == 1) {
                                phoneIcon.set(context.getResources().getDrawable(R.drawable.ic_settings_green_tick));
                            } else {
                                phoneIcon.set(context.getResources().getDrawable(R.drawable.ic_info));

                            }

                            if (user.getQuestionsVerified() != null && user.getQuestionsVerified() == 1)
                                binding.countText.setText(context.getString(R.string.reset_security_questions));
                            else
                                binding.countText.setText(context.getString(R.string.setup_security_questions));

                            // Rescored from zero, with each satisfied step adding 20. E.g.
                            // complete bio details plus a verified email and a non-empty interest
                            // list give 60.
                            targetProgress = 0;

                            if (user.getBio() != null && !user.getBio().equals("")
                                    && user.getPhone() != null && user.getDateOfBirth() != null &&
                                    user.getGender() != null) {
                                targetProgress += 20;
                            }

                            if (user.getEmailVerified() != null && user.getEmailVerified() == 1) {
                                targetProgress += 20;
                            }

                            if (user.getPhoneVerified() != null && user.getPhoneVerified() == 1) {
                                targetProgress += 20;
                            }

                            // Interests are held as a JSON array string. An empty string is
                            // skipped, and an empty array parses to an empty list, so neither adds
                            // points.
                            if (user.getInterests() != null && !user.getInterests().equals("")) {
                                List<Tag> interests_list = new Gson().fromJson(user.getInterests(), new TypeToken<List<Tag>>() {
                                }.getType());
                                if (interests_list != null && interests_list.size() != 0) {
                                    targetProgress += 20;
                                }
                            }

                            if (user.getQuestionsVerified() != null && user.getQuestionsVerified() == 1)
                                targetProgress += 20;


                            // An unchanged score leaves the bar alone. Otherwise sessionCounter
                            // moves to the new target first, so updateProgress animates instead of
                            // taking its early return.
                            if (lastProgress != targetProgress) {
                                AppUtils.sessionCounter = targetProgress;
                                updateProgress();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        loadingVisibility.set(View.GONE);
                    }
                });
    }

    /**
     * Puts the reward coin count in red using the offsets below. Those offsets are taken from the
     * lengths of the localized text around the count.
     */
    public void setCompletionText(TextView tv) {

        // Index just past the comma that follows the name.
        int start_index = user.getFullName().length() + 1;

        String msg = user.getFullName() + ","
                + context.getResources().getString(R.string.lets_complete_your_profile_to_get) + " "
                + user.getConfig().getRewardCoins() + " " + context.getResources().getString(R.string.coins_rewards);
        // E.g. a 3-character name, a 10-character phrase, 50 coins and a 5-character suffix build
        // a 23-character message. The span then runs from 3+1+10+1 = 15 to 23-5-1 = 17, covering
        // exactly "50". The comma and the two spaces must stay as built above or the offsets
        // shift.
        Spannable spannable = new SpannableString(msg);
        // offsets around the coin reward part of the message
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRedText)),
                start_index + context.getResources().getString(R.string.lets_complete_your_profile_to_get).length() + 1,
                msg.length() - context.getResources().getString(R.string.coins_rewards).length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Scores the stored user with the same five 20-point checks as loadUserInfo. Here interests
     * are checked only for null, not for an empty string.
     */
    public void bind(ProgressLottieBinding binding) {
        this.binding = binding;

        user = localStore.getCurrentUserData();

        lastProgress = 0;

        if (user.getBio() != null && !user.getBio().equals("") && user.getPhone() != null &&
                user.getDateOfBirth() != null
                && user.getGender() != null) {
            lastProgress += 20;
        }

        if (user.getEmailVerified() != null && user.getEmailVerified() == 1) {
            lastProgress += 20;
        }

        if (user.getPhoneVerified() != null && user.getPhoneVerified() == 1) {
            lastProgress += 20;
        }

        if (user.getInterests() != null) {
            List<Tag> interests_list = new Gson().fromJson(user.getInterests(), new TypeToken<List<Tag>>() {
            }.getType());
            if (interests_list != null && interests_list.size() != 0) {
                lastProgress += 20;
            }
        }

        if (user.getQuestionsVerified() != null && user.getQuestionsVerified() == 1) {
            binding.countText.setText(context.getString(R.string.reset_security_questions));
            lastProgress += 20;
        } else {
            binding.countText.setText(context.getString(R.string.setup_security_questions));
        }

        // Making sessionCounter equal to lastProgress sends updateProgress down its no-animation
        // branch, so the bar jumps straight to this value.
        AppUtils.sessionCounter = lastProgress;
        updateProgress();
    }

    public void promptPhoneVerify() {
        // Only a null or 0 flag opens the dialog; 1 or any other value does nothing.
        if (user.getPhoneVerified() == null || user.getPhoneVerified() == 0) {
            showVerifyDialog(1);
        }
    }

    /**
     * Posts the same update_profile event and pops the back stack the same way as the animation
     * does on reaching 100.
     */
    public void onUpdateProfileClick(View v) {
        EventBus.getDefault().post(new NamedCount("update_profile", 0));
        fragmentManager.popBackStack();
    }

    public void promptEmailVerify() {
        if (user.getEmailVerified() == null || user.getEmailVerified() == 0) {
            showVerifyDialog(0);
        }
    }

    public void onEmailClick(View v) {
        promptEmailVerify();
    }

    public void onPhoneClick(View v) {
        promptPhoneVerify();
    }

    /**
     * The type string is forwarded as check. Here only the profile type uses containerDashboard,
     * while showVerifyDialog also sends both verification types there.
     */
    public void onEditProfileClick(View v) {
        Fragment fragment = new EditProfileFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("check", type);
        fragment.setArguments(mBundle);
        FragmentTransaction transaction;
        if (type.equals(context.getString(R.string.profile))) {
            transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.edit_profile));
        } else {
            transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.rlSettings, fragment, context.getResources().getString(R.string.edit_profile));
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void onSecurityClick(View v) {
        // The context is the FragmentActivity from the constructor, so the activity is launched
        // from it directly.
        Intent intent = new Intent(context, SetupSecurityQuestionActivity.class);
        context.startActivity(intent);
    }

    public void onTagsClick(View v) {
        // Opened without arguments, using the same container choice as onEditProfileClick.
        TagsFragment fragment = new TagsFragment();
        FragmentTransaction transaction;
        if (type.equals(context.getString(R.string.profile))) {
            transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.tags));
        } else {
            transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.rlSettings, fragment, context.getResources().getString(R.string.tags));
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
