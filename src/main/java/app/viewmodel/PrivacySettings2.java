/*
 * Backs a privacy settings screen through data binding. It has two collapsible sections, each with
 * a rotating arrow, and a three-way choice (off, from people, from everyone) shown by which tick
 * is visible. The layout reads the public observables, and the handlers only set them. Call bind
 * before any toggle handler, since the handlers read rows and icons from the stored binding. At
 * the start both sections are collapsed and the "everyone" tick is shown.
 */
package app.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.binding.SettingsBinding2;

import com.weldatro.R;

public class PrivacySettings2 {

    private Context context;
    private FragmentManager fragmentManager;
    private SettingsBinding2 binding;

    public ObservableField<Drawable> peopleTick;
    public ObservableField<Drawable> everyoneTick;
    public ObservableField<Drawable> offTick;

    public ObservableInt sectionOneVisibility;
    public ObservableInt sectionTwoVisibility;
    public ObservableInt friendsVisibility;
    public ObservableInt offCheckVisibility;
    public ObservableInt peopleCheckVisibility;
    public ObservableInt everyoneCheckVisibility;

    /**
     * All three tick drawables use the same resource. The selection is shown only through the
     * check-visibility fields.
     */
    public PrivacySettings2(FragmentActivity context, FragmentManager fragmentManager) {

        this.context = context;
        this.fragmentManager = fragmentManager;
        this.sectionOneVisibility = new ObservableInt(View.GONE);
        this.friendsVisibility = new ObservableInt(View.GONE);
        this.sectionTwoVisibility = new ObservableInt(View.GONE);
        everyoneTick = new ObservableField<>(this.context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
        peopleTick = new ObservableField<>(this.context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
        offTick = new ObservableField<>(this.context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
        this.offCheckVisibility = new ObservableInt(View.GONE);
        this.peopleCheckVisibility = new ObservableInt(View.GONE);
        this.everyoneCheckVisibility = new ObservableInt(View.VISIBLE);
    }

    public void onBackClick(View view) {
        fragmentManager.popBackStack();
    }

    /**
     * Colours the from_people string from character 14 to its end. That string must be at least 14
     * characters long, or setSpan throws.
     */
    public void bind(SettingsBinding2 binding) {

        this.binding = binding;
        String message = context.getResources().getString(R.string.from_people);
        Spannable spannable = new SpannableString(message);

        spannable.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlueText)),
                14,
                context.getResources().getString(R.string.from_people).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.firstLabel.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Decides from the row's current on-screen visibility, not from sectionOneVisibility, and then
     * flips the arrow and the observable together.
     */
    public void onToggleFirstSection(View v) {
        if (binding.firstRow.getVisibility() == View.GONE) {
            expandArrow(binding.firstIcon);
            this.sectionOneVisibility.set(View.VISIBLE);
        }
        else {
            collapseArrow(binding.firstIcon);
            this.sectionOneVisibility.set(View.GONE);
        }
    }

    public void onSelectOff(View v) {
        updateOptionVisibility(context.getString(R.string.off));
    }

    public void onSelectPeople(View v) {
        updateOptionVisibility(context.getString(R.string.from_people));
    }

    public void onSelectEveryone(View v) {
        updateOptionVisibility(context.getString(R.string.from_everyone));
    }

    /**
     * The friends row is shown and hidden together with the second section.
     */
    public void onToggleSecondSection(View v) {
        if (binding.secondRow.getVisibility() == View.GONE) {
            expandArrow(binding.secondIcon);
            this.sectionTwoVisibility.set(View.VISIBLE);
            this.friendsVisibility.set(View.VISIBLE);
        }
        else {
            collapseArrow(binding.secondIcon);
            this.sectionTwoVisibility.set(View.GONE);
            this.friendsVisibility.set(View.GONE);
        }
    }

    /**
     * Turns the arrow from 0 to 90 degrees around its centre over 300 ms. fillAfter keeps it
     * turned after the animation ends, and collapseArrow plays the reverse turn.
     */
    private void expandArrow(ImageView view) {

        RotateAnimation rotate = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setRepeatCount(0);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        view.startAnimation(rotate);
    }

    private void collapseArrow(ImageView view) {

        RotateAnimation rotate = new RotateAnimation(90, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setRepeatCount(0);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        view.startAnimation(rotate);
    }

    /**
     * Compares the text with the localized strings, so exactly one tick is visible after a match.
     * For example, onSelectPeople passes from_people, which shows the people tick and hides the
     * other two. Text that matches none of the strings leaves all three unchanged.
     */
    private void updateOptionVisibility(String s) {

        if (s.equals(context.getString(R.string.off))) {
            offCheckVisibility.set(View.VISIBLE);
            peopleCheckVisibility.set(View.GONE);
            everyoneCheckVisibility.set(View.GONE);
        }
        else if (s.equals(context.getString(R.string.from_people))) {
            offCheckVisibility.set(View.GONE);
            peopleCheckVisibility.set(View.VISIBLE);
            everyoneCheckVisibility.set(View.GONE);
        }
        else if (s.equals(context.getString(R.string.from_everyone))) {
            offCheckVisibility.set(View.GONE);
            peopleCheckVisibility.set(View.GONE);
            everyoneCheckVisibility.set(View.VISIBLE);
        }
    }
}
