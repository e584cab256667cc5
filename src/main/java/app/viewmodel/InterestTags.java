/*
 * Shows the user's interest tags in a RecyclerView, lets the user select or clear them one at a
 * time, and lets them create new ones through a dialog. loadTags fetches the full tag list into
 * the shared tags field and marks entries whose id appears in the user's stored interests. Each
 * row tap flips the row at once, then reports the new status through updateTagStatus. Once the
 * server answers, updateTagStatus adjusts selectedTags and writes it to RealmDataStore as JSON.
 * addTag appends a created tag to the same list. Taps index into tags by adapter position, so
 * loadTags must have filled it first.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiClient;
import app.ui.adapter.TagAdapter;
import app.ui.binding.LottieListBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Tag;
import com.weldatro.model.Tag2;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.utils.data.NamedCount;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InterestTags {

    private Context context;
    /**
     * Shared list behind the adapter: loadTags replaces it with the server list, addTag appends to
     * it, and click handlers index it by position.
     */
    public List<Tag2> tags = new ArrayList<>();
    private FragmentManager fragmentManager;
    private TagAdapter adapter;
    private RealmDataStore realm;
    private PojoLoginData loginData;
    private Dialog tagDialog;
    /**
     * Tags the user has chosen, seeded from the interests JSON and kept in step with confirmed
     * toggles; this list is what gets written back to storage.
     */
    private List<Tag> selectedTags = new ArrayList<>();
    /**
     * tagInput and charCount point at the views of the most recent dialog, because
     * showAddTagDialog reassigns them on every call.
     */
    private EditText tagInput;
    private TextView charCount;

    // text watcher to update count as the text changes
    private final TextWatcher charCountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence previousString, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence currentString, int start, int before, int count) {
            int currentLength = tagInput.getText().length();
            // Above 20 characters the counter is left as it was, and at 0 it is hidden. Otherwise
            // it shows what is left, e.g. 7 typed gives 20 - 7 = 13.
            if (currentLength > 20)
                return;
            charCount.setVisibility(currentLength == 0 ? View.GONE : View.VISIBLE);
            int remainingLength = 20 - currentLength;
            if (remainingLength >= 0)
                charCount.setText(String.valueOf(remainingLength));
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public InterestTags(FragmentActivity context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.realm = RealmDataStore.getInstance();
        this.loginData = realm.getCurrentUserData();

    }

    private void hideLoader(LottieAnimationView loaderView) {
        loaderView.setVisibility(View.GONE);
    }

    public InputFilter alphanumericFilter() {
        // Rejects a whole inserted chunk if any character in it is not a letter or digit:
        // returning "" drops the chunk, and null keeps it unchanged. Typing "a" passes, while
        // pasting "ab c" inserts nothing because of the space.
        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i)))
                    return "";
            }
            return null;
        };
    }

    private void showLoader(LottieAnimationView loaderView) {
        loaderView.setVisibility(View.VISIBLE);
        loaderView.setAnimation("loader.json");
        loaderView.setRepeatCount(Animation.INFINITE);
        loaderView.playAnimation();
    }

    public void setupTagList(LottieListBinding lottieListBinding, final TagAdapter adapter) {
        RecyclerView recyclerView = lottieListBinding.recyclerView;

        // The adapter parameter, not the field, receives the row refreshes made from this
        // listener.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this.context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The row is flipped and flagged for upload before the request, so the
                        // change shows at once; status 0 clears the tag and 1 selects it.
                        if (tags.get(position).isSelected()) {
                            tags.get(position).setSelected(false);
                            tags.get(position).setUpload(true);
                            adapter.notifyItemChanged(position);
                            updateTagStatus(tags.get(position).getTagId(), 0, position, adapter);
                        } else {
                            tags.get(position).setSelected(true);
                            tags.get(position).setUpload(true);
                            adapter.notifyItemChanged(position);
                            updateTagStatus(tags.get(position).getTagId(), 1, position, adapter);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }

    public void loadTags(TagAdapter adapter, LottieAnimationView loaderView) {
        // Interests are parsed only when present; otherwise selectedTags keeps its current list,
        // which starts empty.
        if (loginData.getInterests() != null) {
            Gson gson = new Gson();
            selectedTags = gson.fromJson(loginData.getInterests(), new TypeToken<List<Tag>>() {
            }.getType());
        }
        this.adapter = adapter;
        // Index 0 of the comma-separated app language is the code sent to the server, as in every
        // request in this class.
        String[] langList = loginData.getAppLanguage().split(",");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(loginData.getUserId()));
        map.put("language", langList[0]);
        showLoader(loaderView);

        // Each request in this class assigns the user's access token to AppUtils.cachedValue right
        // before it is enqueued.
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().fetchTags(map).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                hideLoader(loaderView);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                hideLoader(loaderView);
                // Tags are taken only when both the HTTP code and the body status are 200. Any
                // other body status shows the body's message in a snackbar, while other HTTP codes
                // and failures only hide the loader.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        tags = response.body().getData().getTags();
                        // mark the tags the user has already chosen as selected
                        if (selectedTags != null && selectedTags.size() != 0) {
                            for (int i = 0; i < selectedTags.size(); i++) {
                                for (int j = 0; j < tags.size(); j++) {
                                    if (selectedTags.get(i).getTagId().equals(tags.get(j).getTagId()))
                                        tags.get(j).setSelected(true);
                                }
                            }
                        }

                        adapter.setTags(tags);
                    } else
                        AppUtils.showSnackbarMessage((Activity) context, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Reports one toggle and, on an HTTP 200 response, makes local state match it without checking
     * the body status.
     */
    private void updateTagStatus(Integer tagId, int status, int position, final TagAdapter adapter) {
        String[] langList = loginData.getAppLanguage().split(",");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(loginData.getUserId()));
        map.put("language", langList[0]);
        map.put("tag_id", String.valueOf(tagId));
        map.put("status", String.valueOf(status));

        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().updateUserTag(map).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.code() == 200) {
                    // position is the index captured at click time, and it is used again here to
                    // index tags.
                    if (status == 1) {
                        tags.get(position).setSelected(true);
                        // A copy is added unless an entry with the same id is already present.
                        boolean kept = false;
                        for (int i = 0; i < selectedTags.size(); i++) {
                            if (selectedTags.get(i).getTagId().equals(tags.get(position).getTagId())) {
                                kept = true;
                                break;
                            }
                        }
                        if (!kept) {
                            Tag selectedTag = new Tag();
                            selectedTag.setTagId(tags.get(position).getTagId());
                            selectedTag.setTagValue(tags.get(position).getTagValue());
                            selectedTags.add(selectedTag);
                        }
                    } else {
                        tags.get(position).setSelected(false);
                        // Scans from the end and removes only the first match, so one entry per id
                        // is dropped.
                        for (int i = selectedTags.size() - 1; i >= 0; i--) {
                            if (selectedTags.get(i).getTagId().equals(tags.get(position).getTagId())) {
                                selectedTags.remove(i);
                                break;
                            }
                        }
                    }

                    // Clearing the upload flag and refreshing the row happen for both statuses. A
                    // failed call leaves the row as the click set it, upload flag included.
                    tags.get(position).setUpload(false);
                    adapter.notifyItemChanged(position);

                    Gson gson = new Gson();
                    // The whole selection is stored as JSON through setFirstTag after every
                    // confirmed toggle.
                    String string = gson.toJson(selectedTags);
                    realm.setFirstTag(string);
                }
            }
        });
    }

    private void addTag(String name, LottieAnimationView loaderView, Button doneBtn) {
        String[] langList = loginData.getAppLanguage().split(",");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(loginData.getUserId()));
        map.put("language", langList[0]);
        // The raw name is shown in the list, while the escaped form is what gets sent to the
        // server.
        map.put("tag_value", AppUtils.escapeText(name));

        // The done button stays hidden while the request runs, so it cannot be tapped again; it is
        // shown again on both failure and response.
        doneBtn.setVisibility(View.GONE);
        showLoader(loaderView);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().addUserTag(map).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                doneBtn.setVisibility(View.VISIBLE);
                hideLoader(loaderView);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                doneBtn.setVisibility(View.VISIBLE);
                hideLoader(loaderView);
                if (response.code() == 200 && response.body().getStatus() == 200) {
                    // The dialog is closed and the new tag is added to the end of the list only on
                    // HTTP 200 with a success status in the body; it is not marked as selected.
                    tagDialog.cancel();
                    Tag2 tag = new Tag2();
                    tag.setTagId(response.body().getData().getTagId());
                    tag.setTagValue(name);
                    tags.add(tag);
                    adapter.setTags(tags);
                }
            }
        });
    }

    private void showAddTagDialog() {
        // A new dialog is built on each call, replacing tagDialog, tagInput and charCount, which
        // the watcher and addTag then use.
        tagDialog = new Dialog(context);

        tagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tagDialog.setContentView(R.layout.dialog_add_new_tags);
        ImageButton crossBtn = tagDialog.findViewById(R.id.btnCross);
        Button doneBtn = tagDialog.findViewById(R.id.btnDone);
        tagInput = tagDialog.findViewById(R.id.etTagname);
        RelativeLayout relativeLayout = tagDialog.findViewById(R.id.rlOuterView);
        LottieAnimationView loaderView = tagDialog.findViewById(R.id.loaderView);
        TextInputLayout inputLayout = tagDialog.findViewById(R.id.tilTagname);
        charCount = tagDialog.findViewById(R.id.textViewTagCharCount);
        tagInput.requestFocus();
        // The alphanumeric filter runs first, then a 20-character cap, matching the limit the
        // counter counts down from.
        tagInput.setFilters(new InputFilter[]{alphanumericFilter(), new InputFilter.LengthFilter(20)});
        tagInput.addTextChangedListener(charCountWatcher);

        crossBtn.setOnClickListener(view -> {
            AppUtils.hideKeyboardFromView(context, tagInput);
            tagDialog.cancel();
        });

        // Tapping the outer layout closes the dialog just as the cross button does, hiding the
        // keyboard first.
        relativeLayout.setOnClickListener(view -> {
            AppUtils.hideKeyboardFromView(context, tagInput);
            tagDialog.cancel();
        });

        doneBtn.setOnClickListener(view -> {
            // Empty input is ignored, so no request is made for a blank tag.
            if (!TextUtils.isEmpty(tagInput.getText().toString())) {
                addTag(tagInput.getText().toString(), loaderView, doneBtn);
            }
        });

        tagDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        tagDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tagDialog.show();
    }

    public void onAddTagClick(View view) {
        showAddTagDialog();
        // The keyboard is requested after the dialog is shown and its field has taken focus.
        AppUtils.showKeyboard(Objects.requireNonNull(context));
    }

    public void onSaveProfileClick(View view) {
        // The update_profile event is posted before this screen is popped off the back stack.
        EventBus.getDefault().post(new NamedCount("update_profile", 0));
        fragmentManager.popBackStack();
    }
}
