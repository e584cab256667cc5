/*
 * Shows one contact read as JSON from the "selected_contact_list" argument, by making it the only
 * entry of ContactSendFragment's shared static list and binding that list with the adapter flag
 * set to true. The shared list is replaced with a new empty list both when the view is created and
 * when the fragment is destroyed.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.adapter.ContactSendAdapter;
import app.ui.binding.RecyclerPageBinding;
import app.viewmodel.DismissClickHandler;

import com.weldatro.R;
import com.weldatro.model.Contact;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ContactViewFragment extends Fragment {

    private FragmentActivity activity;
    private RecyclerPageBinding binding;
    private Contact contact;
    private ContactSendAdapter adapter;
    private DismissClickHandler presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Built from the fragment manager and bound to the layout's item variable.
        presenter = new DismissClickHandler(getFragmentManager());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_view, container, false);
        binding.setItem(presenter);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContactSendFragment.selectedContacts = new ArrayList<>();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ContactSendFragment.selectedContacts = new ArrayList<>();
        Bundle bundle = getArguments();
        // Arguments are required here; without them getArguments returns null and this call
        // throws.
        contact = new Gson().fromJson(bundle.getString("selected_contact_list"), Contact.class);
        ContactSendFragment.selectedContacts.add(contact);
        adapter = new ContactSendAdapter(activity, ContactSendFragment.selectedContacts, true);
        binding.recyclerView.setAdapter(adapter);

    }
}
