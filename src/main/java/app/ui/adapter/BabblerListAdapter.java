/*
 * Lists participants in a RecyclerView and drives three server actions from each row: following a
 * user from the row button, gifting coins through a two-step dialog, and unblocking a blocked user
 * through a confirmation dialog. Each action builds a form map holding the first entry of the
 * comma-separated app language and enqueues a Retrofit call. A response counts as success only
 * when both the HTTP code and the body status are 200, and success then updates the row, local
 * Realm data or the hosting fragments through their static methods. setItems keeps a full copy in
 * allItems, which filterItems narrows into displayedItems, the list the view binds. The open
 * dialogs and the gift amounts live in fields so that the asynchronous callbacks and the second
 * submit click can reach them.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.GiftingCoinsFragment;
import app.chat.ui.ProfileFragment;
import app.common.ApiClient;
import app.ui.binding.AddParticipantBinding;
import app.ui.binding.InputFormBinding;
import app.ui.binding.TwoButtonPanelBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.Participant;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BabblerListAdapter extends RecyclerView.Adapter<BabblerListAdapter.BabblerViewHolder> {

    /**
     * Backs every bind and getItemCount; after setItems it is the caller's own list, so
     * filterItems changes that list in place.
     */
    private List<Participant> displayedItems = new ArrayList<>();
    /**
     * Unfiltered copy used only as the source for filterItems.
     */
    private List<Participant> allItems = new ArrayList<>();
    /**
     * Used for the status line: italic for blocked rows, regular for all others.
     */
    private Typeface italicFont;
    private Typeface regularFont;
    private Context context;
    private RealmDataStore realmManager;
    /**
     * Current user's data, read once at construction; sendCoins writes the new balance back into
     * it, so later gift dialogs show the reduced balance.
     */
    private PojoLoginData loginData;
    /**
     * Kept in a field so the submit click inside the dialog and the sendCoins callback close the
     * dialog that is currently shown.
     */
    private Dialog giftDialog;
    /**
     * Set by showUnblockDialog and closed by unblockUser's success callback, so an unblock request
     * is expected to come from that dialog.
     */
    private Dialog unblockDialog;
    /**
     * The three amounts are computed by the first submit click and read by the second, which
     * passes them to sendCoins.
     */
    private int chargeAmount = 0;
    private int netGiftAmount = 0;
    private int coinsToGift = 0;

    public class BabblerViewHolder extends RecyclerView.ViewHolder {

        private AddParticipantBinding binding;

        public BabblerViewHolder(AddParticipantBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public BabblerListAdapter(FragmentActivity context, List<Participant> participants) {
        this.context = context;
        // The given list is shown directly, but allItems stays empty, so filterItems has nothing
        // to match until setItems runs.
        this.displayedItems = participants;
        this.realmManager = RealmDataStore.getInstance();
        this.loginData = realmManager.getCurrentUserData();
        this.italicFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/Montserrat-Italic.ttf");
        this.regularFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/Montserrat-Regular.ttf");
    }

    /**
     * Builds the gift dialog. It first shows the sender's balance, name and avatar, the
     * minimum-gift note, and the receiver's name and avatar. The submit button works in two
     * stages: the first click validates the amount and switches the dialog to a confirmation
     * summary, and the second click sends the coins.
     */
    private void showGiftDialog(Participant user) {
        giftDialog = new Dialog(this.context);
        giftDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        InputFormBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_gifting_coins, null, false);
        giftDialog.setContentView(binding.getRoot());
        giftDialog.setCanceledOnTouchOutside(true);
        binding.tvLabel.setText(String.valueOf(loginData.getUserData().getCoinBalance()));
        String message = String.format(this.context.getString(R.string.the_minimum_coins_you_are_allowed_to_gift_a_babbler), loginData.getConfig().getMinimumCoinsToGift());
        binding.tvMinCoins.setText(message);
        binding.btnBack.setOnClickListener(v -> {
            giftDialog.cancel();
        });
        binding.tvHint.setText(loginData.getFullName());

        // With no profile picture, the first character of the name stands in for the avatar.
        if (loginData.getProfilePic() != null && !loginData.getProfilePic().equals("")) {
            binding.tvAction.setVisibility(View.GONE);
            binding.imgCover.setImageURI(loginData.getProfilePic());
        } else {
            binding.tvAction.setVisibility(View.VISIBLE);
            binding.tvAction.setText(loginData.getFullName().substring(0, 1));
        }

        binding.tvValue.setText(user.getName());
        if (user.getProfilePic() != null && !user.getProfilePic().equals("")) {
            binding.tvStatus.setVisibility(View.GONE);
            binding.imgProfile.setImageURI(user.getProfilePic());
        } else {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText(user.getName().substring(0,1));
        }
        // Six characters cap a typed number at 999999, well within int range.
        binding.etSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The gradient background acts as the enabled state that the submit click tests;
                // an empty field restores the gray one.
                if (!s.toString().equals("")) {
                    binding.btnSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_button_gradiant));
                } else {
                    binding.btnSubmit.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_next_button));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnSubmit.setOnClickListener(v -> {
            // Clicks are ignored unless the background is the gradient drawable. The drawables are
            // compared by constant state because each getDrawable call returns a new Drawable
            // object.
            if (binding.btnSubmit.getBackground().getConstantState() == context.getResources().getDrawable(R.drawable.bg_button_gradiant).getConstantState()) {
                String maxCoinsMessage = String.format(this.context.getString(R.string.the_maximum_coins_you_are_allowed_to_gift_a_babbler), loginData.getConfig().getMaxCoinsToGift());
                // While the button still shows the first-stage label, this click validates; once
                // the summary is shown the label becomes confirm and the else branch sends.
                if (binding.btnSubmit.getText().toString().equals(this.context.getString(R.string.go_ahead_reset))) {
                    if (!TextUtils.isEmpty(binding.etSearch.getText().toString())) {
                        coinsToGift = Integer.parseInt(binding.etSearch.getText().toString());
                    }
                    // Checks run in order: below the configured minimum, above the configured
                    // maximum, then against the current coin balance. Each failure shows a
                    // snackbar and leaves the dialog in its first stage.
                    if (coinsToGift < loginData.getConfig().getMinimumCoinsToGift()) {
                        AppUtils.showSnackbar(binding.getRoot(), (Activity) this.context, message);
                    } else if (coinsToGift > loginData.getConfig().getMaxCoinsToGift()) {
                        AppUtils.showSnackbar(binding.getRoot(), (Activity) this.context, maxCoinsMessage);
                    } else {
                        if (coinsToGift <= loginData.getUserData().getCoinBalance()) {
                            // The charge is a percentage of the gifted coins, the receiver gets the rest
                            chargeAmount = (int) Math.floor(coinsToGift * loginData.getConfig().getWeldatroShare() / 100);
                            // Example: 250 coins with a share of 10 gives a charge of 25 and a net
                            // gift of 225; flooring drops any fractional charge, so the receiver
                            // gets the remainder.
                            netGiftAmount = coinsToGift - chargeAmount;
                            // Hides the input stage and shows the three summary lines in the same
                            // dialog instead of opening a new one.
                            binding.tvExtra.setVisibility(View.INVISIBLE);
                            binding.tvTitle.setVisibility(View.INVISIBLE);
                            binding.tvLabel.setVisibility(View.INVISIBLE);
                            binding.imgIcon.setVisibility(View.GONE);
                            binding.rlHeader.setVisibility(View.GONE);
                            binding.tilInput.setVisibility(View.INVISIBLE);
                            binding.viewDivider.setVisibility(View.GONE);
                            binding.tvMinCoins.setVisibility(View.GONE);
                            binding.tvNote.setVisibility(View.VISIBLE);
                            binding.tvError.setVisibility(View.VISIBLE);
                            binding.tvSubtitle.setVisibility(View.VISIBLE);
                            // The header now shows the receiver instead of the sender.
                            binding.tvHint.setText(user.getName());

                            if (user.getProfilePic() != null && !user.getProfilePic().equals("")) {
                                binding.tvAction.setVisibility(View.GONE);
                                binding.imgCover.setImageURI(user.getProfilePic());
                            } else {
                                binding.tvAction.setVisibility(View.VISIBLE);
                                binding.tvAction.setText(user.getName().substring(0, 1));
                                // Clears the sender picture that was loaded into the same view
                                // earlier.
                                binding.imgCover.setImageURI("");
                            }

                            String part1 = String.format(this.context.getString(R.string.sending_coins), coinsToGift);
                            String part2 = String.format(this.context.getString(R.string.you_are_about_to_send_coins), netGiftAmount, user.getName());
                            String part3 = String.format(this.context.getString(R.string.you_will_be_charged_coins_for_this_transaction), chargeAmount);
                            binding.tvNote.setText(part1);
                            binding.tvError.setText(part2);
                            binding.tvSubtitle.setText(part3);
                            binding.btnSubmit.setText(this.context.getString(R.string.label_confirm));
                        } else {
                            AppUtils.showSnackbar(binding.getRoot(), (Activity) this.context, this.context.getString(R.string.you_have_no_sufficient_coin_balance));
                        }
                    }
                } else {
                    // Confirm stage: sends the amounts fixed by the validating click.
                    sendCoins(String.valueOf(user.getUserId()), user.getName(), binding, coinsToGift, chargeAmount, netGiftAmount, giftDialog);
                }
            }
        });

        // Window settings come after setContentView and before show: full width, content height
        // and a transparent background.
        giftDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        giftDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        giftDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        giftDialog.show();
    }

    /**
     * Follows the participant and updates the tapped button from the result. The hosting
     * fragment's loader is turned on before the request and turned off on both response and
     * failure.
     */
    private void sendFollowRequest(Participant participant, Button btnBabble) {
        Map<String, String> map = new HashMap<>();
        // Only the first comma-separated language code is sent.
        String[] language = loginData.getAppLanguage().split(",");
        map.put("follower_id", String.valueOf(participant.getUserId()));
        map.put("language", language[0]);
        UserAccount userAccount = realmManager.getUserById(String.valueOf(loginData.getUserId()));
        // The stored public key is sent only when the local account has a non-empty one.
        if (userAccount.getKey() != null && !userAccount.getKey().equals("")) {
            map.put("public_key", userAccount.getKey());
        }

        GiftingCoinsFragment.handleAction("enable_loader", 0);
        ApiClient.getLoggingApiService().followUser(map).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                GiftingCoinsFragment.handleAction("disable_loader", 0);
                // A 200 response whose body status is not 200 shows the server message; any other
                // HTTP code goes to the shared error handler.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        btnBabble.setTextColor(context.getResources().getColor(R.color.colorHintText));
                        btnBabble.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                        // A privacy value of 0 hides the button and records status 2; any other or
                        // null value shows Requested and records status 3. These are the same
                        // states onBindViewHolder draws for those codes, so a rebind keeps the row
                        // as it is.
                        if (participant.getPrivacy() != null && participant.getPrivacy() == 0) {
                            btnBabble.setVisibility(View.GONE);
                            participant.setFollowStatus(2);
                        } else {
                            btnBabble.setText(context.getString(R.string.requested));
                            participant.setFollowStatus(3);
                        }
                    } else {
                        AppUtils.showSnackbarMessage((Activity) context, response.body().getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                GiftingCoinsFragment.handleAction("disable_loader", 0);
            }
        });
    }

    /**
     * Sends a block request with status 0 for the given user. On success it closes the unblock
     * dialog and passes the row position to the hosting fragment's unblock_user action. A network
     * failure does nothing, so the dialog stays open.
     */
    private void unblockUser(Integer userId, int position) {
        String[] language = loginData.getAppLanguage().split(",");
        Map<String, String> map = new HashMap<>();
        map.put("block_user_id", String.valueOf(userId));
        map.put("status", "0");
        map.put("language", language[0]);

        ApiClient.getLoggingApiService().blockUser(map).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        unblockDialog.cancel();
                        GiftingCoinsFragment.handleAction("unblock_user", position);
                    } else {
                        AppUtils.showSnackbarMessage((Activity) context, response.body().getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

            }
        });
    }

    /**
     * Reuses the clear-chat layout as a one-button notice: the positive button is hidden and the
     * negative one becomes OK, and touches outside do not close it.
     */
    private void showGiftSentDialog(String userName, int coinAmount) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        String title = context.getString(R.string.success);
        String message = String.format(context.getString(R.string.gift_sent_sccuessfully_to_babbler), coinAmount, userName);
        binding.titleText.setText(title);
        binding.messageText.setText(message);

        binding.positiveButton.setVisibility(View.GONE);
        binding.negativeButton.setText(context.getString(R.string.ef_ok));

        binding.negativeButton.setOnClickListener(v -> {
            dialog.cancel();
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The server gets the total, the receiver's net share (coin_amount) and the charge
     * (weldatro_share); coinforvendor is the net amount.
     */
    private void sendCoins(String toUserId, String userName, InputFormBinding binding, int coinspent, int coinforbabble, int coinforvendor, Dialog giftDialog) {
        // Sends the gift with the total, the net share and the charge, and shows the dialog's
        // loader until either callback hides it.
        String[] language = loginData.getAppLanguage().split(",");
        Map<String, String> map = new HashMap<>();
        map.put("gift_to_user_id", toUserId);
        map.put("total_coin_amount", String.valueOf(coinspent));
        map.put("coin_amount", String.valueOf(coinforvendor));
        map.put("weldatro_share", String.valueOf(coinforbabble));
        map.put("language", language[0]);
        AppUtils.cachedValue = loginData.getAccessToken();
        binding.loaderView.setVisibility(View.VISIBLE);
        ApiClient.getLoggingApiService().giftCoins(map).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                binding.loaderView.setVisibility(View.GONE);
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        giftDialog.cancel();
                        // On success the dialog closes first; then the access token returned in
                        // the response is passed, with the user id, to updateConversationById.
                        realmManager.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                        // The new balance subtracts the full total, charge included: a balance of
                        // 1000 less a 250-coin gift gives 750, whatever the net share was. The
                        // same value is then written to Realm, the in-memory login data,
                        // GiftingCoinsFragment's coin counter and the profile listener, so all of
                        // them agree.
                        int amount = Integer.parseInt(loginData.getCoinBalance()) - coinspent;
                        realmManager.updateProfile(loginData.getTranslationBalance(), String.valueOf(amount));
                        loginData.getUserData().setCoinBalance(amount);
                        GiftingCoinsFragment.updateCoinCount(amount);
                        ProfileFragment.profileListener.onIndexSelected(amount);
                        // The success notice names the net share the receiver gets, not the total
                        // spent.
                        showGiftSentDialog(userName, coinforvendor);
                    } else {
                        AppUtils.showSnackbar(binding.getRoot(), (Activity) context, response.body().getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                binding.loaderView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBindViewHolder(BabblerViewHolder holder, int position) {
        // Each branch below sets the views it touches in both cases, because holders are recycled
        // and would otherwise keep the previous row's state.
        Participant participant = displayedItems.get(position);
        holder.binding.nameText.setText(participant.getName());

        if (participant.getProfilePic() != null) {
            holder.binding.phoneText.setVisibility(View.GONE);
            holder.binding.avatarImage.setImageURI(participant.getProfilePic());
        } else {
            holder.binding.phoneText.setVisibility(View.VISIBLE);
            holder.binding.phoneText.setText(participant.getName().substring(0, 1));
            holder.binding.avatarImage.setImageURI("");
        }

        // Block status 1 dims the row and shows the tap-to-unblock hint in italics. Any other
        // value shows the user's status in the regular face, decoding the encoded form when one is
        // present.
        if (participant.getBlockStatus() != null && participant.getBlockStatus() == 1) {
            holder.binding.secondLayout.setAlpha(0.5f);
            holder.binding.statusText.setTypeface(italicFont);
            holder.binding.statusText.setText(context.getString(R.string.blocked_tab_to_unblock));
        } else {
            holder.binding.secondLayout.setAlpha(1.0f);
            holder.binding.statusText.setTypeface(regularFont);
            if (participant.getEncodedStatus() != null) {
                holder.binding.statusText.setText(AppUtils.decodeString(participant.getEncodedStatus()));
            } else {
                holder.binding.statusText.setText(participant.getStatus());
            }
        }

        // The selection check mark is never shown in this list.
        holder.binding.checkImage.setVisibility(View.GONE);

        // Follow status null or 1 shows the Babble button, 2 hides it, and 3 shows a gray
        // Requested button; sendFollowRequest moves a row from the first state to one of the other
        // two.
        if (participant.getFollowStatus() == null || participant.getFollowStatus() == 1) {
            holder.binding.actionButton.setVisibility(View.VISIBLE);
            holder.binding.actionButton.setText(context.getString(R.string.babble));
            holder.binding.actionButton.setTextColor(context.getResources().getColor(R.color.colorWhiteText));
            holder.binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
        }
        else if (participant.getFollowStatus() != null && participant.getFollowStatus() == 2) {
            holder.binding.actionButton.setVisibility(View.GONE);
        }
        else if (participant.getFollowStatus() != null && participant.getFollowStatus() == 3) {
            holder.binding.actionButton.setVisibility(View.VISIBLE);
            holder.binding.actionButton.setText(context.getString(R.string.requested));
            holder.binding.actionButton.setTextColor(context.getResources().getColor(R.color.colorHintText));
            holder.binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
        }

        // The row position is captured at bind time and handed to the unblock flow.
        holder.binding.secondLayout.setOnClickListener(v -> {
            // A null block status is treated as not blocked, matching the binding above.
            if (participant.getBlockStatus() == null || participant.getBlockStatus() == 0) {
                showGiftDialog(participant);
            } else {
                showUnblockDialog(participant.getUserId(), participant.getName(), position);
            }
        });

        holder.binding.actionButton.setOnClickListener(v -> {
            // Only a button still labelled Babble sends a request, so taps on Requested do
            // nothing.
            if (holder.binding.actionButton.getText().equals(context.getString(R.string.babble))) {
                sendFollowRequest(participant, holder.binding.actionButton);
            }
        });
    }

    /** Show the unblock action dialog */
    public void showUnblockDialog(Integer connectionId, String userName, int position) {
        // Replaces the unblockDialog field with a new dialog, which unblockUser closes on success;
        // the dialog fills the whole window.
        unblockDialog = new Dialog(context);
        unblockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unblockDialog.setContentView(R.layout.dialog_unblock);

        Button btnCancel = (Button) unblockDialog.findViewById(R.id.btnCancel);
        TextView tvTitle = (TextView) unblockDialog.findViewById(R.id.tvTitle);
        TextView tvUnblock = (TextView) unblockDialog.findViewById(R.id.tvUnblock);
        // The title joins the two strings around the user name with single spaces.
        tvTitle.setText(context.getString(R.string.unblock) + " " + userName + " " + context.getString(R.string.to_send_a_message));

        btnCancel.setOnClickListener(v -> {
            unblockDialog.cancel();
        });

        // Tapping unblock only sends the request; the dialog stays open until the server confirms.
        tvUnblock.setOnClickListener(v -> {
            unblockUser(connectionId, position);
        });

        unblockDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        unblockDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        unblockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        unblockDialog.show();
    }

    /**
     * Matches case-insensitive substrings of the name, lowering both sides with the default
     * locale; for example, "an" keeps "Anna" and "Ryan". An empty query restores every item, and
     * the whole list is redrawn afterwards.
     */
    public void filterItems(String string) {
        string = string.toLowerCase(Locale.getDefault());
        displayedItems.clear();

        if (string.length() == 0) {
            displayedItems.addAll(allItems);
        } else {
            for (Participant item: allItems) {
                if (item.getName().toLowerCase(Locale.getDefault()).contains(string)) {
                    displayedItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<Participant> users) {
        // displayedItems becomes the caller's list while allItems takes its own copy, so later
        // filtering cannot lose entries from the full set.
        this.displayedItems = users;
        this.allItems = new ArrayList<>();
        allItems.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public BabblerListAdapter.BabblerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row gets a fresh AddParticipantBinding, which onBindViewHolder fills.
        return new BabblerListAdapter.BabblerViewHolder(AddParticipantBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
