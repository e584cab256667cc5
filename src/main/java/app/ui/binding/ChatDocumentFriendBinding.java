/*
 * Holds final references to the views of a document chat message row: file icon, name, size, file
 * and time text, a status icon and text, a progress bar, two dividers and a more button. Its
 * static inflate methods build chat_message_document_friend_layout and return its binding cast to
 * this type. The class is abstract, has no variables and runs no binding logic, so text, progress
 * and visibility are set by whoever holds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class ChatDocumentFriendBinding extends ViewDataBinding {

    public final ImageButton buttonMore;
    public final ImageView imageDocument;
    public final ImageView imageStatus;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView sizeText;
    public final TextView fileText;
    public final TextView statusText;
    public final View divider;
    public final View dividerBottom;
    public final LinearLayout layoutMessage;
    public final RelativeLayout layoutFile;
    public final ProgressBar progressBar;
    public final RelativeLayout rowTop;
    public final RelativeLayout rowMiddle;
    public final RelativeLayout rowBottom;

    /**
     * Parameters follow layout order rather than field order, for example nameText comes right
     * after buttonMore, so a subclass must match this signature exactly; two View and several
     * TextView parameters sit close together and a swap would still compile.
     */
    protected ChatDocumentFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rowTop
        , RelativeLayout rowMiddle
        , RelativeLayout rowBottom
        , ImageButton buttonMore
        , TextView nameText
        , ImageView imageDocument
        , ImageView imageStatus
        , View divider
        , LinearLayout layoutMessage
        , RelativeLayout layoutFile
        , View dividerBottom
        , ProgressBar progressBar
        , TextView timeText
        , TextView sizeText
        , TextView fileText
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowTop = rowTop;
        this.rowMiddle = rowMiddle;
        this.rowBottom = rowBottom;
        this.buttonMore = buttonMore;
        this.nameText = nameText;
        this.imageDocument = imageDocument;
        this.imageStatus = imageStatus;
        this.divider = divider;
        this.layoutMessage = layoutMessage;
        this.layoutFile = layoutFile;
        this.dividerBottom = dividerBottom;
        this.progressBar = progressBar;
        this.timeText = timeText;
        this.sizeText = sizeText;
        this.fileText = fileText;
        this.statusText = statusText;
    }

    /**
     * Uses the default binding component from DataBindingUtil and delegates to the four-argument
     * form.
     */
    public static ChatDocumentFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatDocumentFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ChatDocumentFriendBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_document_friend_layout, root, attachToRoot, bindingComponent);
    }
}
