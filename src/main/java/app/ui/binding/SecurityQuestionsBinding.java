/*
 * Holds final references to a security question row's question text, answer input, icon and two
 * layouts. Its static inflate methods build adapter_security_questions and return its binding cast
 * to this type. There are no variables, so callers read and fill the views directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class SecurityQuestionsBinding extends ViewDataBinding {

    public final EditText answerInput;
    public final ImageView iconView;
    public final RelativeLayout layout;
    public final RelativeLayout layoutDivider;
    public final TextView questionText;

    protected SecurityQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText answerInput
        , ImageView iconView
        , RelativeLayout layout
        , RelativeLayout layoutDivider
        , TextView questionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerInput = answerInput;
        this.iconView = iconView;
        this.layout = layout;
        this.layoutDivider = layoutDivider;
        this.questionText = questionText;
    }

    /**
     * Uses the default binding component from DataBindingUtil and delegates to the four-argument
     * form.
     */
    public static SecurityQuestionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SecurityQuestionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SecurityQuestionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.adapter_security_questions, root, attachToRoot, bindingComponent);
    }
}
