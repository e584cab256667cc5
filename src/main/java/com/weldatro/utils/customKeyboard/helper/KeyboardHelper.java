/*
 * Shows an emoji, GIF and sticker panel in a PopupWindow that takes the soft keyboard's place at
 * the bottom of the anchor view's window. The constructor inflates the panel through
 * createContentView, which wires the three section buttons and opens the sticker section first.
 * showEmojiTab builds eight emoji pages, showGifTab pages GIF results from ApiClient into a grid
 * as it scrolls, and loadStickerTabs builds sticker tabs from packs cached in RealmDataStore.
 * registerLayoutListener measures the keyboard height and resizes the popup to it. showWhenReady
 * waits for that measurement before showing the popup.
 */
package com.weldatro.utils.customKeyboard.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.StickerAdapter2;
import app.ui.adapter.StickerPagerAdapter;

import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.Sticker;
import com.weldatro.Realm.StickerPack;
import com.weldatro.model.Conversation;
import com.weldatro.model.ListResponse;
import com.weldatro.model.ResponseItem;
import com.weldatro.model.StickerTabItem;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.OnCompleteListener;
import com.weldatro.utils.customKeyboard.emoji.EmojiCars;
import com.weldatro.utils.customKeyboard.emoji.EmojiElectronics;
import com.weldatro.utils.customKeyboard.emoji.EmojiFood;
import com.weldatro.utils.customKeyboard.emoji.EmojiNature;
import com.weldatro.utils.customKeyboard.emoji.EmojiPeople;
import com.weldatro.utils.customKeyboard.emoji.EmojiSport;
import com.weldatro.utils.customKeyboard.emoji.EmojiSymbols;
import com.weldatro.utils.customKeyboard.emoji.Emojicon;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.StickersActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The popup is its own listener for emoji page changes, emoji clicks, sticker tab events and
 * OnCompleteListener completion, so these callbacks all act on the same instance's views and
 * state.
 */
