/*
 * Drives a profile screen through data binding, for either the signed-in account (origin
 * "my_profile") or another user (any other origin), and the origin passed to the constructor picks
 * the initial visibility flags and settings icon. Profile data arrives from the local store in
 * bindLoggedInUser and calculateCompletion, and from the network in loadProfile, which fills
 * counts and, for another user, works out the requested, dm, babble or unblock state of the main
 * action button. Follow, unfollow, block and conversation requests run as Retrofit callbacks that
 * update the same observable fields and shared state: user, loggedInUser, isBabbler, isPrivate and
 * conversationId. Several methods use the stored binding, so bindLoggedInUser, calculateCompletion
 * or loadProfile must run before showLoader(0), hideLoader(0), updateProgress or the click
 * handlers. Click handlers either add fragments onto the given FragmentManager's back stack or
 * start activities.
 */
package app.viewmodel;

import androidx.core.view.ViewCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.ChatFragment;
import app.chat.ui.EditProfileFragment;
import app.chat.ui.GiftingCoinsFragment;
import app.chat.ui.PhoneNumberFragment2;
import app.chat.ui.ProfileFragment;
import app.chat.ui.RewardFragment;
import app.common.ApiClient;
import app.ui.binding.LottieLayoutBinding;
import app.ui.binding.MainScreenBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.airbnb.lottie.LottieDrawable;
import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.CircleCropTransformation;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.ConversationSummary;
import com.weldatro.model.PojoGetProfileData;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.ProfileResponse;
import com.weldatro.model.Tag;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.CustomTypefaceSpan;
import com.weldatro.utils.LinkSpan;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.view.activity.BabblersConnectedActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.SettingsActivity;
import com.weldatro.view.activity.ShowImageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends java.util.Observable, but this class never calls setChanged or notifyObservers; views
 * are updated only through the androidx observable fields below.
 */
public class ProfileViewModel extends Observable {

    /**
     * Text bound into the layout. The two count fields show "-" when the server list is empty or
     * missing, and both balances hold strings formatted by AppUtils.formatCount.
     */
    public ObservableField<String> firstLetter, fullName, userName, coinBalance, babblersCount, connectedCount, completionText, bioText, actionLabel,
            translationBalance;
    /**
     * Colour int for the main action button's text: white in the babble and unblock states, black
     * in the dm and requested states.
     */
    public ObservableInt actionTextColor;
    /**
     * settingsIcon is the gear on the own profile and the three-dot icon otherwise, and
     * onSettingsClick branches on which one is showing; postsIcon and savedIcon swap between
     * selected and unselected in onPostsClick and onSavedClick.
     */
    public ObservableField<Drawable> settingsIcon, postsIcon, savedIcon, actionBackground, noPostsIcon;
    /**
     * Each holds View.VISIBLE or View.GONE; the constructor sets the starting value per origin and
     * later calls switch them.
     */
    public ObservableInt placeholderVisibility, moreVisibility, connectVisibility, friendActionsVisibility, bioLabelVisibility, bioVisibility, coinsVisibility, surveyVisibility, noPostsVisibility, blockButtonVisibility, bioEmptyVisibility, requestVisibility, verifiedVisibility;
    public ObservableField<String> noPostsText;
    /**
     * When true, opening a conversation posts an "update_is_block" event and leaves the screen
     * instead of opening the chat.
     */
    public boolean isBlockUpdate = false;
    /**
     * updateProgress writes the completion percentage into this fragment's progressText and
     * progressBar, so both must be non-null by then.
     */
    ProfileFragment profileFragment;
    /**
     * completionScore is the last percentage pushed to the progress views; loadProfile recomputes
     * completionPercent from fresh data and redraws only when the two differ.
     */
    private int completionScore = 0;
    private int completionPercent = 0;
    /**
     * user is the profile being viewed, set by bindUser or by loadProfile; loggedInUser is the
     * current account from the local store and is re-read after an own-profile load.
     */
    private PojoLoginData user, loggedInUser;
    /**
     * isPrivate comes from the server's user info and stays null until loadProfile finishes for
     * another user; code checks 1 for private and 0 for public. conversationId is filled from the
     * store or from the conversation request.
     */
    private Integer isPrivate, conversationId;
    /**
     * Set true when loadProfile finds the signed-in user in the viewed user's babblers list, and
     * reset to false after a successful unfollow.
     */
    private boolean isBabbler = false;
    private Context context;
    /**
     * Stored by bindLoggedInUser, calculateCompletion and loadProfile; loaders, progress and click
     * handlers read it.
     */
    private MainScreenBinding binding;
    /**
     * Kept as fields so network callbacks can cancel the dialog that started them.
     */
    private Dialog unfollowDialog, blockDialog;
    private LottieLayoutBinding unfollowBinding;
    private FragmentManager fragmentManager;
    private SessionManager sessionManager;
    /**
     * Compared against "my_profile", "search_friend_profile" and "friend_profile".
     */
    private String origin = "";
    /**
     * Compared with localized strings in openChatFragment to choose the container the chat is
     * added to.
     */
    private String checkRootView = "";
    private RealmDataStore userRealmManager;

