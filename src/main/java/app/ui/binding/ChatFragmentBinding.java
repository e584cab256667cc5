/*
 * Binds the chat screen layout. It locates 86 views, passes most of them to the MainLayoutBinding
 * constructor, keeps two more itself, and creates twenty-one click listeners whose ids route
 * through onItemClick to methods on a ChatViewModel. Construction maps the views, clears their
 * binding tags, builds the listeners and calls invalidateAll, which sets dirty bit 0x2 and
 * requests a rebind; executeBindings then attaches the listeners only while that bit is set.
 * setViewModel stores the model and marks bit 0x1. The dirty flags are shared state guarded by
 * synchronizing on this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.weldatro.utils.customKeyboard.helper.EmojiconEditText;
import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.listeners.ClickListener;
import app.viewmodel.ChatViewModel;
import com.weldatro.BR;

public class ChatFragmentBinding extends MainLayoutBinding implements ClickListener.ClickHandler {

    /**
     * Null, so mapBindings is given no included-layout information for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; listed ids take slots 22 to 85. Slots 0
     * to 21 are not listed and are filled from the views' binding tags, slot 0 being the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recViewChatMessages, 22);
        sViewsWithIds.put(R.id.textViewChatDate, 23);
        sViewsWithIds.put(R.id.ibScrollToBottom, 24);
        sViewsWithIds.put(R.id.unreadMsgCount, 25);
        sViewsWithIds.put(R.id.layoutToolbarAndTranslate, 26);
        sViewsWithIds.put(R.id.layoutTranslate, 27);
        sViewsWithIds.put(R.id.tvUserLangCode, 28);
        sViewsWithIds.put(R.id.tvUserLanguage, 29);
        sViewsWithIds.put(R.id.tvFriendLangCode, 30);
        sViewsWithIds.put(R.id.tvFriendLanguage, 31);
        sViewsWithIds.put(R.id.llTranslationButton, 32);
        sViewsWithIds.put(R.id.tVTranslationBalance, 33);
        sViewsWithIds.put(R.id.toolbar, 34);
        sViewsWithIds.put(R.id.layoutImage, 35);
        sViewsWithIds.put(R.id.profilePhoto, 36);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 37);
        sViewsWithIds.put(R.id.tvTitle, 38);
        sViewsWithIds.put(R.id.tvTyping, 39);
        sViewsWithIds.put(R.id.view, 40);
        sViewsWithIds.put(R.id.rlLock, 41);
        sViewsWithIds.put(R.id.imageViewLock, 42);
        sViewsWithIds.put(R.id.imageViewLockArrow, 43);
        sViewsWithIds.put(R.id.lin_preview, 44);
        sViewsWithIds.put(R.id.imgViewImage, 45);
        sViewsWithIds.put(R.id.txtViewTitle, 46);
        sViewsWithIds.put(R.id.txtViewSiteName, 47);
        sViewsWithIds.put(R.id.txtViewDescription, 48);
        sViewsWithIds.put(R.id.iv_cross, 49);
        sViewsWithIds.put(R.id.txtViewMessage, 50);
        sViewsWithIds.put(R.id.layoutBottom, 51);
        sViewsWithIds.put(R.id.layoutWriteMsg, 52);
        sViewsWithIds.put(R.id.btnSend, 53);
        sViewsWithIds.put(R.id.progressBarTranslation, 54);
        sViewsWithIds.put(R.id.btnGifDialog, 55);
        sViewsWithIds.put(R.id.etWriteMsg, 56);
        sViewsWithIds.put(R.id.layoutChooseMedia, 57);
        sViewsWithIds.put(R.id.ivStickers, 58);
        sViewsWithIds.put(R.id.btnSpeechToSpeechTab, 59);
        sViewsWithIds.put(R.id.rlSpeakNow, 60);
        sViewsWithIds.put(R.id.tvSpeakNow, 61);
        sViewsWithIds.put(R.id.ibCross, 62);
        sViewsWithIds.put(R.id.speakNowView, 63);
        sViewsWithIds.put(R.id.RLReplyMessage, 64);
        sViewsWithIds.put(R.id.imgViewIconReply, 65);
        sViewsWithIds.put(R.id.tVUserName, 66);
        sViewsWithIds.put(R.id.imgViewMediaTypeIcon, 67);
        sViewsWithIds.put(R.id.tVReplyMessage, 68);
        sViewsWithIds.put(R.id.btnSendAudio, 69);
        sViewsWithIds.put(R.id.btnAudioRecording, 70);
        sViewsWithIds.put(R.id.tvNoLongerParticipantInGroup, 71);
        sViewsWithIds.put(R.id.rlRecording, 72);
        sViewsWithIds.put(R.id.layoutSlideCancel, 73);
        sViewsWithIds.put(R.id.tvCancel, 74);
        sViewsWithIds.put(R.id.recording, 75);
        sViewsWithIds.put(R.id.imageViewMic, 76);
        sViewsWithIds.put(R.id.layoutDustin, 77);
        sViewsWithIds.put(R.id.dustin_cover, 78);
        sViewsWithIds.put(R.id.dustin, 79);
        sViewsWithIds.put(R.id.textViewTime, 80);
        sViewsWithIds.put(R.id.RLOptions, 81);
        sViewsWithIds.put(R.id.imgBtnCancelReplyView, 82);
        sViewsWithIds.put(R.id.tVMessagesCount, 83);
        sViewsWithIds.put(R.id.remove_video, 84);
        sViewsWithIds.put(R.id.local_video, 85);
    }

    // views
    @NonNull
    private final RelativeLayout mLayoutContainer;
    /**
     * Slots 10 and 12 are not passed to the superclass, so this class keeps them itself to attach
     * the listeners for ids 10 and 12.
     */
    @NonNull
    private final ImageButton mButtonAction;

    /**
     * There is one listener per click id, named by its id and built once in the constructor, so
     * every rebind reuses the same instances.
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback16;
    /**
     * Bit 0x1 marks a view model change and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so hasPendingBindings is true even before the constructor's invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills an 86-element array in which slot N holds the view
     * tagged or listed for N.
     */
    public ChatFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 86,
                sIncludes, sViewsWithIds));
    }

    /**
     * Every slot read below must hold a view, since the setTag(null) calls dereference each one
     * and would throw on a missing view.
     */
    private ChatFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order must follow the superclass parameter list exactly. Same-typed
        // arguments, such as the many ImageButtons, compile in any order, so a swap silently binds
        // the wrong view, and a cast that does not match the inflated view's class throws
        // ClassCastException.
        super(bindingComponent, view, 0,
                (RelativeLayout) bindings[81],
                (RelativeLayout) bindings[64],
                (ImageButton) bindings[7],
                (ImageButton) bindings[70],
                (ImageButton) bindings[6],
                (ImageButton) bindings[55],
                (ImageButton) bindings[53],
                (ImageButton) bindings[69],
                (ImageButton) bindings[11],
                (ImageButton) bindings[5],
                (ImageButton) bindings[59],
                (ImageButton) bindings[4],
                (ImageButton) bindings[3],
                (ImageButton) bindings[9],
                (ImageButton) bindings[8],
                (ImageView) bindings[79],
                (ImageView) bindings[78],
                (EmojiconEditText) bindings[56],
                (LinearLayout) bindings[2],
                (ImageButton) bindings[62],
                (ImageButton) bindings[24],
                (ImageButton) bindings[14],
                (ImageView) bindings[42],
                (ImageView) bindings[43],
                (ImageView) bindings[76],
                (ImageButton) bindings[15],
                (ImageButton) bindings[82],
                (ImageButton) bindings[18],
                (ImageButton) bindings[19],
                (ImageButton) bindings[16],
                (ImageButton) bindings[20],
                (ImageButton) bindings[21],
                (ImageButton) bindings[17],
                (ImageView) bindings[65],
                (ImageView) bindings[45],
                (ImageView) bindings[67],
                (ImageButton) bindings[13],
                (ImageView) bindings[49],
                (ImageButton) bindings[58],
                (RelativeLayout) bindings[51],
                (LinearLayout) bindings[57],
                (LinearLayout) bindings[77],
                (RelativeLayout) bindings[35],
                (LinearLayout) bindings[73],
                (RelativeLayout) bindings[26],
                (RelativeLayout) bindings[27],
                (RelativeLayout) bindings[52],
                (LinearLayout) bindings[44],
                (LinearLayout) bindings[32],
                (RelativeLayout) bindings[85],
                (SimpleDraweeView) bindings[36],
                (ProgressBar) bindings[54],
                (RecyclerView) bindings[22],
                (LinearLayout) bindings[75],
                (FrameLayout) bindings[84],
                (RelativeLayout) bindings[41],
                (RelativeLayout) bindings[72],
                (RelativeLayout) bindings[60],
                (RelativeLayout) bindings[0],
                (LottieAnimationView) bindings[63],
                (TextView) bindings[83],
                (TextView) bindings[68],
                (TextView) bindings[33],
                (TextView) bindings[66],
                (TextView) bindings[23],
                (TextView) bindings[80],
                (RelativeLayout) bindings[34],
                (TextView) bindings[74],
                (TextView) bindings[30],
                (TextView) bindings[31],
                (TextView) bindings[71],
                (TextView) bindings[37],
                (TextView) bindings[61],
                (TextView) bindings[38],
                (TextView) bindings[39],
                (TextView) bindings[28],
                (TextView) bindings[29],
                (TextView) bindings[48],
                (TextView) bindings[50],
                (TextView) bindings[47],
                (TextView) bindings[46],
                (TextView) bindings[25],
                (LinearLayout) bindings[1],
                (View) bindings[40]);
        // These views were found by binding tag, so their tags are cleared once they have been
        // located.
        this.menuButton.setTag(null);
        this.backButton.setTag(null);
        this.sortButton.setTag(null);
        this.refreshButton.setTag(null);
        this.cameraButton.setTag(null);
        this.galleryButton.setTag(null);
        this.micButton.setTag(null);
        this.emojiButton.setTag(null);
        this.inputBar.setTag(null);
        this.voiceButton.setTag(null);
        this.editButton.setTag(null);
        this.undoButton.setTag(null);
        this.redoButton.setTag(null);
        this.copyButton.setTag(null);
        this.pasteButton.setTag(null);
        this.cutButton.setTag(null);
        this.selectAllButton.setTag(null);
        this.searchButton.setTag(null);
        // Slots 10 and 12 are cast and stored here rather than in the superclass, and then get the
        // same tag clearing.
        this.mLayoutContainer = (RelativeLayout) bindings[10];
        this.mLayoutContainer.setTag(null);
        this.mButtonAction = (ImageButton) bindings[12];
        this.mButtonAction.setTag(null);
        this.nextButton.setTag(null);
        this.loadingLayout.setTag(null);
        // Stores this binding as the root view's tag, which is how the data binding library later
        // finds the binding from the view.
        setRootTag(view);
        // Each listener gets this binding and its id. The id is the value onItemClick switches on,
        // so mCallback7 pairs with case 7.
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback13 = new ClickListener(this, 13);
        this.mCallback12 = new ClickListener(this, 12);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback14 = new ClickListener(this, 14);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback19 = new ClickListener(this, 19);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback11 = new ClickListener(this, 11);
        this.mCallback17 = new ClickListener(this, 17);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback20 = new ClickListener(this, 20);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback18 = new ClickListener(this, 18);
        this.mCallback21 = new ClickListener(this, 21);
        this.mCallback15 = new ClickListener(this, 15);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback16 = new ClickListener(this, 16);
        // This must run last: it sets bit 0x2 and requests a rebind, and that first pass needs the
        // views and listeners assigned above.
        invalidateAll();
    }

    /**
     * Each case first checks viewModel for null, so a click that arrives before setViewModel, or
     * after the model is set to null, does nothing. An id outside 1 to 21 matches no case and is
     * ignored. For example, menuButton is given mCallback7 in executeBindings, and id 7 selects
     * case 7, which calls showConversationList.
     */
    @Override
    public final void onItemClick(int index, View view) {
        // dispatches a click by its callback id to the view model
        switch (index) {
            case 1: {
                if (viewModel != null) {
                    viewModel.showReadReceipts();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.showEmojiPanel();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.showLoadingSpinner();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.showUnblockPrompt();
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.showStickers();
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.hideSendButton();
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.showConversationList();
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.showVideoRecorder();
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.showProfileEditor();
                }
                break;
            }
            case 10: {
                if (viewModel != null) {
                    viewModel.openConversationScreen();
                }
                break;
            }
            case 11: {
                if (viewModel != null) {
                    viewModel.showReportDialog();
                }
                break;
            }
            case 12: {
                if (viewModel != null) {
                    viewModel.showTypingIndicator();
                }
                break;
            }
            case 13: {
                if (viewModel != null) {
                    viewModel.showSearchBar();
                }
                break;
            }
            case 14: {
                if (viewModel != null) {
                    viewModel.showSubscriptionPlans();
                }
                break;
            }
            case 15: {
                if (viewModel != null) {
                    viewModel.showWalletPage();
                }
                break;
            }
            case 16: {
                if (viewModel != null) {
                    viewModel.showCallScreen();
                }
                break;
            }
            case 17: {
                if (viewModel != null) {
                    viewModel.showStarPlans();
                }
                break;
            }
            case 18: {
                if (viewModel != null) {
                    viewModel.showTranslateOption();
                }
                break;
            }
            case 19: {
                if (viewModel != null) {
                    viewModel.showAudioRecorder();
                }
                break;
            }
            case 20: {
                if (viewModel != null) {
                    viewModel.showBlockedList();
                }
                break;
            }
            // Case 21 is the highest id in use; its listener, mCallback21, is attached to
            // cutButton.
            case 21: {
                if (viewModel != null) {
                    viewModel.showAnnouncements();
                }
                break;
            }
        }
    }

    /**
     * Stores the model, marks bit 0x1 and schedules a rebind. executeBindings only attaches
     * listeners when bit 0x2 is set, so this pass leaves them as they are. The new model still
     * takes effect because onItemClick reads viewModel on each click.
     */
    @Override
    public void setViewModel(@Nullable ChatViewModel viewModel) {
        this.viewModel = viewModel;
        // The flag write is locked on this binding, the same monitor executeBindings uses, so the
        // mark cannot fall between that method's read and its reset.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told of the change before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only BR.viewModel is accepted, and its value is cast to ChatViewModel. An object of another
     * type throws ClassCastException, while null passes through and clears the model. Any other id
     * returns false, and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Always false, since the superclass was given a local field count of zero and no observable
     * fields are registered here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies whatever bits were set since the last pass; only bit 0x2 currently leads to any
     * work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and resets the flags under the lock, so a flag set while binding runs lands in a
        // fresh mDirtyFlags and its own requestRebind brings another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // click listeners are bound only on a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view gets the listener whose id selects its action in onItemClick. For example,
            // menuButton gets 7 (showConversationList) and loadingLayout gets 1
            // (showReadReceipts). Changing a pairing here changes which view model method that
            // view calls.
            this.menuButton.setOnClickListener(this.mCallback7);
            this.backButton.setOnClickListener(this.mCallback6);
            this.sortButton.setOnClickListener(this.mCallback11);
            this.refreshButton.setOnClickListener(this.mCallback5);
            this.cameraButton.setOnClickListener(this.mCallback4);
            this.galleryButton.setOnClickListener(this.mCallback3);
            this.micButton.setOnClickListener(this.mCallback9);
            this.emojiButton.setOnClickListener(this.mCallback8);
            this.inputBar.setOnClickListener(this.mCallback2);
            this.voiceButton.setOnClickListener(this.mCallback14);
            this.editButton.setOnClickListener(this.mCallback15);
            this.undoButton.setOnClickListener(this.mCallback18);
            this.redoButton.setOnClickListener(this.mCallback19);
            this.copyButton.setOnClickListener(this.mCallback16);
            this.pasteButton.setOnClickListener(this.mCallback20);
            this.cutButton.setOnClickListener(this.mCallback21);
            this.selectAllButton.setOnClickListener(this.mCallback17);
            this.nextButton.setOnClickListener(this.mCallback13);
            this.mLayoutContainer.setOnClickListener(this.mCallback10);
            this.mButtonAction.setOnClickListener(this.mCallback12);
            this.loadingLayout.setOnClickListener(this.mCallback1);
        }
    }

    /**
     * True while any bit is set, including the initial -1 before the first pass and 0x1 after
     * setViewModel.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any flags with 0x2 rather than adding to them. This is enough because 0x2 makes the
     * next pass redo everything executeBindings binds.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
