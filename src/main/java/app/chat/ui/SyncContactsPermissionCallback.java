package app.chat.ui;

import app.viewmodel.ContactSyncHelper;

import com.weldatro.utils.EnabledHolder;
import com.weldatro.utils.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Both outcomes back out of the host activity; only a grant first posts EnabledHolder(true) on the
 * default EventBus and starts the contact sync.
 */
class SyncContactsPermissionCallback implements PermissionHelper.PermissionCallback {
    final SyncContactsFragment fragment;

    SyncContactsPermissionCallback(SyncContactsFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onDenied() {
        // getActivity() is null once the fragment is detached, so a late result would throw here.
        this.fragment.getActivity().onBackPressed();
    }

    @Override
    public void onGranted() {
        EventBus.getDefault().post(new EnabledHolder(true));
        new ContactSyncHelper(this.fragment.getActivity(), this.fragment.getFragmentManager()).uploadContacts();
        this.fragment.getActivity().onBackPressed();
    }
}
