/*
 * Holds typed references to the views of a layout, plus a ChatViewModel slot, for a concrete
 * binding class to fill in and drive. A subclass passes every view to the protected constructor.
 * That constructor forwards the binding component, root and observable count to ViewDataBinding
 * and stores each view in a public final field, which callers then read directly. How the view
 * model is bound is left to the abstract setViewModel, while getViewModel simply returns whatever
 * the subclass stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.utils.customKeyboard.helper.EmojiconEditText;
import com.facebook.drawee.view.SimpleDraweeView;

import app.viewmodel.ChatViewModel;

/**
 * Abstract, so it is only used through a subclass, which decides how the view model is observed
 * and how the views are updated.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {

    /**
     * Every view field is public and final. Each is set once in the constructor and never changes
     * for the life of the binding. Nothing here checks for null, so a null argument stays null in
     * its field.
     */
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;

    /**
     * Most fields in this group are ImageButton or ImageView. Swapping two of them in the
     * constructor call still compiles, so only the parameter order keeps each view in the right
     * field.
     */
    public final ImageButton backButton;
    public final ImageButton closeButton;
    public final ImageButton menuButton;
    public final ImageButton shareButton;
    public final ImageButton searchButton;
    public final ImageButton filterButton;
    public final ImageButton sortButton;
    public final ImageButton refreshButton;
    public final ImageButton helpButton;
    public final ImageButton cameraButton;
    public final ImageButton galleryButton;
    public final ImageButton micButton;
    public final ImageButton emojiButton;
    public final ImageView avatarView;
    public final ImageView logoView;
    /**
     * Typed as EmojiconEditText rather than a plain EditText, so callers can reach that class's
     * methods without a cast.
     */
    public final EmojiconEditText messageInput;
    public final LinearLayout inputBar;
    public final ImageButton stickerButton;
    public final ImageButton attachButton;
    public final ImageButton voiceButton;
    public final ImageView badgeView;
    public final ImageView statusView;
    public final ImageView thumbnailView;
    public final ImageButton editButton;
    public final ImageButton deleteButton;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final ImageButton copyButton;
    public final ImageButton pasteButton;
    public final ImageButton cutButton;
    public final ImageButton selectAllButton;
    public final ImageView checkIcon;
    public final ImageView starIcon;
    public final ImageView coinIcon;
    public final ImageButton nextButton;
    public final ImageView arrowIcon;
    public final ImageButton prevButton;

    /**
     * Container fields follow, each declared with its concrete class, so a caller can use the
     * RecyclerView or FrameLayout fields without casting.
     */
    public final RelativeLayout topPanel;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final RelativeLayout bottomPanel;
    public final LinearLayout actionRow;
    public final RelativeLayout cardLayout;
    public final RelativeLayout listLayout;
    public final RelativeLayout gridLayout;
    public final LinearLayout infoRow;
    public final LinearLayout detailRow;
    public final RelativeLayout footerPanel;
    /**
     * photoView is a SimpleDraweeView and animationView a LottieAnimationView, so calls specific
     * to those library view types go to them directly.
     */
    public final SimpleDraweeView photoView;
    public final ProgressBar progressBar;
    public final RecyclerView itemList;
    public final LinearLayout emptyLayout;
    public final FrameLayout frameContainer;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout dialogLayout;
    public final RelativeLayout popupLayout;
    public final RelativeLayout loadingLayout;
    public final LottieAnimationView animationView;

    /**
     * Text fields follow. summaryLayout sits among them in both the declaration list and the
     * parameter list, so any reordering must keep the two lists aligned.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView countText;
    public final RelativeLayout summaryLayout;
    public final TextView summaryText;
    public final TextView descriptionText;
    public final TextView errorText;
    public final TextView hintText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView tagText;
    public final TextView badgeText;
    public final TextView timeText;
    public final TextView dateLabelText;
    public final TextView balanceText;
    public final TextView discountText;
    public final TextView statusText;
    public final TextView footerText;
    public final TextView captionText;

    public final LinearLayout bottomBar;
    /**
     * The only field typed as plain View, with no narrower class.
     */
    public final View divider;

    /**
     * Protected so a subclass's setViewModel can store into it. It is null until that method runs,
     * and getViewModel returns it as is.
     */
    protected ChatViewModel viewModel;

    /**
     * After the first three, the parameters come in the same order as the field declarations
     * above, one per field. A subclass passes its views by position, so adding or removing a view
     * means changing this list, the fields and every caller together.
     */
    protected MainLayoutBinding(
            Object component,
            View root,
            int localFieldCount,
            RelativeLayout headerLayout,
            RelativeLayout footerLayout,
            ImageButton backButton,
            ImageButton closeButton,
            ImageButton menuButton,
            ImageButton shareButton,
            ImageButton searchButton,
            ImageButton filterButton,
            ImageButton sortButton,
            ImageButton refreshButton,
            ImageButton helpButton,
            ImageButton cameraButton,
            ImageButton galleryButton,
            ImageButton micButton,
            ImageButton emojiButton,
            ImageView avatarView,
            ImageView logoView,
            EmojiconEditText messageInput,
            LinearLayout inputBar,
            ImageButton stickerButton,
            ImageButton attachButton,
            ImageButton voiceButton,
            ImageView badgeView,
            ImageView statusView,
            ImageView thumbnailView,
            ImageButton editButton,
            ImageButton deleteButton,
            ImageButton undoButton,
            ImageButton redoButton,
            ImageButton copyButton,
            ImageButton pasteButton,
            ImageButton cutButton,
            ImageButton selectAllButton,
            ImageView checkIcon,
            ImageView starIcon,
            ImageView coinIcon,
            ImageButton nextButton,
            ImageView arrowIcon,
            ImageButton prevButton,
            RelativeLayout topPanel,
            LinearLayout leftColumn,
            LinearLayout rightColumn,
            RelativeLayout bottomPanel,
            LinearLayout actionRow,
            RelativeLayout cardLayout,
            RelativeLayout listLayout,
            RelativeLayout gridLayout,
            LinearLayout infoRow,
            LinearLayout detailRow,
            RelativeLayout footerPanel,
            SimpleDraweeView photoView,
            ProgressBar progressBar,
            RecyclerView itemList,
            LinearLayout emptyLayout,
            FrameLayout frameContainer,
            RelativeLayout overlayLayout,
            RelativeLayout dialogLayout,
            RelativeLayout popupLayout,
            RelativeLayout loadingLayout,
            LottieAnimationView animationView,
            TextView titleText,
            TextView subtitleText,
            TextView nameText,
            TextView priceText,
            TextView dateText,
            TextView countText,
            RelativeLayout summaryLayout,
            TextView summaryText,
            TextView descriptionText,
            TextView errorText,
            TextView hintText,
            TextView labelText,
            TextView valueText,
            TextView tagText,
            TextView badgeText,
            TextView timeText,
            TextView dateLabelText,
            TextView balanceText,
            TextView discountText,
            TextView statusText,
            TextView footerText,
            TextView captionText,
            LinearLayout bottomBar,
            View divider) {
        // The first three arguments go straight to ViewDataBinding. localFieldCount sizes the
        // table of observable slots a subclass may register with updateRegistration, so it must
        // exceed every slot id the subclass uses.
        super(component, root, localFieldCount);
        // Plain assignments in declaration order, with no copying or validation.
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.searchButton = searchButton;
        this.filterButton = filterButton;
        this.sortButton = sortButton;
        this.refreshButton = refreshButton;
        this.helpButton = helpButton;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.micButton = micButton;
        this.emojiButton = emojiButton;
        this.avatarView = avatarView;
        this.logoView = logoView;
        this.messageInput = messageInput;
        this.inputBar = inputBar;
        this.stickerButton = stickerButton;
        this.attachButton = attachButton;
        this.voiceButton = voiceButton;
        this.badgeView = badgeView;
        this.statusView = statusView;
        this.thumbnailView = thumbnailView;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.copyButton = copyButton;
        this.pasteButton = pasteButton;
        this.cutButton = cutButton;
        this.selectAllButton = selectAllButton;
        this.checkIcon = checkIcon;
        this.starIcon = starIcon;
        this.coinIcon = coinIcon;
        this.nextButton = nextButton;
        this.arrowIcon = arrowIcon;
        this.prevButton = prevButton;
        this.topPanel = topPanel;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.bottomPanel = bottomPanel;
        this.actionRow = actionRow;
        this.cardLayout = cardLayout;
        this.listLayout = listLayout;
        this.gridLayout = gridLayout;
        this.infoRow = infoRow;
        this.detailRow = detailRow;
        this.footerPanel = footerPanel;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.emptyLayout = emptyLayout;
        this.frameContainer = frameContainer;
        this.overlayLayout = overlayLayout;
        this.dialogLayout = dialogLayout;
        this.popupLayout = popupLayout;
        this.loadingLayout = loadingLayout;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.countText = countText;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.tagText = tagText;
        this.badgeText = badgeText;
        this.timeText = timeText;
        this.dateLabelText = dateLabelText;
        this.balanceText = balanceText;
        this.discountText = discountText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.bottomBar = bottomBar;
        this.divider = divider;
    }

    /**
     * Each subclass defines how a new view model is stored and when the views are rebound; this
     * class only declares the method.
     */
    public abstract void setViewModel(ChatViewModel viewModel);

    /**
     * Returns the last value a subclass stored, or null if none has been set.
     */
    public ChatViewModel getViewModel() {
        return viewModel;
    }
}
