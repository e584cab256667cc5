/*
 * Click handlers for the account settings screen, built around one AccountSettingsActivity and its
 * FragmentManager. Handlers that start another activity first raise the static
 * AccountSettingsActivity.exitingApp flag. Handlers that add a fragment on top of
 * R.id.rootViewAccount with a back-stack entry leave that flag alone. The constructor reads the
 * current user from RealmDataStore once and exposes the display part of the stored app language
 * through the observable language field, which onLanguageClick later hands to the language picker.
 */
package app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.EditProfileFragment;
import app.chat.ui.GiftingCoinsFragment;
import app.chat.ui.StarSubscriptionFragment;
import app.chat.ui.TagsFragment;
import app.chat.ui.ChooseLanguageFragment;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.view.activity.AccountSettingsActivity;
import com.weldatro.view.activity.AllTransactionsActivity;
import com.weldatro.view.activity.DeactivationAndDeletionActivity;
import com.weldatro.view.activity.FeedbackActivity;
import com.weldatro.view.activity.SettingsActivity;
import com.weldatro.view.activity.SetupSecurityQuestionActivity;

public class AccountSettingsClicks {

    private FragmentManager fragmentManager;
    private Context context;
    private AccountSettingsActivity activity;
    /**
     * Display name of the current language; it stays empty when the user has no stored app
     * language.
     */
    public ObservableField<String> language;
    private RealmDataStore realm;
    private PojoLoginData loginData;

    /**
     * The activity is kept twice: as a plain Context for intents and resources, and as the
     * activity so that onBackClick can finish it.
     */
    public AccountSettingsClicks(AccountSettingsActivity context, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.activity = context;
        language = new ObservableField<>("");
        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();
        // A stored value must contain a comma. For "en,English", split gives ["en","English"] and
        // index 1, "English", becomes the shown name, while the other classes here send index 0 as
        // the language code.
        if (loginData.getAppLanguage() != null) {
            String[] langList = loginData.getAppLanguage().split(",");
            language.set(langList[1]);
        }
    }

    public void onBackClick(View view) {
        // Both statics are set before finish, so they hold their new values by the time the
        // activity closes.
        SettingsActivity.launchedSubScreen = false;
        AccountSettingsActivity.exitingApp = true;
        activity.finish();
    }

    public void onTransactionsClick(View view) {
        AccountSettingsActivity.exitingApp = true;
        Intent intent = new Intent(context, AllTransactionsActivity.class);
        // The "check" extra carries the localized account string itself, not a key.
        intent.putExtra("check", context.getString(R.string.account));
        context.startActivity(intent);
    }

    public void onDeactivateClick(View view) {
        AccountSettingsActivity.exitingApp = true;
        Intent intent = new Intent(context, DeactivationAndDeletionActivity.class);
        context.startActivity(intent);
    }

    /**
     * EditProfileFragment is added, not replaced, over rootViewAccount, so the settings list stays
     * beneath it. The null-named back-stack entry lets Back remove it, and the "check" argument
     * holds the localized settings string.
     */
    public void onSettingsClick(View view) {
        Fragment dialogFragment = new EditProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", context.getResources().getString(R.string.settings));
        dialogFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.rootViewAccount, dialogFragment, context.getResources().getString(R.string.edit_profile));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void onFeedbackClick(View view) {
        AccountSettingsActivity.exitingApp = true;
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public void onAboutClick(View view) {

    }

    public void onSecurityQuestionClick(View view) {
        AccountSettingsActivity.exitingApp = true;
        Intent intent = new Intent(context, SetupSecurityQuestionActivity.class);
        context.startActivity(intent);
    }

    public void onGiftingClick(View view) {
        // Same add-plus-back-stack pattern as onSettingsClick, tagged with the gifting coins
        // string and given no arguments.
        Fragment fragment = new GiftingCoinsFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.rootViewAccount, fragment, context.getString(R.string.gifting_coins));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void onLanguageClick(View view) {
        Fragment fragment = new ChooseLanguageFragment();
        Bundle bundle = new Bundle();
        // The display name, not the language code, goes under "language", with true under "check";
        // the fragment is tagged with R.string.choose_langauge.
        bundle.putString("language", language.get());
        bundle.putBoolean("check", true);
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.rootViewAccount, fragment, context.getString(R.string.choose_langauge));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void onLogoutClick(View view) {
        // The settings screen's log out: confirmed in its dialog, then this device's session ends.
        new SettingsPresenter(activity, fragmentManager).onLogoutClicked(view);
    }

    public void onTagsClick(View view) {
        // Added with no arguments, tagged with the tags string so the manager can look it up by
        // tag.
        TagsFragment fragment = new TagsFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.rootViewAccount, fragment, context.getResources().getString(R.string.tags));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void onSubscriptionClick(View view) {
        // StarSubscriptionFragment serves both this handler and onStarSubscriptionClick. The two
        // calls differ only in the string used as both the "check" argument and the transaction
        // tag, which here is the online subscription status string.
        StarSubscriptionFragment dialogFragment = new StarSubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", context.getString(R.string.online_subscription_status));
        dialogFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.rootViewAccount, dialogFragment, context.getString(R.string.online_subscription_status));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void onStarSubscriptionClick(View view) {
        // Differs from onSubscriptionClick only in using the star subscription string for both
        // "check" and the tag.
        StarSubscriptionFragment dialogFragment = new StarSubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", context.getString(R.string.star_subscription));
        dialogFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.rootViewAccount, dialogFragment, context.getString(R.string.star_subscription));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