public class KeyboardHelper extends PopupWindow implements ViewPager.OnPageChangeListener,
        EmojiconsListener, TabLayout.OnTabSelectedListener, OnCompleteListener {
    /**
     * Every constructor call overwrites this static reference, so it points at the most recently
     * created popup; outside code can call perform() through it to reload sticker tabs.
     */
    public static OnCompleteListener sharedInstance;
    public EmojiGridView.EmojiClickListener emojiClickListener;
    View contentView;
    Context context;
    BackspaceListener backspaceListener;
    KeyboardHeightListener keyboardHeightListener;
    View anchorView;
    /**
     * keyboardHeight is measured in registerLayoutListener. gifPage is the first argument to
     * fetchGifs: showGifTab resets it to 20, and each load-more adds 10.
     */
    private int keyboardHeight = 0, gifPage = 0;
    /**
     * pendingShow is set by showWhenReady when the keyboard is not yet visible and is cleared by
     * the layout listener once it shows the popup; loadingMore blocks overlapping load-more
     * requests while one is running.
     */
    private Boolean pendingShow = false, keyboardShown = false, loadingMore = false;
    boolean inlineMode = false;
    private StickerAdapter2 gifAdapter;
    private RealmDataStore realm;
    /**
     * These strings are parsed with Color.parseColor each time they are used; the eight-digit
     * inactiveIconColor is in #AARRGGBB form, so it carries an alpha channel.
     */
    String tabIconColor = "#495C66", tabBarColor = "#DCE1E2", pagerColor = "#E6EBEF",
            activeIconColor = "#FF0D13", inactiveIconColor = "#c88f8f8f";
    private ViewPager emojisPager, stickersPager;
    private GridView gifGrid;
    private StickerPagerAdapter stickerAdapter;
    private List<StickerPack> stickerPacks = new ArrayList<>();
    private List<StickerTabItem> stickerTabs = new ArrayList<>();
    private List<ResponseItem> gifItems = new ArrayList<>();
    private TabLayout tabLayout;
    private RelativeLayout addStickerLayout, searchGifLayout;
    private ProgressBar gifProgress;
    private EditText searchEditText;
    private LinearLayout emojisTab;
    private View[] tabButtons;
    private PagerAdapter pagerAdapter;
    private RecentEmojiStore recentsStore;
    private ImageButton emojiButton, gifButton, stickersButton, searchGifButton, backSearchButton;
    /**
     * -1 means no emoji category is highlighted yet; onPageSelected compares against this value to
     * skip a repeated selection.
     */
    private int selectedTab = -1;
    private Conversation user;
    /**
     * context and anchorView must be assigned before createContentView runs, because it inflates
     * views through context; the height of 255 px applies only until the layout listener measures
     * the real keyboard.
     */
    public KeyboardHelper(View anchorView, Context context, boolean inlineMode, Conversation user) {
        super(context);
        sharedInstance = this;
        realm = RealmDataStore.getInstance();
        this.inlineMode = inlineMode;
        this.context = context;
        this.anchorView = anchorView;
        this.user = user;
        setContentView(createContentView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, 255);
        setBackgroundDrawable(null);

    }

    /**
     * Without loadMore, shows the spinner and replaces the grid's data and adapter; with loadMore,
     * sets loadingMore and appends only new items to the existing adapter.
     */
    private void loadGifs(boolean loadMore) {
        if (!loadMore) {
            gifProgress.setVisibility(View.VISIBLE);
        } else {
            loadingMore = true;
        }
        // Sends the current gifPage value and a fixed second argument; the response is handled
        // asynchronously in the callback below.
        ApiClient.getGiphyService().fetchGifs(gifPage, "G").enqueue(new Callback<ListResponse>() {
            @Override
            public void onFailure(Call<ListResponse> call, Throwable t) {
                // On failure, only the spinner is hidden and the grid keeps its current contents.
                gifProgress.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
                gifProgress.setVisibility(View.GONE);
                // A response is used only if its body is present and its meta status code is 200;
                // any other response leaves the grid unchanged.
                if (response.body() != null && response.body().getMeta().getStatusCode() == 200) {

                    if (loadMore) {
                        List<ResponseItem> items = response.body().getData();
                        // drop items that are already shown
                        for (int i = items.size() - 1; i >= 0; i--) {
                            for (int k = 0; k < gifItems.size(); k++) {
                                if (items.get(i).getId().equals(gifItems.get(k).getId())) {
                                    items.remove(i);
                                    break;
                                }
                            }
                        }
                        gifAdapter.addStickers(items);
                        loadingMore = false;
                    } else {
                        // The first page replaces gifItems outright, and a new adapter is built
                        // over it below.
                        gifItems = response.body().getData();

                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

                        // Each cell gets half the screen width minus 4 px, which suits a
                        // two-column grid; on a 1080 px wide screen that is 540 - 4 = 536 px.
                        int width = (Math.round(displayMetrics.widthPixels) / 2) - 4;
                        gifAdapter = new StickerAdapter2(context, width, gifItems);
                        gifGrid.setAdapter(gifAdapter);
                    }
                }
            }
        });
    }

    /**
     * Uses INVISIBLE, so the emoji views keep their layout space; hideStickerPanel uses GONE
     * instead.
     */
    private void hideEmojiPanel() {
        emojisTab.setVisibility(View.INVISIBLE);
        emojisPager.setVisibility(View.INVISIBLE);
    }

    private void hideStickerPanel() {
        addStickerLayout.setVisibility(View.GONE);
        stickersPager.setVisibility(View.GONE);
    }

    /**
     * Inflates the panel without a parent and caches the views that the show methods switch
     * between.
     */
    private View createContentView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.emojicons, null, false);
        emojisPager = (ViewPager) contentView.findViewById(R.id.emojis_pager);
        stickersPager = (ViewPager) contentView.findViewById(R.id.viewPagerSticker);
        gifGrid = (GridView) contentView.findViewById(R.id.gridViewGif);
        gifProgress = (ProgressBar) contentView.findViewById(R.id.progressBarGif);
        emojisTab = (LinearLayout) contentView.findViewById(R.id.emojis_tab);
        addStickerLayout = (RelativeLayout) contentView.findViewById(R.id.rlAddSticker);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tabLayoutSticker);

        LinearLayout llTabInner = contentView.findViewById(R.id.llTabInner);
        llTabInner.setBackgroundColor(Color.parseColor(tabBarColor));

        emojiButton = contentView.findViewById(R.id.ibEmoji);
        gifButton = contentView.findViewById(R.id.ibGif);
        stickersButton = contentView.findViewById(R.id.ibStickers);
        searchGifButton = contentView.findViewById(R.id.ivSearchGif);
        searchGifLayout = contentView.findViewById(R.id.rlSearchGif);
        backSearchButton = contentView.findViewById(R.id.btnBackSearch);
        searchEditText = contentView.findViewById(R.id.etSearchGif);

        // Must run after all the lookups above, because showStickerTab changes the search, emoji,
        // GIF and sticker views.
        showStickerTab();

        emojiButton.setOnClickListener((view) -> {
            showEmojiTab();
        });

        gifButton.setOnClickListener((view) -> {
            showGifTab();
        });

        stickersButton.setOnClickListener((view) -> {
            showStickerTab();
        });

        contentView.findViewById(R.id.btnAddSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashboardActivity.forwardPending = true;
                context.startActivity(new Intent(context, StickersActivity.class));
            }
        });
        return contentView;
    }

    /**
     * Rebuilds all eight grid views and a new pager adapter on every call. Pager position i
     * matches tabButtons[i], and position 0 holds the recents grid.
     */
    private void showEmojiTab() {
        searchGifButton.setVisibility(View.GONE);
        searchGifLayout.setVisibility(View.GONE);
        emojiButton.setColorFilter(Color.parseColor(activeIconColor));
        gifButton.setColorFilter(Color.parseColor(inactiveIconColor));
        hideStickerPanel();
        gifGrid.setVisibility(View.GONE);

        emojisTab.setVisibility(View.VISIBLE);
        emojisPager.setVisibility(View.VISIBLE);
        emojisPager.setOnPageChangeListener(this);
        EmojiGridView[] views = new EmojiGridView[8];
        // Recents sits at index 0; getRecentsAdapter later finds it by type rather than by
        // position.
        views[0] = new RecentsGridView(context, null, null, this, inlineMode);
        views[1] = new EmojiGridView(context, EmojiPeople.emojis, this, this, inlineMode);
        views[2] = new EmojiGridView(context, EmojiNature.emojis, this, this, inlineMode);
        views[3] = new EmojiGridView(context, EmojiFood.emojis, this, this, inlineMode);
        views[4] = new EmojiGridView(context, EmojiSport.emojis, this, this, inlineMode);
        views[5] = new EmojiGridView(context, EmojiCars.emojis, this, this, inlineMode);
        views[6] = new EmojiGridView(context, EmojiElectronics.emojis, this, this, inlineMode);
        views[7] = new EmojiGridView(context, EmojiSymbols.emojis, this, this, inlineMode);
        List<EmojiGridView> views1 = Arrays.asList(views);
        pagerAdapter = new EmojiPagerAdapter(views1);
        emojisPager.setAdapter(pagerAdapter);
        tabButtons = new View[8];
        tabButtons[0] = contentView.findViewById(R.id.emojis_tab_0_recents);
        tabButtons[1] = contentView.findViewById(R.id.emojis_tab_1_people);
        tabButtons[2] = contentView.findViewById(R.id.emojis_tab_2_nature);
        tabButtons[3] = contentView.findViewById(R.id.emojis_tab_3_food);
        tabButtons[4] = contentView.findViewById(R.id.emojis_tab_4_sport);
        tabButtons[5] = contentView.findViewById(R.id.emojis_tab_5_cars);
        tabButtons[6] = contentView.findViewById(R.id.emojis_tab_6_elec);
        tabButtons[7] = contentView.findViewById(R.id.emojis_tab_7_sym);
        for (int i = 0; i < tabButtons.length; i++) {
            // The loop variable is copied into a final local so that each anonymous listener
            // captures its own page index.
            final int index = i;
            tabButtons[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emojisPager.setCurrentItem(index);
                }
            });
        }

        emojisPager.setBackgroundColor(Color.parseColor(pagerColor));
        emojisTab.setBackgroundColor(Color.parseColor(tabBarColor));
        for (int i = 0; i < tabButtons.length; i++) {
            ((ImageButton) tabButtons[i]).setColorFilter(Color.parseColor(tabIconColor));
        }
        ImageButton backspaceBtn = (ImageButton) contentView.findViewById(R.id.emojis_backspace);

        backspaceBtn.setColorFilter(Color.parseColor(tabIconColor));
        backspaceBtn.setBackgroundColor(Color.parseColor(pagerColor));
        // The first backspace fires at once on press; holding the button repeats it after 500 ms
        // and then every 50 ms until release.
        contentView.findViewById(R.id.emojis_backspace).setOnTouchListener(new RepeatTouchListener(500, 50, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backspaceListener != null)
                    backspaceListener.onBackspaceClick(v);
            }
        }));
        // Reopens the page that was last viewed. If that page is recents (0) and recents is empty,
        // it falls back to page 1.
        recentsStore = RecentEmojiStore.getInstance(contentView.getContext());
        int page = recentsStore.getLastPage();
        if (page == 0 && recentsStore.size() == 0) {
            page = 1;
        }
        // Page 0 is handled by calling onPageSelected directly, because the pager already starts
        // at item 0; any other page is set without animation, and the pager's page listener then
        // highlights it.
        if (page == 0) {
            onPageSelected(page);
        } else {
            emojisPager.setCurrentItem(page, false);
        }

    }

    /**
     * Returns the full display height for the layout listener's keyboard calculation, taken from
     * the default display's metrics on API 17 and later or from the root view's height on older
     * versions.
     */
    private int getScreenHeight() {
        int screenHeight;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        } else {
            screenHeight = anchorView.getRootView().getHeight();
        }
        return screenHeight;
    }

    /**
     * Each call resets gifPage to 20, reloads the first batch and replaces the grid's scroll
     * listener.
     */
    private void showGifTab() {
        emojiButton.setColorFilter(Color.parseColor(inactiveIconColor));
        gifButton.setColorFilter(Color.parseColor(activeIconColor));

        hideEmojiPanel();
        hideStickerPanel();
        gifGrid.setVisibility(View.VISIBLE); // show gif gridView

        searchGifButton.setVisibility(View.VISIBLE);
        searchGifLayout.setVisibility(View.GONE);

        gifPage = 20;
        loadGifs(false);

        gifGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Treats the grid as scrolled to the end when the last visible position reaches
                // the item count. For example, first=14, visible=6 and total=20 gives 20 >= 20, so
                // gifPage goes from 20 to 30. An empty grid or no visible rows triggers nothing.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if ((lastInScreen == 0 || totalItemCount == 0)) {
                } else {
                    if ((lastInScreen >= totalItemCount)) {
                        // onScroll fires many times while the end stays visible, so loadingMore
                        // makes sure only one request runs at a time.
                        if (!loadingMore) {
                            gifPage = gifPage + 10;
                            loadGifs(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the sticker pager and its tabs from a fresh copy of the packs cached in
     * RealmDataStore. Each pack's tab shows its first sticker as an icon.
     */
    private void loadStickerTabs() {
        stickerPacks = new ArrayList<>();
        stickerPacks.addAll(realm.getCachedItems());
        if (stickerPacks != null && stickerPacks.size() != 0) {
            tabLayout.removeAllTabs();
            stickerAdapter = new StickerPagerAdapter(context, stickerPacks, user);
            stickersPager.setAdapter(stickerAdapter);
            tabLayout.setupWithViewPager(stickersPager);
            for (int i = 0; i < stickerPacks.size(); i++) {
                // The icon comes from the first sticker's local file if that file exists;
                // otherwise it is loaded from the sticker's link, and the boolean passed to
                // createImageView tells which kind of source it is.
                String localPath = stickerPacks.get(i).getStickers().get(0).getStickerLocalPath();
                File file = null;
                if (localPath != null) {
                    file = new File(localPath);
                }

                if (file != null && !file.equals("") && file.exists()) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(AppUtils.createImageView(stickerPacks.get(i).getStickers().get(0).getStickerLocalPath(), (Activity) context, true));
                    tabLayout.addTab(tab, i);
                } else {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setCustomView(AppUtils.createImageView(stickerPacks.get(i).getStickers().get(0).getStickerLink(), (Activity) context, false));
                    tabLayout.addTab(tab, i);
                }
                // Records each pack id with its tab position in stickerTabs.
                StickerTabItem tabItem = new StickerTabItem();
                tabItem.setId(stickerPacks.get(i).getId());
                tabItem.setPosition(i);
                stickerTabs.add(tabItem);
            }

            // Tabs that setupWithViewPager created without a custom view are removed, leaving the
            // icon tabs. The loop walks backwards so removals don't shift tabs still to be
            // checked, and it stops before index 0.
            for (int i = tabLayout.getTabCount() - 1; i > 0; i--) {
                if (tabLayout.getTabAt(i).getCustomView() == null)
                    tabLayout.removeTabAt(i);
            }
            // The tab selection callbacks in this class are empty.
            tabLayout.addOnTabSelectedListener(this);
            stickersPager.setCurrentItem(0);
        } else {
            // With no cached packs, the pager still gets an adapter over the empty list, and the
            // tabs are cleared.
            tabLayout.removeAllTabs();
            stickerAdapter = new StickerPagerAdapter(context, stickerPacks, user);
            stickersPager.setAdapter(stickerAdapter);
            tabLayout.setupWithViewPager(stickersPager);
        }
    }

    /**
     * Reloads the sticker tabs from the cache every time the section is opened.
     */
    private void showStickerTab() {
        searchGifButton.setVisibility(View.GONE);
        searchGifLayout.setVisibility(View.GONE);
        emojiButton.setColorFilter(Color.parseColor(inactiveIconColor));
        gifButton.setColorFilter(Color.parseColor(inactiveIconColor));
        hideEmojiPanel();
        gifGrid.setVisibility(View.GONE);
        addStickerLayout.setVisibility(View.VISIBLE);
        stickersPager.setVisibility(View.VISIBLE);
        addStickerLayout.setBackgroundColor(Color.parseColor(tabBarColor));

        //load tabs here
        loadStickerTabs();
    }

    /**
     * Reached through sharedInstance when another part of the app completes; it rebuilds the
     * sticker tabs so that newly cached packs appear.
     */
    @Override
    public void perform() {
        loadStickerTabs();
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Adds the clicked emoji to the recents page, found through the adapter that showEmojiTab
     * installed on the pager.
     */
    @Override
    public void onEmojiconClicked(Context context, Emojicon emojicon) {
        RecentsGridView recentsAdapter = ((EmojiPagerAdapter) emojisPager.getAdapter()).getRecentsAdapter();
        recentsAdapter.addRecent(context, emojicon);
    }

    public void setEmojiClickListener(EmojiGridView.EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    public void setBackspaceListener(BackspaceListener backspaceListener) {
        this.backspaceListener = backspaceListener;
    }

    public void setKeyboardHeightListener(KeyboardHeightListener keyboardHeightListener) {
        this.keyboardHeightListener = keyboardHeightListener;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    public Boolean isKeyboardShown() {
        return keyboardShown;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Each global layout pass computes the keyboard height as screen height minus visible frame
     * height minus status bar height. For example, 2000 - 1150 - 50 = 800 is above 100, so the
     * keyboard counts as shown and the popup is resized to 800 px.
     */
    public void registerLayoutListener() {
        anchorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    anchorView.getWindowVisibleDisplayFrame(r);
                    int heightDiff = getScreenHeight() - (r.bottom - r.top);

                    // Looks up the platform's status_bar_height dimension by name; an id of 0
                    // means it was not found, and then nothing is subtracted.
                    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        heightDiff -= context.getResources().getDimensionPixelSize(resourceId);
                    }
                    if (heightDiff > 100) { // if height diff is more then 100, consider keyboard as shown
                        keyboardHeight = heightDiff;
                        setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
                        // onKeyboardShown is reported only on the change from hidden to shown,
                        // whereas onKeyboardHidden below is reported on every layout pass while
                        // the keyboard is hidden.
                        if (!keyboardShown) {
                            if (keyboardHeightListener != null)
                                keyboardHeightListener.onKeyboardShown(keyboardHeight);
                        }
                        keyboardShown = true;

                        // Completes a show that showWhenReady deferred, now that the popup has the
                        // measured height.
                        if (pendingShow) {
                            showPopup();
                            pendingShow = false;
                        }

                    } else {
                        keyboardShown = false;
                        if (keyboardHeightListener != null)
                            keyboardHeightListener.onKeyboardHidden();
                    }
                });
    }

    /**
     * Saves the recent emoji store whenever the popup closes, so recents persist.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        RecentEmojiStore.getInstance(context).save();
    }

    /**
     * Places the popup at the bottom of the anchor's window with no offset.
     */
    public void showPopup() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the popup at once if the keyboard has been measured as shown; otherwise it defers the
     * show to the layout listener, which needs registerLayoutListener to have been called.
     */
    public void showWhenReady() {
        if (isKeyboardShown()) {
            showPopup();
        } else {
            pendingShow = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // NO OP
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // NO OP
    }

    /**
     * Handles only the eight category positions. It unhighlights the previous tab, highlights the
     * new one and saves the page so the next showEmojiTab reopens it.
     */
    @Override
    public void onPageSelected(int arg0) {
        if (selectedTab == arg0) return;
        switch (arg0) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                if (selectedTab >= 0 && selectedTab < tabButtons.length)
                    tabButtons[selectedTab].setSelected(false);
                tabButtons[arg0].setSelected(true);
                selectedTab = arg0;
                recentsStore.saveLastPage(arg0);
                break;
        }
    }

    public interface KeyboardHeightListener {
        public void onKeyboardShown(int keyboardHeight);

        public void onKeyboardHidden();
    }

    public static interface BackspaceListener {
        public void onBackspaceClick(View v);
    }

    /**
     * Pages are the rootViews of grid views that already exist and are kept in the list, so
     * swiping away and back reuses the same views rather than creating new ones.
     */
    private static class EmojiPagerAdapter extends PagerAdapter {
        private List<EmojiGridView> views;

        public EmojiPagerAdapter(List<EmojiGridView> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is the key object returned here, which is why isViewFromObject
            // compares by identity.
            View v = views.get(position).rootView;
            ((ViewPager) container).addView(v, 0);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        /**
         * Returns the first RecentsGridView among the pages, or null if there is none.
         */
        public RecentsGridView getRecentsAdapter() {
            for (EmojiGridView g : views) {
                if (g instanceof RecentsGridView) {
                    return (RecentsGridView) g;
                }
            }
            return null;
        }
    }

    /**
     * Turns a held press into repeated clicks. Pending runnables are posted with the touched view
     * as their token, so one removeCallbacksAndMessages call cancels them all.
     */
    public static class RepeatTouchListener implements View.OnTouchListener {

        private final int repeatInterval;
        private final View.OnClickListener clickListener;
        private View anchor;
        private int initialDelay;
        private Handler handler = new Handler();
        /**
         * Reschedules itself before calling the click, so the next repeat is already queued; if
         * anchor has been cleared by a release, it stops.
         */
        private Runnable repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (anchor == null) return;
                handler.removeCallbacksAndMessages(anchor);
                handler.postAtTime(this, anchor, SystemClock.uptimeMillis() + repeatInterval);
                clickListener.onClick(anchor);
            }
        };

        /**
         * A null listener or a negative delay is rejected; zero delays are accepted.
         */
        public RepeatTouchListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener) {
            if (clickListener == null)
                throw new IllegalArgumentException("null runnable");
            if (initialDelay < 0 || repeatInterval < 0)
                throw new IllegalArgumentException("negative interval");

            this.initialDelay = initialDelay;
            this.repeatInterval = repeatInterval;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    anchor = v;
                    // Clears any repeat left over from an earlier press before scheduling the
                    // first repeat after initialDelay.
                    handler.removeCallbacks(repeatRunnable);
                    handler.postAtTime(repeatRunnable, anchor, SystemClock.uptimeMillis() + initialDelay);
                    clickListener.onClick(v);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Cancels every pending repeat for this view and clears anchor, so a runnable
                    // that is already running returns early.
                    handler.removeCallbacksAndMessages(anchor);
                    anchor = null;
                    return true;
            }
            // Other actions, such as moves, are not consumed, and a running repeat continues
            // through them.
            return false;
        }
    }
}