    /**
     * The activity is stored as context and is later cast to Activity for error handling and
     * transitions. The origin string must be non-null because it is compared with equals right
     * away.
     */
    public ProfileViewModel(FragmentActivity activity, FragmentManager fragment, String o, String check, ProfileFragment profileFragment) {
        this.context = activity;
        this.fragmentManager = fragment;
        this.origin = o;
        this.checkRootView = check;
        this.profileFragment = profileFragment;

        sessionManager = SessionManager.getSessionManager();
        userRealmManager = RealmDataStore.getInstance();

        firstLetter = new ObservableField<>("");
        fullName = new ObservableField<>("");
        userName = new ObservableField<>("");
        coinBalance = new ObservableField<>("0");
        babblersCount = new ObservableField<>("-");
        connectedCount = new ObservableField<>("-");
        completionText = new ObservableField<>("0%");
        bioText = new ObservableField<>("");
        // The action button starts in the babble state; loadProfile may change it once the
        // relationship is known.
        actionLabel = new ObservableField<>(context.getResources().getString(R.string.babble));
        actionTextColor = new ObservableInt(context.getResources().getColor(R.color.colorWhiteText));
        translationBalance = new ObservableField<>("0");

        // Drawables and strings are loaded inside a try, so a failing resource lookup prints its
        // stack trace and leaves the fields not yet assigned as null.
        try {
            settingsIcon = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_profile_settings));
            postsIcon = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_profile_show_posts_selected));
            savedIcon = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_profile_saved_post_unselected));
            actionBackground = new ObservableField<>(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
            noPostsText = new ObservableField<>(context.getResources().getString(R.string.no_posts_yet));
            new ObservableField<>(context.getResources().getString(R.string.babble_this_account_to_see_their_photos_and_videos));
            noPostsIcon = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_no_posts_yet));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Own profile: coins, survey, connect and more sections shown, and friend actions hidden.
        // Any other origin gets the reverse, plus the three-dot icon.
        if (o.equals("my_profile")) {
            new ObservableInt(View.GONE);
            placeholderVisibility = new ObservableInt(View.GONE);
            moreVisibility = new ObservableInt(View.VISIBLE);
            connectVisibility = new ObservableInt(View.VISIBLE);
            friendActionsVisibility = new ObservableInt(View.GONE);
            bioLabelVisibility = new ObservableInt(View.VISIBLE);
            bioVisibility = new ObservableInt(View.GONE);
            coinsVisibility = new ObservableInt(View.VISIBLE);
            surveyVisibility = new ObservableInt(View.VISIBLE);
            noPostsVisibility = new ObservableInt(View.GONE);
            blockButtonVisibility = new ObservableInt(View.VISIBLE);
            bioEmptyVisibility = new ObservableInt(View.VISIBLE);
            requestVisibility = new ObservableInt(View.GONE);
            verifiedVisibility = new ObservableInt(View.GONE);
        } else {
            // Replacing the gear with the three-dot icon makes onSettingsClick open the
            // more-options dialog instead of Settings.
            settingsIcon.set(context.getResources().getDrawable(R.drawable.ic_three_dot));
            new ObservableInt(View.VISIBLE);
            placeholderVisibility = new ObservableInt(View.GONE);
            moreVisibility = new ObservableInt(View.GONE);
            connectVisibility = new ObservableInt(View.GONE);
            friendActionsVisibility = new ObservableInt(View.VISIBLE);
            bioLabelVisibility = new ObservableInt(View.GONE);
            bioVisibility = new ObservableInt(View.GONE);
            coinsVisibility = new ObservableInt(View.GONE);
            surveyVisibility = new ObservableInt(View.GONE);
            noPostsVisibility = new ObservableInt(View.GONE);
            verifiedVisibility = new ObservableInt(View.GONE);
            blockButtonVisibility = new ObservableInt(View.VISIBLE);
            bioEmptyVisibility = new ObservableInt(View.GONE);
            requestVisibility = new ObservableInt(View.GONE);

            actionLabel.set(context.getResources().getString(R.string.babble));
        }

        // Read once here. Most request builders dereference loggedInUser, so the store must
        // already hold a current user.
        loggedInUser = userRealmManager.getCurrentUserData();
    }

    /**
     * Truncates a TextView after layout and appends a clickable marker word. maxLines 0 cuts at
     * the end of line one; a positive maxLines reached by the text cuts at the end of that line;
     * anything else, such as -1 for the expanded state, keeps the whole laid-out text. Example:
     * maxLines 2, line two ends at index 80, moreText "more": subSequence(0, 80 - 4 + 1) keeps 77
     * characters, then " more" is added.
     */
    public static void applyExpandableText(final TextView textView, final int maxLines, final String moreText, final boolean isExpanded, final Context context) {

        // The untruncated text is saved in the view's tag on the first call so later toggles can
        // restore it. Callers set the tag to null first when the text itself changes.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }

        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver textVto = textView.getViewTreeObserver();
                // The listener removes itself before changing the text, because setText triggers
                // another layout pass that would otherwise run this code again.
                textVto.removeGlobalOnLayoutListener(this);
                String text;
                int lineEndIndex = 0;

                if (maxLines == 0) {
                    lineEndIndex = textView.getLayout().getLineEnd(0);
                    text = textView.getText().subSequence(0, lineEndIndex - moreText.length() + 1) + " " + moreText;
                } else if (maxLines > 0 && textView.getLineCount() >= maxLines) {
                    lineEndIndex = textView.getLayout().getLineEnd(maxLines - 1);
                    text = textView.getText().subSequence(0, lineEndIndex - moreText.length() + 1) + " " + moreText;
                } else {
                    // getLayout is null if the view has not been laid out yet, and in that case
                    // the text is set to null.
                    if (textView.getLayout() != null) {
                        lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                        text = textView.getText().subSequence(0, lineEndIndex) + " " + moreText;
                    } else {
                        text = null;
                    }
                }

                textView.setText(text);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // The truncated text is kept as plain text and wrapped so the marker word becomes a
                // clickable span. The movement method set just above is what lets that span
                // receive clicks.
                textView.setText(
                        buildMoreSpan(new SpannableString(textView.getText()), textView, lineEndIndex, moreText, isExpanded, context), TextView.BufferType.SPANNABLE);
            }
        });
    }

    /**
     * Sends "1" to block or "0" to unblock the viewed user, with the first comma-separated entry
     * of the app language. On HTTP 200 it updates the user's block flag and the stored counter,
     * restyles the action button, and shows a success dialog.
     */
    private void updateBlockStatus(final String status) {
        String[] applicationLang = loggedInUser.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("block_user_id", String.valueOf(user.getUserId()));
        params.put("status", status);
        params.put("language", applicationLang[0]);

        Call<ApiResponse2> call = ApiClient.getLoggingApiService().blockUser(params);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    // The confirmation dialog must be cancelled first, because showBlockDialog
                    // below stores its new success dialog in the same field.
                    blockDialog.cancel();

                    int visibility;
                    // After a block the block button is hidden and the label becomes unblock, so
                    // onActionClick routes the next tap to the unblock confirmation. A babbler
                    // also loses the dm styling.
                    if (status.equals("1")) {
                        user.setBabbleIsBlock(1);
                        userRealmManager.updateUserCounter(user.getUserId(), 1);
                        visibility = View.GONE;

                        if (isBabbler) {
                            requestVisibility.set(View.GONE);
                            actionTextColor.set(context.getResources().getColor(R.color.colorWhiteText));
                            actionBackground.set(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
                        }
                        showBlockDialog("block_success");
                        actionLabel.set(context.getString(R.string.unblock));
                    } else {
                        visibility = View.VISIBLE;
                        user.setBabbleIsBlock(0);
                        userRealmManager.updateUserCounter(user.getUserId(), 0);

                        if (isBabbler) {
                            requestVisibility.set(View.VISIBLE);
                            actionLabel.set(context.getString(R.string.dm));
                            actionTextColor.set(context.getResources().getColor(R.color.colorBlackText));
                            actionBackground.set(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                        } else {
                            actionLabel.set(context.getString(R.string.babble));
                        }
                        showBlockDialog("unblock_success");
                    }
                    blockButtonVisibility.set(visibility);
                } else {
                    // Non-200 replies go to the shared error handler, which needs the context to
                    // be an Activity.
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

            }
        });
    }

    /**
     * Makes the first occurrence of the marker word a LinkSpan; if the marker is absent, an
     * unchanged copy comes back. When isExpanded is true, as in the initial two-line call, a click
     * shows the whole text with the less marker and passes false. When isExpanded is false, a
     * click returns to two lines with the more marker.
     */
    private static SpannableStringBuilder buildMoreSpan(Spanned spanned, final TextView textView, final int endIndex, final String readMore, final boolean isExpanded, final Context context) {
        final String textStr = spanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);

        if (textStr.contains(readMore)) {
            ssb.setSpan(new LinkSpan(context, context.getResources().getString(R.string.more_small)) {
                @Override
                public void onClick(View widget) {
                    TextView myText = (TextView) textView;

                    myText.setLayoutParams(myText.getLayoutParams());

                    // The full text from the tag is restored first, because applyExpandableText
                    // measures the lines of whatever text the view currently holds.
                    myText.setText(myText.getTag().toString(), TextView.BufferType.SPANNABLE);
                    myText.invalidate();
                    if (isExpanded) {
                        applyExpandableText(textView, -1, context.getResources().getString(R.string.less_small), false, context);
                    } else {
                        applyExpandableText(textView, 2, context.getResources().getString(R.string.more_small), true, context);
                    }
                }
            }, textStr.indexOf(readMore), textStr.indexOf(readMore) + readMore.length(), 0);
        }
        return ssb;
    }

    /**
     * The text argument picks one of four layouts. The localized block or unblock string gives a
     * confirmation; "block_success" or "unblock_success" gives a notice with only an OK button.
     * Each call builds a new dialog and stores it in blockDialog.
     */
    private void showBlockDialog(String text) {
        blockDialog = new Dialog(context);
        blockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        blockDialog.setContentView(R.layout.dialog_profile_block_unblock);

        TextView tvTitle = blockDialog.findViewById(R.id.tvTitle);
        TextView tvMessage = blockDialog.findViewById(R.id.tvMessage);
        Button btnBlock = blockDialog.findViewById(R.id.btnBlock);
        Button btnCancel = blockDialog.findViewById(R.id.btnCancel);

        if (text.equals(context.getString(R.string.block))) {
            tvTitle.setText(context.getString(R.string.block) + " " + user.getUserName() + "?");
            tvMessage.setText(context.getString(R.string.block_message));
        } else if (text.equals(context.getString(R.string.unblock))) {
            btnBlock.setText(context.getString(R.string.unblock));
            tvTitle.setText(context.getString(R.string.unblock) + " " + user.getUserName() + "?");
            tvMessage.setText(context.getString(R.string.unblock_message));
        } else if (text.equals("block_success")) {
            btnCancel.setVisibility(View.GONE);
            btnBlock.setText(context.getString(R.string.ef_ok));
            tvTitle.setText(context.getString(R.string.block) + " " + user.getUserName());
            tvMessage.setText(context.getString(R.string.block_success_message));
        } else if (text.equals("unblock_success")) {
            btnCancel.setVisibility(View.GONE);
            btnBlock.setText(context.getString(R.string.ef_ok));
            tvTitle.setText(user.getUserName() + " " + context.getString(R.string.unblocked));
            tvMessage.setText(context.getString(R.string.unblock_success_message));
        }

        // The request status is derived from the button's current label. "1" is sent only when it
        // reads the block string, "0" only when it reads unblock; any other label, such as OK on a
        // success notice, just closes the dialog.
        btnBlock.setOnClickListener(v -> {
            String status = "0";
            if (btnBlock.getText().toString().equals(context.getString(R.string.block))) {
                status = "1";
            } else if (btnBlock.getText().toString().equals(context.getString(R.string.unblock))) {
                status = "0";
            } else {
                blockDialog.cancel();
                return;
            }

            updateBlockStatus(status);
        });

        btnCancel.setOnClickListener(v -> blockDialog.cancel());

        blockDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        blockDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        blockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        blockDialog.show();
    }

    /**
     * Tapping the background layout closes the dialog, like Cancel. Direct message appears only
     * when isBabbler is true, and Block opens the block confirmation before closing this dialog.
     */
    private void showMoreOptionsDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_profile_more_option);

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnDirectMessage = dialog.findViewById(R.id.btnDirectMessage);
        Button btnBlock = dialog.findViewById(R.id.btnBlockBabble);
        RelativeLayout rlMain = dialog.findViewById(R.id.rlMain);

        btnCancel.setOnClickListener(v -> dialog.cancel());

        rlMain.setOnClickListener(v -> dialog.cancel());

        if (isBabbler) {
            btnDirectMessage.setVisibility(View.VISIBLE);
        } else {
            btnDirectMessage.setVisibility(View.GONE);
        }

        btnDirectMessage.setOnClickListener(v -> {
            dialog.cancel();
            openConversation();
        });

        btnBlock.setOnClickListener(v -> {
            showBlockDialog(context.getString(R.string.block));
            dialog.cancel();
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The avatar shows the user's picture, or the first letter of the full name when the picture
     * is empty; substring(0, 1) needs a non-empty name. The dialog stays open during the request
     * so its own loader, shown with tag 1, is visible, and unfollowUser closes it on success.
     */
    private void showUnfollowDialog() {
        unfollowDialog = new Dialog(context);
        unfollowDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unfollowBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_unfollow, null, false);
        unfollowDialog.setContentView(unfollowBinding.getRoot());

        if (user.getProfilePic() != null && !user.getProfilePic().equals("")) {
            unfollowBinding.titleText.setVisibility(View.GONE);
            unfollowBinding.avatarImage.setImageURI(user.getProfilePic());
        } else {
            unfollowBinding.titleText.setVisibility(View.VISIBLE);
            unfollowBinding.titleText.setText(user.getFullName().substring(0, 1));
        }

        // The unfollow string is set in the light font and " @name?" in the regular font. Example:
        // "Unfollow" (8 chars) and name "sam" give spans 0–8 and 8–14.
        String myString = " @" + user.getUserName() + "?";
        String fontStartPart = context.getResources().getString(R.string.unfollow);
        Spannable spanText = new SpannableString(fontStartPart + myString);
        int end = myString.length();
        int start = fontStartPart.length();

        Typeface lightFace = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.ttf");
        Typeface regularFace = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");

        spanText.setSpan(new CustomTypefaceSpan("", lightFace), 0, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(new CustomTypefaceSpan("", regularFace), start, start + end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        unfollowBinding.messageText.setText(spanText);

        unfollowBinding.footerLayout.setOnClickListener(v -> unfollowDialog.cancel());

        unfollowBinding.primaryButton.setOnClickListener(v -> unfollowDialog.cancel());

        unfollowBinding.secondaryButton.setOnClickListener(v -> unfollowUser());

        unfollowDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        unfollowDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        unfollowDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unfollowDialog.show();
    }

    /**
     * In the block-update path the screen posts the conversation id it found and pops back,
     * without opening a chat. Otherwise a conversation id found in the local store opens the chat
     * directly, and a missing one triggers a server lookup first.
     */
    private void openConversation() {
        if (isBlockUpdate) {
            conversationId = userRealmManager.findMatchingValue(loggedInUser.getUserId(), user.getUserId());
            EventBus.getDefault().post(new NamedCount("update_is_block", conversationId));
            fragmentManager.popBackStack();
        } else {
            conversationId = userRealmManager.findMatchingValue(loggedInUser.getUserId(), user.getUserId());

            if (conversationId != null) {
                openChatFragment();
            } else {
                loadConversation();
            }
        }
    }

    /**
     * Returns early when no user or user id is set. It sends the signed-in account's stored public
     * key when one exists, and shows the main-screen loader (tag 0) until either callback runs.
     */
    private void followUser() {
        if (user == null || user.getId() == null) {
            return;
        }
        Map<String, String> stringMap = new HashMap<>();
        String[] applicationLang = loggedInUser.getAppLanguage().split(",");
        stringMap.put("follower_id", String.valueOf(user.getUserId()));
        stringMap.put("language", applicationLang[0]);

        UserAccount localInfo = userRealmManager.getUserById(String.valueOf(loggedInUser.getUserId()));
        if (localInfo.getKey() != null && !localInfo.getKey().equals("")) {
            stringMap.put("public_key", localInfo.getKey());
        }

        showLoader(0);

        Call<ApiResponse2> call = ApiClient.getLoggingApiService().followUser(stringMap);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(0);
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(0);
                if (response.code() == 200) {
                    // On success the followed user is copied into a local account record. Its key
                    // is also saved separately when non-empty, and the record is stored so later
                    // chats find it.
                    List<UserAccount> array = new ArrayList<>();
                    UserAccount userAccount = new UserAccount();

                    if (user != null) {
                        userAccount.setAppLanguage(user.getAppLanguage());
                        userAccount.setBio(user.getBio());
                        userAccount.setChatLanguage(user.getChatLanguage());
                        userAccount.setCountryCode(user.getCountryCode());
                        userAccount.setDeviceToken(user.getDeviceToken());
                        userAccount.setEmail(user.getEmail());
                        userAccount.setDeviceType(user.getDeviceType());
                        userAccount.setFullName(user.getFullName());
                        userAccount.setKey(user.getPublicKey());
                        userAccount.setLastSeen(user.getLastSeen());
                        userAccount.setPhone(user.getPhone());
                        userAccount.setProfilePic(user.getProfilePic());
                        userAccount.setReadReceipt(user.getReadReceipt());
                        userAccount.setUserId(user.getUserId());
                        userAccount.setUserName(user.getUserName());
                        array.add(userAccount);
                    }

                    for (int i = 0; i < array.size(); i++) {
                        UserAccount account = array.get(i);
                        if (account.getKey() != null && !account.getKey().equals("")) {
                            userRealmManager.saveUserInfo(account.getUserId(), account.getKey());
                        }
                    }

                    userRealmManager.saveUsers(array);

                    // Only isPrivate equal to 0 goes straight to the dm state; a private account
                    // and a null value both show requested.
                    if (isPrivate != null && isPrivate == 0) {
                        showDmState();
                    } else {
                        showRequestedState();
                    }

                    MyApplication.activeCount = user.getUserId();
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }

            }
        });
    }

    /**
     * Asks the server for the one-to-one conversation with the viewed user, with limit 100 and
     * offset 0. The language is the first part only when the app language has exactly two
     * comma-separated parts: "en,fr" sends "en", while a single value falls back to
     * AppUtils.languageCode. User input is disabled until either callback re-enables it.
     */
    private void loadConversation() {
        String[] applicationLang = loggedInUser.getAppLanguage().split(",");
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("user_id", String.valueOf(loggedInUser.getUserId()));
        stringMap.put("friend_id", String.valueOf(user.getUserId()));
        stringMap.put("is_group", "0");
        stringMap.put("limit", "100");
        stringMap.put("offset", String.valueOf(0));
        stringMap.put("language", applicationLang.length == 2 ? applicationLang[0] : AppUtils.languageCode);

        showLoader(0);
        AppUtils.disableUserInteraction((Activity) context);

        // The signed-in token is placed in AppUtils.cachedValue before the call, and the token in
        // a successful reply replaces it both there and in the local store.
        AppUtils.cachedValue = loggedInUser.getAccessToken();
        Call<ConversationResponse> call = ApiClient.getLoggingApiService().getConversationDetail(stringMap);
        call.enqueue(new Callback<ConversationResponse>() {
            @Override
            public void onFailure(Call<ConversationResponse> call, Throwable t) {
                hideLoader(0);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<ConversationResponse> call, Response<ConversationResponse> response) {
                hideLoader(0);
                AppUtils.enableUserInteraction((Activity) context);
                if (response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    userRealmManager.updateConversationById(loggedInUser.getUserId(), response.body().getData().getAccessToken());
                    ConversationSummary object = response.body().getData().getConversationInfo();
                    conversationId = object.getConversationId();

                    openChatFragment();
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }

    /**
     * conversationId must be non-null, since putInt unboxes it. The chat fragment is added on top
     * rather than replacing anything, with a back-stack entry, into the container that matches
     * checkRootView; the dashboard container is the fallback.
     */
    private void openChatFragment() {
        Fragment nextFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("conversation_id", conversationId);
        bundle.putString("username", user.getFullName());
        bundle.putString("profile_pic", user.getProfilePic());
        bundle.putString("friend_id", user.getUserId().toString());
        bundle.putString("is_group", "0");
        bundle.putString("check", "friend_profile");
        bundle.putBoolean("ispush", false);
        bundle.putString("chat_language", user.getChatLanguage());
        bundle.putInt("last_seen", user.getLastSeen());
        bundle.putBoolean("fragment_profile_already_open", true);
        bundle.putString("check_root_view", checkRootView);
        nextFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (checkRootView.equals(context.getString(R.string.select_contact))) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
            transaction.add(R.id.rootViewSelectContact, nextFragment, "fragment_one_to_one");
        } else if (checkRootView.equals(context.getString(R.string.babblers))) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
            transaction.add(R.id.containerBabblersConnected, nextFragment, "fragment_one_to_one");
        } else if (checkRootView.equals(context.getString(R.string.grid_view))) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
            transaction.add(R.id.rel_gridview, nextFragment, "fragment_one_to_one");
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
            transaction.add(R.id.containerDashboard, nextFragment, "fragment_one_to_one");
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Copies AppUtils.sessionCounter into the bound text, the profile fragment's views and the
     * header card's views, so all four show the same percentage.
     */
    private void updateProgress() {
        completionText.set(AppUtils.sessionCounter + "%");
        profileFragment.progressText.setText(AppUtils.sessionCounter + "%");
        profileFragment.progressBar.setProgress(AppUtils.sessionCounter);
        // The "Complete your profile" card below the prompt shows the same completion.
        binding.headerBinding.progressText.setText(AppUtils.sessionCounter + "%");
        binding.headerBinding.progressBar.setProgress(AppUtils.sessionCounter);
    }

    /**
     * A private account viewed by a non-babbler shows the private-account placeholder. Any other
     * case hides the placeholder and restores the default no-posts text and icon.
     */
    private void updatePrivacyState() {
        if (isPrivate != null && isPrivate == 1 && !isBabbler) {
            noPostsVisibility.set(View.VISIBLE);
            noPostsText.set(context.getResources().getString(R.string.this_account_is_private));
            noPostsIcon.set(context.getResources().getDrawable(R.drawable.ic_this_account_private));
        } else {
            noPostsVisibility.set(View.GONE);
            noPostsText.set(context.getResources().getString(R.string.no_posts_yet));
            noPostsIcon.set(context.getResources().getDrawable(R.drawable.ic_no_posts_yet));
        }
    }

    /**
     * Grey outline with the requested label; the extra request control is hidden.
     */
    private void showRequestedState() {
        actionBackground.set(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
        requestVisibility.set(View.GONE);
        actionLabel.set(context.getResources().getString(R.string.requested));
        actionTextColor.set(context.getResources().getColor(R.color.colorBlackText));
    }

    /**
     * Uses the dialog's loader (tag 1). On success it reverts to the babble state and re-applies
     * privacy, and only then closes the dialog.
     */
    private void unfollowUser() {
        Map<String, String> stringMap = new HashMap<>();
        String[] applicationLang = loggedInUser.getAppLanguage().split(",");
        stringMap.put("follower_id", String.valueOf(user.getUserId()));
        stringMap.put("language", applicationLang[0]);

        showLoader(1);

        Call<ApiResponse2> call = ApiClient.getLoggingApiService().unfollowUser(stringMap);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(1);
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(1);

                if (response.code() == 200) {
                    showBabbleState();
                    // Must be cleared before updatePrivacyState, which reads it to decide whether
                    // a private account's posts are hidden again.
                    isBabbler = false;

                    try {
                        updatePrivacyState();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    unfollowDialog.cancel();
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }

    /**
     * Grey outline, black dm label, and the extra request control shown.
     */
    public void showDmState() {
        actionBackground.set(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
        requestVisibility.set(View.VISIBLE);
        actionLabel.set(context.getResources().getString(R.string.dm));
        actionTextColor.set(context.getResources().getColor(R.color.colorBlackText));
    }

    /**
     * Tag 1 hides the unfollow dialog's loader; any other tag hides the main screen's loader.
     */
    public void hideLoader(int tag) {
        if (tag == 1) {
            unfollowBinding.animationView.setVisibility(View.GONE);
        } else {
            binding.animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds 20 for each of five conditions, giving 0 to 100. For example, a complete bio block, a
     * verified email and an empty interests list give 40. The interests string is parsed as a JSON
     * list of Tag with Gson.
     */
    public void calculateCompletion(final MainScreenBinding binding) {
        this.binding = binding;

        completionScore = 0;

        // This 20 needs a non-empty bio and non-null phone, date of birth and gender together.
        if (loggedInUser.getBio() != null && !loggedInUser.getBio().equals("") && loggedInUser.getPhone() != null && loggedInUser.getDateOfBirth() != null && loggedInUser.getGender() != null) {
            completionScore = completionScore + 20;
        }

        if (loggedInUser.getEmailVerified() != null && loggedInUser.getEmailVerified() == 1) {
            completionScore = completionScore + 20;
        }

        if (loggedInUser.getPhoneVerified() != null && loggedInUser.getPhoneVerified() == 1) {
            completionScore = completionScore + 20;
        }

        if (loggedInUser.getInterests() != null) {
            Type listType = new TypeToken<List<Tag>>() {
            }.getType();
            List<Tag> tagList = new Gson().fromJson(loggedInUser.getInterests(), listType);

            if (tagList != null && tagList.size() != 0) {
                completionScore = completionScore + 20;
            }
        }

        if (loggedInUser.getQuestionsVerified() != null && loggedInUser.getQuestionsVerified() == 1) {
            completionScore = completionScore + 20;
        }

        // Once the account is rewarded (a non-zero value), the shared counter and the progress
        // views are left unchanged.
        if (loggedInUser.getRewarded() == null || loggedInUser.getRewarded() == 0) {
            AppUtils.sessionCounter = completionScore;
            updateProgress();
        }
    }

    /**
     * For a search origin the visit is recorded with a time in seconds. Stored entries are sorted
     * newest first, and when exactly 20 exist the one at index 19, the oldest, is deleted before
     * the new one is saved.
     */
    public void bindUser(MainScreenBinding binding, PojoLoginData user) {
        if (origin.equals("search_friend_profile")) {
            user.setTime(String.valueOf(System.currentTimeMillis() / 1000));
            List<PojoLoginData> loginData = userRealmManager.getLoginDataList();

            Collections.sort(loginData, (o1, o2) -> o2.getTime().compareTo(o1.getTime()));

            if (loginData.size() == 20) {
                userRealmManager.deleteRecordById(loginData.get(19).getUserId());
            }

            userRealmManager.saveLoginData2(user);
        }

        this.user = user;

        if (this.user != null) {
            String url = this.user.getProfilePic();
            // With no picture the initial-letter placeholder is shown and Picasso gets an empty
            // path. Any exception from building the request is printed and the placeholder stays.
            if (url == null || url.equals("")) {
                placeholderVisibility.set(View.VISIBLE);
                firstLetter.set(this.user.getFullName().substring(0, 1));
                url = "";
            } else {
                placeholderVisibility.set(View.GONE);
            }

            try {
                RequestCreator request = Picasso.with(context).load(url);
                request.transform(new CircleCropTransformation());
                request.into(binding.logoView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        fullName.set(this.user.getFullName());
        userName.set(this.user.getUserName());

        // An empty bio hides both bio views. Otherwise the decoded bio is shown, and text over 100
        // characters collapses to two lines; the tag is cleared first so the new bio becomes the
        // saved full text.
        if (this.user.getBio() == null || this.user.getBio().equals("")) {
            bioVisibility.set(View.GONE);
            bioEmptyVisibility.set(View.GONE);
        } else {
            bioVisibility.set(View.VISIBLE);
            bioEmptyVisibility.set(View.VISIBLE);
            binding.nameText.setText(AppUtils.decodeString(this.user.getBio()));
            if (binding.nameText.getText().length() > 100) {
                binding.nameText.setTag(null);
                applyExpandableText(binding.nameText, 2, context.getString(R.string.more_small), true, context);
            }
        }
    }

    /**
     * Requests the own account's profile or the given userId. isBlock hides the secondary progress
     * at once and keeps the babbler and connected counts out of the session. The token is put in
     * AppUtils.cachedValue before the call.
     */
    public void loadProfile(final MainScreenBinding binding, String userId, boolean isBlock) {
        this.binding = binding;

        Map<String, String> stringMap = new HashMap<>();
        String[] applicationLang = loggedInUser.getAppLanguage().split(",");
        stringMap.put("language", applicationLang[0]);
        if (origin.equals("my_profile")) {
            stringMap.put("user_id", String.valueOf(loggedInUser.getUserId()));
        } else {
            stringMap.put("user_id", String.valueOf(userId));

            if (isBlock) {
                binding.secondaryProgress.setVisibility(View.GONE);
            }
        }

        AppUtils.cachedValue = loggedInUser.getAccessToken();
        Call<ProfileResponse> call = ApiClient.getLoggingApiService().getProfile(stringMap);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, final Response<ProfileResponse> response) {
                if (response.code() == 200) {
                    // HTTP 200 with a body status other than 200 takes the logout branch at the
                    // end of this method.
                    if (response.body().getStatus() == 200) {
                        PojoGetProfileData object = response.body().getData();
                        PojoLoginData user = object.getUserInfo();

                        // The flags are compared as strings. A null flag throws inside this try,
                        // so the counts after it keep their earlier values.
                        try {
                            if (user.getIsSurveyAvailable().equals("1")) {
                                surveyVisibility.set(View.VISIBLE);
                            } else {
                                surveyVisibility.set(View.GONE);
                            }

                            if (user.getIs_verified().equals("0")) {
                                verifiedVisibility.set(View.GONE);
                            } else {
                                verifiedVisibility.set(View.VISIBLE);
                            }

                            // Counts are the list sizes, written as text; a null or empty list
                            // shows "-".
                            if (object.getBabblers() != null && object.getBabblers().size() > 0) {
                                if (!isBlock) {
                                    sessionManager.setBabblers(object.getBabblers().size() + "");
                                }
                                babblersCount.set(object.getBabblers().size() + "");
                            } else {
                                babblersCount.set("-");
                            }

                            if (object.getConnected() != null && object.getConnected().size() > 0) {
                                if (!isBlock) {
                                    sessionManager.setConnected(object.getConnected().size() + "");
                                }
                                connectedCount.set(object.getConnected().size() + "");
                            } else {
                                connectedCount.set("-");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // For the own profile, server values such as verification, coins,
                        // interests (saved as JSON), rewarded, receipts, subscription and config
                        // are written to the store. loggedInUser is then re-read so the completion
                        // below uses fresh data.
                        if (origin.equals("my_profile")) {
                            userRealmManager.updateConversationById(user.getId(), object.getAccessToken());
                            userRealmManager.updateVerificationStatus(user.getEmailVerified(), user.getPhoneVerified(), user.getCoinBalance(), user.getQuestionsVerified());

                            Gson gson = new Gson();
                            String jsonString = gson.toJson(object.getInterests());
                            userRealmManager.setFirstTag(jsonString);

                            if (user.getRewarded() != null) {
                                userRealmManager.updateFirstNumber(user.getRewarded());
                            }

                            userRealmManager.updateItemState(user.getReadReceipt());
                            userRealmManager.updateUserSubscription(user.getUserData());
                            userRealmManager.updateAppConfig(user.getConfig());

                            binding.headerBinding.emptyLayout.setVisibility(View.VISIBLE);
                            completionPercent = 0;
                            loggedInUser = userRealmManager.getCurrentUserData();

                            if (loggedInUser.getCoinBalance() != null) {
                                // The balance string must parse as a long before
                                // AppUtils.formatCount formats it.
                                String coins = AppUtils.formatCount(Long.parseLong(loggedInUser.getCoinBalance()));
                                coinBalance.set(coins);
                            }

                            // Same five 20-point rules as calculateCompletion, except that an
                            // empty interests string is also skipped before parsing.
                            if (loggedInUser.getBio() != null && !loggedInUser.getBio().equals("") && loggedInUser.getPhone() != null && loggedInUser.getDateOfBirth() != null && loggedInUser.getGender() != null) {
                                completionPercent = completionPercent + 20;
                            }

                            if (loggedInUser.getEmailVerified() != null && loggedInUser.getEmailVerified() == 1) {
                                completionPercent = completionPercent + 20;
                            }

                            if (loggedInUser.getPhoneVerified() != null && loggedInUser.getPhoneVerified() == 1) {
                                completionPercent = completionPercent + 20;
                            }

                            if (loggedInUser.getInterests() != null && !loggedInUser.getInterests().equals("")) {
                                Type listType = new TypeToken<List<Tag>>() {
                                }.getType();
                                List<Tag> tagList = new Gson().fromJson(loggedInUser.getInterests(), listType);

                                if (tagList != null && tagList.size() != 0) {
                                    completionPercent = completionPercent + 20;
                                }
                            }

                            if (loggedInUser.getQuestionsVerified() != null && loggedInUser.getQuestionsVerified() == 1) {
                                completionPercent = completionPercent + 20;
                            }

                            // At 100 the completion prompt card is hidden again; it was made
                            // visible above.
                            if (completionPercent == 100) {
                                binding.headerBinding.emptyLayout.setVisibility(View.GONE);
                            }

                            // Redraws only on change. For example, if calculateCompletion gave 40
                            // and the server now reports a verified phone, 60 replaces it and the
                            // progress views update, unless the account is rewarded.
                            if (completionScore != completionPercent) {
                                completionScore = completionPercent;

                                if (loggedInUser.getRewarded() == null || loggedInUser.getRewarded() == 0) {
                                    AppUtils.sessionCounter = completionPercent;
                                    updateProgress();
                                }
                            }
                        } else {
                            if (completionPercent == 100) {
                                binding.headerBinding.emptyLayout.setVisibility(View.GONE);
                            }

                            // For another user the server copy replaces user and is bound to the
                            // views. isPrivate is taken from it before the relationship checks
                            // that read it.
                            binding.secondaryProgress.setVisibility(View.GONE);
                            ProfileViewModel.this.user = user;
                            bindUser(binding, ProfileViewModel.this.user);
                            isPrivate = object.getUserInfo().getIsPrivate();

                            // A pending request from the signed-in user gives the requested state;
                            // finding them among the babblers below overrides it with dm.
                            if (object.getRequestSent() != null && object.getRequestSent().size() != 0) {
                                for (PojoLoginData entries : object.getRequestSent()) {
                                    if (entries.getUserId().equals(loggedInUser.getUserId())) {
                                        showRequestedState();

                                        break;
                                    }
                                }
                            }

                            if (object.getBabblers() != null && object.getBabblers().size() != 0) {
                                for (PojoLoginData entries : object.getBabblers()) {
                                    if (entries.getUserId().equals(loggedInUser.getUserId())) {
                                        isBabbler = true;
                                        showDmState();

                                        break;
                                    }
                                }
                            }

                            // A block flag of 1 overrides the follow state: the label becomes
                            // unblock and the block button is hidden. A babbler also gets the
                            // white-on-cyan styling.
                            if (isBabbler) {
                                if (ProfileViewModel.this.user.getBabbleIsBlock() != null && ProfileViewModel.this.user.getBabbleIsBlock() == 1) {
                                    blockButtonVisibility.set(View.GONE);
                                    actionLabel.set(context.getString(R.string.unblock));
                                    requestVisibility.set(View.GONE);
                                    actionTextColor.set(context.getResources().getColor(R.color.colorWhiteText));
                                    actionBackground.set(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
                                } else {
                                    blockButtonVisibility.set(View.VISIBLE);
                                    actionLabel.set(context.getString(R.string.dm));
                                    requestVisibility.set(View.VISIBLE);
                                    actionTextColor.set(context.getResources().getColor(R.color.colorBlackText));
                                    actionBackground.set(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                                }
                            } else {
                                if (ProfileViewModel.this.user.getBabbleIsBlock() != null && ProfileViewModel.this.user.getBabbleIsBlock() == 1) {
                                    blockButtonVisibility.set(View.GONE);
                                    actionLabel.set(context.getString(R.string.unblock));
                                } else {
                                    blockButtonVisibility.set(View.VISIBLE);
                                    actionLabel.set(context.getString(R.string.babble));
                                }
                            }

                            // Runs after isBabbler and isPrivate are final for this response.
                            try {
                                updatePrivacyState();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        // The socket is disconnected and nulled, the shared counter reset, the
                        // local tables cleared, and the session logged out.
                        DashboardActivity.socket.disconnect();
                        DashboardActivity.socket = null;
                        AppUtils.sessionCounter = 0;
                        userRealmManager.clearEntries();
                        userRealmManager.deleteFirstCachedItem();
                        userRealmManager.clearRecords();
                        userRealmManager.clearConversations();
                        userRealmManager.deleteAllMessages();
                        userRealmManager.deleteAllUserRecords();
                        userRealmManager.deleteAllEntries();
                        userRealmManager.deleteAllSecondaryRecords();

                        sessionManager.logoutUser();
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Only the friend origins hide the secondary progress on failure; the own profile
                // changes nothing.
                if (origin.equals("search_friend_profile") || origin.equals("friend_profile")) {
                    binding.secondaryProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Posts the same "update_is_block" event as openConversation's block path but does not pop the
     * back stack. Any exception, such as no viewed user, is printed.
     */
    public void refreshBlockState() {
        try {
            if (isBlockUpdate) {
                conversationId = userRealmManager.findMatchingValue(loggedInUser.getUserId(), user.getUserId());
                EventBus.getDefault().post(new NamedCount("update_is_block", conversationId));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tag 1 plays the looping "loader.json" animation in the unfollow dialog; any other tag plays
     * it on the main screen.
     */
    public void showLoader(int tag) {
        if (tag == 1) {
            unfollowBinding.animationView.setVisibility(View.VISIBLE);
            unfollowBinding.animationView.setAnimation("loader.json");
            unfollowBinding.animationView.setRepeatCount(LottieDrawable.INFINITE);
            unfollowBinding.animationView.playAnimation();
        } else {
            binding.animationView.setVisibility(View.VISIBLE);
            binding.animationView.setAnimation("loader.json");
            binding.animationView.setRepeatCount(LottieDrawable.INFINITE);
            binding.animationView.playAnimation();
        }
    }

    /**
     * Binds the signed-in account from the local store. The translation balance must be a non-null
     * numeric string, since it is parsed as a long.
     */
    public void bindLoggedInUser(final MainScreenBinding binding) {
        this.binding = binding;

        loggedInUser = userRealmManager.getCurrentUserData();

        String balance = AppUtils.formatCount(Long.parseLong(loggedInUser.getTranslationBalance()));
        translationBalance.set(balance);

        String url = loggedInUser.getProfilePic();
        if (url == null || url.equals("")) {
            placeholderVisibility.set(View.VISIBLE);
            firstLetter.set(loggedInUser.getFullName().substring(0, 1));
            // The logo view is cleared before the placeholder letter shows, so no earlier image
            // stays behind it.
            binding.logoView.setImageURI(Uri.parse(""));
            url = "";
        } else {
            placeholderVisibility.set(View.GONE);
        }

        try {
            RequestCreator request = Picasso.with(context).load(url);
            request.transform(new CircleCropTransformation());
            request.into(binding.logoView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        fullName.set(loggedInUser.getFullName());
        userName.set(loggedInUser.getUserName());

        if (loggedInUser.getBio() == null || loggedInUser.getBio().equals("")) {
            bioLabelVisibility.set(View.VISIBLE);
            bioVisibility.set(View.GONE);
        } else {
            bioLabelVisibility.set(View.GONE);
            bioVisibility.set(View.VISIBLE);
            binding.nameText.setText(AppUtils.decodeString(loggedInUser.getBio()));
            if (binding.nameText.getText().length() > 100) {
                binding.nameText.setTag(null);
                applyExpandableText(binding.nameText, 2, context.getString(R.string.more_small), true, context);
            }
        }

        // position is the full name's length plus one for the comma. The red span runs from
        // position + 35 to the string length minus 14; for example, name "Ann" gives position 4
        // and a span start of 39.
        int position = loggedInUser.getFullName().length() + 1;
        String myString = loggedInUser.getFullName() + "," + context.getResources().getString(R.string.lets_complete_your_profile_to_get) + " " + loggedInUser.getConfig().getRewardCoins() + " " + context.getResources().getString(R.string.coins_rewards);
        Spannable spanText = new SpannableString(myString);
        int end = myString.length();
        int starterPosition = position + 35;
        int endPosition = end - 14;

        spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRedText)), starterPosition, endPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.labelText.setText(spanText, TextView.BufferType.SPANNABLE);

        if (loggedInUser.getCoinBalance() != null) {
            String coins = AppUtils.formatCount(Long.parseLong(loggedInUser.getCoinBalance()));
            coinBalance.set(coins);
        }
    }

    /**
     * Cyan background, white babble label, and the extra request control hidden.
     */
    public void showBabbleState() {
        actionBackground.set(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
        requestVisibility.set(View.GONE);
        actionLabel.set(context.getResources().getString(R.string.babble));
        actionTextColor.set(context.getResources().getColor(R.color.colorWhiteText));
    }

    /**
     * Adds the bio editor to the dashboard container with the add_bio check, on the back stack.
     */
    public void onAddBioClick(View v) {
        Fragment nextFragment = new PhoneNumberFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("check", context.getResources().getString(R.string.add_bio));
        nextFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.containerDashboard, nextFragment, context.getResources().getString(R.string.group_description));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Branches on the text the button currently shows, which the state methods set through
     * actionLabel. Babble follows the user; dm caches the user locally and opens the conversation;
     * unblock asks for confirmation. Any other label, such as requested, does nothing.
     */
    public void onActionClick(View v) {
        if (binding.secondaryButton.getText().equals(context.getString(R.string.babble))) {
            followUser();
        } else if (binding.secondaryButton.getText().equals(context.getString(R.string.dm))) {
            List<UserAccount> array = new ArrayList<>();
            UserAccount userAccount = new UserAccount();
            if (user != null && user.getUserId() != null) {
                userAccount.setAppLanguage(user.getAppLanguage());
                userAccount.setBio(user.getBio());
                userAccount.setChatLanguage(user.getChatLanguage());
                userAccount.setCountryCode(user.getCountryCode());
                userAccount.setDeviceToken(user.getDeviceToken());
                userAccount.setEmail(user.getEmail());
                userAccount.setDeviceType(user.getDeviceType());
                userAccount.setFullName(user.getFullName());
                userAccount.setKey(user.getPublicKey());
                userAccount.setLastSeen(user.getLastSeen());
                userAccount.setPhone(user.getPhone());
                userAccount.setProfilePic(user.getProfilePic());
                userAccount.setReadReceipt(user.getReadReceipt());
                userAccount.setUserId(user.getUserId());
                userAccount.setUserName(user.getUserName());
                array.add(userAccount);
            }

            for (int i = 0; i < array.size(); i++) {
                UserAccount account = array.get(i);
                if (account.getKey() != null && !account.getKey().equals("")) {
                    userRealmManager.saveUserInfo(account.getUserId(), account.getKey());
                }
            }

            userRealmManager.saveUsers(array);

            openConversation();
        } else if (binding.secondaryButton.getText().equals(context.getString(R.string.unblock))) {
            showBlockDialog(context.getString(R.string.unblock));
        }
    }

    /**
     * The own profile always opens the list. For another user the list opens only when
     * babblerPrivacy is 0 and the account is public or the viewer is a babbler; otherwise nothing
     * happens.
     */
    public void onBabblersClick(View v) {
        DashboardActivity.forwardPending = true;
        Intent intent = new Intent(context, BabblersConnectedActivity.class);
        intent.putExtra("check", context.getResources().getString(R.string.babblers));
        if (origin.equals("my_profile")) {
            intent.putExtra("user_id", loggedInUser.getUserId().toString());
            intent.putExtra("title", loggedInUser.getUserName());
            intent.putExtra("babblers_count", babblersCount.get());
            intent.putExtra("connected_count", connectedCount.get());
            intent.putExtra("user_or_friend", true);
        } else {
            if (user.getBabblerPrivacy() == 0) {
                intent.putExtra("user_id", user.getUserId().toString());
                intent.putExtra("title", user.getUserName());
                intent.putExtra("babblers_count", babblersCount.get());
                intent.putExtra("connected_count", connectedCount.get());
                intent.putExtra("user_or_friend", false);

                if (user.getIsPrivate() == 0 || isBabbler) {
                    context.startActivity(intent);
                }
            }

            return;
        }
        context.startActivity(intent);
    }

    /**
     * Same gating as onBabblersClick, for the connected list.
     */
    public void onConnectedClick(View v) {
        DashboardActivity.forwardPending = true;
        Intent intent = new Intent(context, BabblersConnectedActivity.class);
        intent.putExtra("check", context.getResources().getString(R.string.connected));
        if (origin.equals("my_profile")) {
            intent.putExtra("user_id", loggedInUser.getUserId().toString());
            intent.putExtra("title", loggedInUser.getUserName());
            intent.putExtra("babblers_count", babblersCount.get());
            intent.putExtra("connected_count", connectedCount.get());
            intent.putExtra("user_or_friend", true);
        } else {
            if (user.getBabblerPrivacy() == 0) {
                intent.putExtra("user_id", user.getUserId().toString());
                intent.putExtra("title", user.getUserName());
                intent.putExtra("babblers_count", babblersCount.get());
                intent.putExtra("connected_count", connectedCount.get());
                intent.putExtra("user_or_friend", false);

                if (user.getIsPrivate() == 0 || isBabbler) {
                    context.startActivity(intent);
                }
            }

            return;
        }
        context.startActivity(intent);
    }

    /**
     * Adds the profile editor to the dashboard container with the profile check, on the back
     * stack.
     */
    public void onEditProfileClick(View v) {
        Fragment nextFragment = new EditProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", context.getResources().getString(R.string.profile));
        nextFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.containerDashboard, nextFragment, context.getResources().getString(R.string.edit_profile));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Adds the gifting screen to the dashboard container, on the back stack.
     */
    public void onGiftingClick(View v) {
        Fragment nextFragment = new GiftingCoinsFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.containerDashboard, nextFragment, context.getString(R.string.gifting_coins));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Only swaps the tab icons.
     */
    public void onPostsClick(View v) {
        postsIcon.set(context.getResources().getDrawable(R.drawable.ic_profile_show_posts_selected));
        savedIcon.set(context.getResources().getDrawable(R.drawable.ic_profile_saved_post_unselected));
    }

    /**
     * Shows the own or viewed picture full screen; an empty picture, or a null loggedInUser, does
     * nothing. On API 21 and above the picture URL is used as the shared-element transition name.
     */
    public void onAvatarClick(View v) {
        DashboardActivity.forwardPending = true;

        String media = "";
        if (loggedInUser != null) {
            media = origin.equals("my_profile") ? loggedInUser.getProfilePic() : user.getProfilePic();
        }

        if (!TextUtils.isEmpty(media)) {
            if (Build.VERSION.SDK_INT >= 21)
                ViewCompat.setTransitionName(binding.logoView, media);

            Intent intent = new Intent(context, ShowImageActivity.class);
            intent.putExtra("media", media);

            ActivityOptionsCompat optionsCompat = null;
            if (Build.VERSION.SDK_INT >= 21) {
                intent.putExtra("transitionName", ViewCompat.getTransitionName(binding.logoView));
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, binding.logoView, Objects.requireNonNull(ViewCompat.getTransitionName(binding.logoView)));
            }

            ((Activity) context).startActivity(intent, optionsCompat != null ? optionsCompat.toBundle() : null);
        }
    }

    /**
     * Adds the reward screen to the dashboard container with the profile check, on the back stack.
     */
    public void onRewardClick(View v) {
        Fragment nextFragment = new RewardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", context.getResources().getString(R.string.profile));
        nextFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.containerDashboard, nextFragment, context.getResources().getString(R.string.reward));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Only swaps the tab icons.
     */
    public void onSavedClick(View v) {
        postsIcon.set(context.getResources().getDrawable(R.drawable.ic_profile_show_posts_unselected));
        savedIcon.set(context.getResources().getDrawable(R.drawable.ic_profile_saved_post_selected));
    }

    /**
     * Decides by comparing the showing drawable's constant state with the gear and three-dot
     * resources. Gear opens Settings, three-dot opens the more-options dialog, and any other
     * drawable does nothing.
     */
    public void onSettingsClick(View v) {
        if (binding.settingsImage.getDrawable().getConstantState() == context.getResources().getDrawable(R.drawable.ic_profile_settings).getConstantState()) {
            DashboardActivity.forwardPending = true;
            Intent intent = new Intent(context, SettingsActivity.class);
            context.startActivity(intent);
        } else if (binding.settingsImage.getDrawable().getConstantState() == context.getResources().getDrawable(R.drawable.ic_three_dot).getConstantState()) {
            showMoreOptionsDialog();
        }
    }

    /**
     * Calls the dashboard's static callback with false.
     */
    public void onDrawerClick(View v) {
        DashboardActivity.dashboardCallback.toggleDrawer(false);
    }

    /**
     * Opens the unfollow confirmation; the request itself starts only from its secondary button.
     */
    public void onUnfollowClick(View v) {
        showUnfollowDialog();
    }
}
