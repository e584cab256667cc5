/*
 * Runs a live user search for a bound EditText. Each non-empty edit outside the first launch sends
 * the lowercased text to the search endpoint and posts the results on the EventBus as a
 * SearchResultsEvent, plus a StringHolder. Clearing empties the field and posts the store's login
 * data list instead. The watcher, the search callbacks and clearSearch all share the field passed
 * to bindSearchField, so it must be bound first. The latest request is kept so that a newer query
 * longer than one character cancels it.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

import app.common.ApiClient;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.ProfileResponse;
import com.weldatro.utils.data.StringHolder;
import com.weldatro.utils.data.SearchResultsEvent;
import com.weldatro.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchViewModel {

    public ObservableInt clearVisibility;

    /**
     * The last list posted; replaced by each response, or by the stored list on clear.
     */
    private List<PojoLoginData> results = new ArrayList<>();

    private com.weldatro.Realm.RealmDataStore store;

    PojoLoginData user;

    private Context context;

    private EditText searchField;

    /**
     * The most recent search request, kept so the next search can cancel it.
     */
    private Call<ProfileResponse> searchCall;

    public SearchViewModel(FragmentActivity context) {
        this.context = context;
        store = RealmDataStore.getInstance();
        user = store.getCurrentUserData();
        clearVisibility = new ObservableInt(View.GONE);
    }

    private void clearSearch() {
        clearVisibility.set(View.GONE);
        // setText also fires the text watcher with an empty string, which posts an empty
        // StringHolder before the stored list is posted below.
        searchField.setText("");

        if (searchField.getText().toString().equals("")) {
            results = new ArrayList<>();
            results = store.getLoginDataList();
            EventBus.getDefault().post(new StringHolder(""));
            EventBus.getDefault().post(new SearchResultsEvent(results, searchField, false, false));
        }
    }

    private void runSearch(String searchText) {

        String langPref = user.getAppLanguage();
        String[] lang_code = langPref.split(",");

        Map<String, String> data = new HashMap<>();
        data.put("search_text",
                searchText);
        data.put("language", lang_code[0]);
        AppUtils.cachedValue = user.getAccessToken();

        // A one-character query does not cancel the earlier call. E.g. "ab" cancels the request
        // for "a", but a lone "a" lets a previous request finish.
        if (searchText.length() > 1) {
            if (searchCall != null)
                searchCall.cancel();
        }

        searchCall = ApiClient.getLoggingApiService().searchUsers(data);

        searchCall.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, final Response<ProfileResponse> response) {
                if (response.code() == 200) {

                    results = new ArrayList<>();
                    // An empty result list posts with the second flag false. A non-200 response
                    // runs the error handler and then posts an empty list the same way.
                    if (response.body().getData().getBabblers().size() != 0) {
                        results = response.body().getData().getBabblers();
                        EventBus.getDefault().post(new SearchResultsEvent(results, searchField, true, true));
                    } else
                        EventBus.getDefault().post(new SearchResultsEvent(results, searchField, true, false));
                    EventBus.getDefault().post(new StringHolder(""));
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                    results = new ArrayList<>();
                    EventBus.getDefault().post(new SearchResultsEvent(results, searchField, true, false));
                }
            }

            // Retrofit reports cancelled calls here too, so a superseded search is dropped without
            // posting anything.
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {

            }
        });
    }

    public void onClearClick(View v) {
        clearSearch();
    }

    public void bindSearchField(final EditText searchField) {
        this.searchField = searchField;
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // The clear button appears only when characters are added (before < count, e.g.
                // typing one letter gives 0 < 1). Deletions leave it as is; only clearSearch hides
                // it.
                if (searchField.getText().toString().length() != 0
                        && !charSequence.toString().equals("")
                        && before < count) {
                    clearVisibility.set(View.VISIBLE);
                }

                // Every qualifying edit starts its own request. During the first launch, or for
                // empty text, only the trimmed text is posted.
                if (!charSequence.toString().isEmpty() && !MyApplication.isFirstLaunch) {
                    EventBus.getDefault().post(new StringHolder(charSequence.toString()));
                    runSearch(charSequence.toString().toLowerCase());
                } else {
                    EventBus.getDefault().post(new StringHolder(charSequence.toString().trim()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
