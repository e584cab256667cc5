/*
 * Supplies a two-tab pager. Tab 0 holds the babblers list and tab 1 the connected list, and each
 * list is handed to a new fragment as a JSON string in its arguments, together with the
 * user-or-friend flag. Tab titles are two-line spans built from a count subtitle and the tab
 * label. The lists and subtitles are fixed at construction and read on each call.
 */
package app.ui.adapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.ui.BabblersFragment;
import app.chat.ui.ConnectedFragment;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.CustomTypefaceSpan;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ConnectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * The two entries fix the tab count returned by getCount; getPageTitle also matches entries
     * against a string resource.
     */
    private String[] tabTitles = new String[] {"BaBBlers", "Connected"};
    private List<PojoLoginData> babblersList = new ArrayList<>();
    private List<PojoLoginData> connectedList = new ArrayList<>();
    private String babblersSubtitle;
    private String connectedSubtitle;
    private Boolean userOrFriend;


    public ConnectionsPagerAdapter(FragmentManager fm, String babblerSubtitle, String connectedSubtitle, List<PojoLoginData> babblers, List<PojoLoginData> connected, Boolean forFriend) {
        super(fm);
        this.babblersSubtitle = babblerSubtitle;
        this.connectedSubtitle = connectedSubtitle;
        this.babblersList = babblers;
        this.connectedList = connected;
        this.userOrFriend = forFriend;
    }

    /**
     * Puts the count on the first line and the label on the second; a count of "0" is shown as a
     * dash.
     */
    public SpannableString buildTabTitle(String text1, String text2) {
        if (text2.equals("0")) {
            text2 = "-";
        }
        // Example: text1 "Connected", text2 "12" gives "12\nConnected"; spans below cover 0..2 for
        // the count and 2..12 for the rest.
        SpannableString content = new SpannableString(text2 + "\n" + text1);
        int text1Length = text1.length();
        int text2Length = text2.length();
        // Both typefaces are loaded from assets on every call, that is, for every title request.
        Typeface heavy = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/Montserrat-Semibold.ttf");
        Typeface readRegular = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/Montserrat-Regular.ttf");

        // Count part: red, 15 sp, semibold. Label part, including the newline: 13 sp, regular. The
        // label end offset equals the full text length, so the label spans run to the end.
        content.setSpan(new ForegroundColorSpan(MyApplication.getAppContext().getResources().getColor(R.color.colorRedText)),
                0, text2Length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setSpan(new AbsoluteSizeSpan(15, true),0,text2Length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setSpan(new AbsoluteSizeSpan(13, true),text2Length, text1Length + text2Length + 1 ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setSpan(new CustomTypefaceSpan("", heavy), 0, text2Length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
        content.setSpan(new CustomTypefaceSpan("", readRegular),text2Length, text1Length + text2Length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE );

        return content;
    }

    // Returns the fragment for the given tab position
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                Fragment babblersFragment = new BabblersFragment();
                Bundle bundle = new Bundle();
                // Gson serializes the list each time a fragment is created, so the fragment gets
                // the list as it stood at that moment.
                String json = new Gson().toJson(babblersList);
                bundle.putString("babblers_list", json);
                bundle.putBoolean("user_or_friend", userOrFriend);
                babblersFragment.setArguments(bundle);
                return babblersFragment;
            }
            case 1: {
                Fragment connectedFragment = new ConnectedFragment();
                Bundle bundle = new Bundle();
                String json = new Gson().toJson(connectedList);
                bundle.putString("connected_list", json);
                bundle.putBoolean("user_or_friend", userOrFriend);
                connectedFragment.setArguments(bundle);
                return connectedFragment;
            }
            // getCount returns 2, so only positions 0 and 1 are requested.
            default: return null;
        }
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        String subTitle = "";
        // The babblers subtitle is chosen only when the hard-coded title equals the babblers
        // string resource; every other title gets the connected subtitle.
        if (tabTitles[position].toString().equals(MyApplication.getAppContext().getString(R.string.babblers))) {
            title = tabTitles[position];
            subTitle = babblersSubtitle;
        } else {
            title = tabTitles[position];
            subTitle = connectedSubtitle;
        }
        return buildTabTitle( title, subTitle);
    }
}
