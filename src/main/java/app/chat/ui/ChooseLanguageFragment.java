/*
 * Shows a searchable list of languages, marks the chosen one and hands the choice on when the view
 * model calls back. setupViews creates a LanguageChangeViewModel with this fragment as its
 * listener and asks it to load languages; the result arrives in showLanguages, which caches the
 * list as JSON in SessionManager and adds three leading rows through populateLanguages. Typing
 * filters through the adapter, and clearing the field rebuilds the full list from that cached
 * JSON. Row taps update selectedLanguage and languageCode, which the listener callbacks onDismiss
 * and onRetry then store, post or pass to the view model.
 */
package app.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.SearchRequestAdapter;
import app.ui.binding.ChatBinding;
import app.viewmodel.LanguageChangeViewModel;

import com.weldatro.R;
import com.weldatro.model.LanguageItem;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ClearDrawableTouchListener;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.data.StringPair;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ChooseLanguageFragment extends Fragment implements LanguageChangeViewModel.LanguageChangeListener, TextWatcher {
    private ChatBinding binding;
    /**
     * Starts empty and is replaced by the "language" argument; populateLanguages selects the row
     * whose name equals it.
     */
    private String selectedLanguage = "";
    /**
     * Stays null until populateLanguages finds a matching name or the user taps a row.
     */
    private String languageCode;
    private SessionManager sessionManager;
    /**
     * The adapter starts with this same list object; showLanguages and afterTextChanged later
     * replace it with a new list and hand that list to the adapter.
     */
    private List<LanguageItem> languages = new ArrayList<>();
    private boolean searching = false;
    /**
     * Read from the "check" argument; it picks the send button icon and the branch that onDismiss
     * takes.
     */
    private boolean showBack = false;
    /**
     * Set by onAttach and onDetach; showLanguages ignores results that arrive while it is false.
     */
    private boolean attached = true;
    private SearchRequestAdapter languageAdapter;

    private void setupViews() {
        sessionManager = SessionManager.getSessionManager();
        // Passing this fragment as the listener lets the view model call showLanguages, onDismiss
        // and onRetry.
        binding.setViewModel(new LanguageChangeViewModel(getActivity(), this, getFragmentManager()));
        binding.executePendingBindings();
        binding.getViewModel().loadLanguages();
        binding.messageInput.addTextChangedListener(this);
        binding.messageInput.setOnTouchListener(new ClearDrawableTouchListener());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Whatever arrives here becomes the name that populateLanguages matches names
            // against.
            selectedLanguage = bundle.getString("language");
            // Bundle.getBoolean gives false for a missing key, so without "check" the cross icon
            // and the 24-pixel top padding are used.
            showBack = bundle.getBoolean("check");
            if (showBack) {
                binding.sendButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_back_black));
                binding.emptyLayout.setPadding(0, 0, 0, 0);
            } else {
                binding.sendButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_cross_choose_language));
                binding.emptyLayout.setPadding(0, 24, 0, 0);
            }
        }
        binding.messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created after loadLanguages has been started, and showLanguages then
        // fills it through setItems.
        languageAdapter = new SearchRequestAdapter(getActivity(), languages);
        binding.messageList.setAdapter(languageAdapter);
        binding.messageList.setNestedScrollingEnabled(false);
        binding.messageList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), binding.messageList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows 0-2 are the headers and the current language row
                if (position != 0 && position != 1 && position != 2) {
                    // Only the tapped row is set as selected, and every row is notified so that
                    // the previous selection is redrawn as unselected. The header rows at 0 and 2
                    // are also set to unselected.
                    for (int i = 0; i < languages.size(); i++) {
                        LanguageItem languageItem = languages.get(i);
                        if (i == position) {
                            languageItem.setSelected(true);
                            selectedLanguage = languages.get(i).getName();
                            languageCode = languages.get(i).getLanguage();
                        } else {
                            languageItem.setSelected(false);
                        }
                        languageAdapter.notifyItemChanged(i);
                    }
                    // Row 1 mirrors the tap: tapping position 5 copies row 5's name and code into
                    // row 1 and redraws it.
                    languages.get(1).setName(selectedLanguage);
                    languages.get(1).setLanguage(languageCode);
                    languageAdapter.notifyItemChanged(1);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_language, container, false);
        view = binding.getRoot();
        setupViews();
        return view;
    }

    /**
     * It inserts three rows at indexes 0 to 2, so it must run only on a list that has no header
     * rows yet. Both callers give it a freshly loaded list, and running it twice on the same list
     * would add six rows.
     */
    private void populateLanguages() {
        for (int i = 0; i < languages.size(); i++) {
            // Only a row whose name equals selectedLanguage exactly is selected. The loop also overwrites
            // selectedLanguage, so later rows are tested against the name of the row matched
            // before them.
            if (languages.get(i).getName().equals(selectedLanguage)) {
                languages.get(i).setSelected(true);
                selectedLanguage = languages.get(i).getName();
                languageCode = languages.get(i).getLanguage();
            } else {
                languages.get(i).setSelected(false);
            }
        }
        // After these inserts, index 0 is the "current language" header, index 1 holds the
        // selected name and code, and index 2 is the "all languages" header. These are the
        // positions the click handler skips. For example, 40 languages become 43 rows.
        LanguageItem headerItem = new LanguageItem();
        headerItem.setName(getString(R.string.current_language));
        languages.add(0, headerItem);
        LanguageItem currentLanguage = new LanguageItem();
        currentLanguage.setName(selectedLanguage);
        currentLanguage.setLanguage(languageCode);
        languages.add(1, currentLanguage);
        LanguageItem subHeader = new LanguageItem();
        subHeader.setName(getString(R.string.all_languages));
        languages.add(2, subHeader);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing happens before a list has been loaded.
        if (languages != null && languages.size() != 0) {
            if (binding.messageInput.getText().toString().length() != 0) {
                searching = true;
                binding.messageInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_gray, 0, R.drawable.ic_cross_translate_message_view, 0);
                // The query is lowercased with the default locale and then given to the adapter,
                // after setSearchActive has told it a search is running.
                String searchText = binding.messageInput.getText().toString().toLowerCase(Locale.getDefault());
                languageAdapter.setSearchActive(searching);
                languageAdapter.filter(searchText);
            } else {
                searching = false;
                AppUtils.hideKeyboardFromView(getActivity(), binding.messageInput);
                binding.messageInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_gray, 0, 0, 0);
                // An empty field restores the full list by decoding the JSON that showLanguages
                // cached, not by undoing the adapter's filter. The reloaded list goes through
                // populateLanguages again, so the header rows and the selection return.
                languages = new ArrayList<>();
                // The TypeToken gives Gson the generic List<LanguageItem> type that it needs to
                // build LanguageItem objects.
                languages = new Gson().fromJson(sessionManager.getLanguageList(), new TypeToken<List<LanguageItem>>() {
                }.getType());
                populateLanguages();
                languageAdapter.setSearchActive(searching);
                languageAdapter.setItems(languages);
            }
        }
    }

    @Override
    public void showLanguages(List<LanguageItem> languageList) {
        if (attached) {
            languages = languageList;
            // An empty result leaves both the cache and the adapter unchanged.
            if (languageList.size() != 0) {
                // The list is serialized before populateLanguages adds the header rows, so the
                // cache holds only real languages and can be passed through populateLanguages
                // again later.
                sessionManager.setLanguageList(new Gson().toJson(languages));
                populateLanguages();
                languageAdapter.setItems(languages);
            }
        }
    }

    @Override
    public void onDismiss() {
        AppUtils.hideKeyboardFromView(getActivity(), binding.messageInput);
        // With showBack, the view model receives the code first and then the name. Otherwise both
        // are stored in SessionManager, posted on EventBus as StringPair(name, code), and the
        // fragment is popped off the back stack.
        if (showBack) {
            binding.getViewModel().changeLanguage(languageCode, selectedLanguage);
        } else {
            sessionManager.setLanguage(selectedLanguage);
            sessionManager.setLanguageCode(languageCode);
            EventBus.getDefault().post(new StringPair(selectedLanguage, languageCode));
            // getFragmentManager returns null once the fragment is no longer attached.
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onRetry() {
        // Stores the same pair as the non-back branch of onDismiss but posts no event. Nothing at
        // all happens if the fragment manager is gone.
        if (getFragmentManager() != null) {
            AppUtils.hideKeyboardFromView(getActivity(), binding.messageInput);
            sessionManager.setLanguage(selectedLanguage);
            sessionManager.setLanguageCode(languageCode);
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }
}
