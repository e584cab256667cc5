/*
 * Screen for backing up chat data. It works out the size of the database file, optionally plus a
 * zip of the user's media folder, lists the device's Google accounts as destinations, and shows
 * backup progress that arrives over EventBus. clearCurrentActivity does all setup from onCreate.
 * The switch saves its state in BaseActivity.progressPrefs under "isChecked" and, when on, runs
 * SizeCalculatorTask, which builds the media zip in the background and sets mediaBackupFile and
 * the size text. startGoogleSignIn then passes the database file, media zip, size label and
 * account to startMediaBackup.
 */
package com.weldatro.view.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityLayoutBinding;
import app.ui.adapter.AccountListAdapter;
import app.viewmodel.BackupPresenter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.SelectableEmail;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.BackupProgressEvent;
import com.weldatro.utils.strings.ContactsSyncEvent;

import io.realm.x;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatBackupActivity extends BaseActivity {

    /**
     * databaseFile is set once in clearCurrentActivity. mediaBackupFile stays null until a
     * SizeCalculatorTask finishes, so a backup started before then passes null for the media.
     */
    public File mediaBackupFile, databaseFile;
    /**
     * Whole megabytes: sizes are divided as longs before being stored, so 3,500,000 bytes gives 3
     * and the label "3.0 MB".
     */
    public double backupSizeMb;
    public String backupSizeLabel = "", selectedAccount = "";
    ActivityLayoutBinding binding;
    Dialog accountDialog;
    ArrayList<SelectableEmail> accountItems;
    SelectableEmail newAccountItem;
    AccountListAdapter accountAdapter;
    SizeCalculatorTask sizeTask;
    private BackupPresenter backupManager;

    /**
     * Checks the entry whose email equals the text in tvNote and unchecks the rest, so the dialog
     * opens on the current choice. The dialog is not cancelable and closes through btnOk.
     */
    private void showAccountDialog(Activity activity) {
        accountDialog = new Dialog(activity);
        accountDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        accountDialog.setCancelable(false);
        accountDialog.setContentView(R.layout.dialog_show_account_list);
        for (int index = 0; index < accountItems.size(); index++)
            if (binding.tvNote.getText().toString().equals(accountItems.get(index).getEmail()))
                accountItems.get(index).setChecked(true);
            else accountItems.get(index).setChecked(false);
        Button closeButton = accountDialog.findViewById(R.id.btnOk);
        RecyclerView accountList = accountDialog.findViewById(R.id.rv_account_list);
        accountList.setLayoutManager(new LinearLayoutManager(this));
        accountList.setAdapter(accountAdapter);
        closeButton.setOnClickListener(v -> accountDialog.dismiss());
        accountDialog.show();
    }

    private void clearCurrentActivity() {
        // Created up front so that the switch's uncheck branch always has a task object to cancel.
        sizeTask = new SizeCalculatorTask();

        x backgroundRealm = null;
        // The Realm instance is closed in finally even if building databaseFile throws; only the
        // File object is kept.
        try {
            backgroundRealm = MyApplication.getRealm();
            databaseFile = new File(backgroundRealm.o());
        } finally {
            if (backgroundRealm != null)
                backgroundRealm.close();
        }
        backupSizeMb = databaseFile.length() / 1048576;
        RealmDataStore.getInstance().getCurrentUserData();
        backupManager = new BackupPresenter(this);
        binding.setViewModel(backupManager);
        binding.executePendingBindings();
        // Switch off (the default): show the database size only and enable submit at once. Switch
        // on: SizeCalculatorTask shows the combined size when it finishes.
        if (!progressPrefs.getBoolean("isChecked", false)) {
            binding.switchToggle.setChecked(false);
            backupSizeLabel = backupSizeMb + " MB";
            binding.tvDescription.setText(" " + getResources().getString(R.string.local) + backupSizeLabel);
            binding.btnSubmit.setEnabled(true);
        } else {
            binding.switchToggle.setChecked(true);
            sizeTask.execute();
        }

        accountItems = new ArrayList<>();
        final AccountManager manager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
        final Account[] accounts = manager.getAccounts();

        // Only accounts of type com.google are listed, each added unchecked. tvNote and
        // selectedAccount end up holding the last one found; with none, tvNote keeps its layout
        // text.
        for (int index = 0; index < accounts.length; index++) {
            if (accounts[index].type.equalsIgnoreCase("com.google")) {
                SelectableEmail selectableEmail = new SelectableEmail();
                String email = accounts[index].name;
                selectedAccount = email;
                binding.tvNote.setText(email);
                selectableEmail.setEmail(email);
                selectableEmail.setChecked(false);
                accountItems.add(selectableEmail);
            }
        }
        accountAdapter = new AccountListAdapter(accountItems, this);
        binding.tvNote.setOnClickListener(v -> {
            // This tests all device accounts, not only the Google ones in accountItems.
            if (accounts.length > 0)
                showAccountDialog(ChatBackupActivity.this);
        });
        binding.switchToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A new task is created each time, because an AsyncTask instance can be executed only
            // once.
            if (isChecked) {
                binding.tvDescription.setText(" " + getResources().getString(R.string.local_calculating_size));
                sizeTask = new SizeCalculatorTask();
                sizeTask.execute();
            } else {
                // Unchecking cancels the zip task and falls back to the database size alone.
                sizeTask.cancel(true);
                backupSizeMb = databaseFile.length() / 1048576;
                backupSizeLabel = backupSizeMb + " MB";
                binding.tvDescription.setText(" " + getResources().getString(R.string.local) + backupSizeLabel);
            }
            // The state is saved so that clearCurrentActivity restores it the next time the screen
            // opens.
            BaseActivity.progressEditor.putBoolean("isChecked", isChecked);
            BaseActivity.progressEditor.apply();
        });

        BaseActivity.progressPrefs.getInt("progress", 0);
        long backupTime = BaseActivity.progressPrefs.getLong("lastBackUpTime", 0);
        // 0 means no backup has been recorded, so the last-backup line keeps its layout
        // visibility.
        if (backupTime != 0) {
            binding.tvExtra.setVisibility(View.VISIBLE);
            binding.tvExtra.setText(getResources().getString(R.string.last_backup) + " " + AppUtils.formatTimestamp(backupTime, "dd/MM/yyyy hh:mm"));
        }
        binding.btnBack.setOnClickListener(v -> cancelBackup());
    }

    public void startGoogleSignIn(String selectedAccount) {
        // accountDialog must already exist, which holds once showAccountDialog has run.
        accountDialog.dismiss();
        binding.tvNote.setText(selectedAccount);
        startMediaBackup(databaseFile, mediaBackupFile, backupSizeLabel, selectedAccount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_backup);
        clearCurrentActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    class SizeCalculatorTask extends AsyncTask<Void, Void, Void> {
        /**
         * The path is fixed when the task is created: the external storage root, then WeldaTro_
         * followed by the user id.
         */
        String backupPath = Environment.getExternalStorageDirectory() + "/WeldaTro_" + RealmDataStore.getInstance().getCurrentUserData().getUserId() + File.separator;

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; the result may be null, which onPostExecute handles.
            mediaBackupFile = BackupPresenter.createZip(new File(backupPath));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            binding.tvNote.setEnabled(true);
            binding.btnSubmit.setEnabled(true);
            // Adds the zip to the database size. For example, 2,000,000 + 9,000,000 bytes =
            // 11,000,000, divided by 1,048,576 gives 10, shown as "10.0 MB".
            if (mediaBackupFile != null)
                backupSizeMb = (databaseFile.length() + mediaBackupFile.length()) / 1048576;
            else
                backupSizeMb = databaseFile.length() / 1048576;
            backupSizeLabel = backupSizeMb + " MB";
            binding.tvDescription.setText(" " + getResources().getString(R.string.local) + backupSizeLabel);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled run shows the database size only, the same as unchecking the switch.
            backupSizeMb = databaseFile.length() / 1048576;
            backupSizeLabel = backupSizeMb + " MB";
            binding.tvDescription.setText(" " + getResources().getString(R.string.local) + backupSizeLabel);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.tvDescription.setText(" " + getResources().getString(R.string.local_calculating_size));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDriveUserList(ContactsSyncEvent event) {
        // Only the first item is used. It becomes the current account and is appended as a checked
        // entry, without looking for an existing entry with the same email.
        if (event.getItems().size() > 0) {
            binding.tvNote.setText((CharSequence) event.getItems().get(0));
            newAccountItem = new SelectableEmail();
            newAccountItem.setEmail((String) event.getItems().get(0));
            newAccountItem.setChecked(true);
            accountItems.add(newAccountItem);
            accountAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProgress(BackupProgressEvent event) {
        // A value of 0 is ignored. Any other value disables submit, shows the progress views, and
        // sets the bar to the value cut to an int.
        if (event.getValue() != 0) {
            binding.btnSubmit.setEnabled(false);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.tvMisc.setVisibility(View.VISIBLE);
            binding.tvDetail.setVisibility(View.VISIBLE);
            binding.progressBar.setProgress((int) event.getValue());
        }
    }
}
