/*
 * Lists security questions, each with an expandable answer field, and writes typed answers back
 * into the PojoQuestions objects of the list passed in. A row opens with a filled radio icon when
 * its question is selected or already answered. Tapping the question text toggles selection and
 * the answer area. selectedIndex is shared by all rows: it records the row last touched and
 * decides which question receives text from the watchers. getQuestions returns that same list with
 * answers filled in.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SecurityQuestionsBinding;

import com.weldatro.R;
import com.weldatro.model.PojoQuestions;
import com.weldatro.view.activity.SetupSecurityQuestionActivity;

import java.util.ArrayList;
import java.util.List;

public class SecurityQuestionAdapter extends RecyclerView.Adapter<SecurityQuestionAdapter.QuestionViewHolder> {

    private Context context;
    private List<PojoQuestions> questions = new ArrayList<>();
    /**
     * -1 means no row is active, and the watchers then write nothing.
     */
    private int selectedIndex = -1;

    public SecurityQuestionAdapter(SetupSecurityQuestionActivity baseActivity, List<PojoQuestions> questionsList) {
        this.context = (Context) baseActivity;
        questions = questionsList;
    }

    public List<PojoQuestions> getQuestions() {
        return questions;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        private SecurityQuestionsBinding binding;

        public QuestionViewHolder(SecurityQuestionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SecurityQuestionsBinding binding = SecurityQuestionsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new QuestionViewHolder(binding);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(QuestionViewHolder holder, final int position) {
        PojoQuestions question = questions.get(position);
        holder.binding.questionText.setText(question.getQuestion());
        boolean hasAnswer = question.getAnswer() != null && !question.getAnswer().equals("");
        // Boolean.TRUE.equals treats a null selected flag as false.
        boolean active = Boolean.TRUE.equals(question.getSelected()) || hasAnswer;
        // Watchers left from earlier binds must not save this text into the active row.
        int activeIndex = selectedIndex;
        selectedIndex = -1;
        // setText fires watchers added in earlier binds. selectedIndex is -1 during the call, so
        // they skip, and it is restored afterwards.
        holder.binding.answerInput.setText(hasAnswer ? question.getAnswer() : "");
        selectedIndex = activeIndex;
        holder.binding.layout.setVisibility(active ? View.VISIBLE : View.GONE);
        holder.binding.iconView.setImageDrawable(context.getResources().getDrawable(
                active ? R.drawable.ic_selected_radio_btn : R.drawable.ic_unselected_radio_btn));
        // A watcher is added on every bind. Each one writes to the question at selectedIndex
        // rather than to its own row, so the row last touched decides where the text goes.
        holder.binding.answerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text is always stored. Empty text is stored only when the active
                // question already has an answer, which records a cleared field. For example,
                // deleting the last letter of "a" stores "", and a further empty change is
                // skipped. Stored text is trimmed, so " x " becomes "x".
                if ((selectedIndex != -1 && !s.toString().equals(""))
                        || (selectedIndex != -1 && s.toString().equals("")
                        && questions.get(selectedIndex).getAnswer() != null
                        && !questions.get(selectedIndex).getAnswer().equals(""))) {
                    questions.get(selectedIndex).setAnswer(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touching the field makes this row active before typing starts. Returning false lets the
        // field handle the touch normally.
        holder.binding.answerInput.setOnTouchListener((v, event) -> {
            selectedIndex = position;
            return false;
        });
        holder.binding.questionText.setOnClickListener(v -> {
            // Tapping a question clears the active row, so watchers stop writing until a field is
            // touched again.
            selectedIndex = -1;
            PojoQuestions pojoQuestions = questions.get(position);

            // A selected question with no answer is deselected and its answer reset to null. An
            // answered one stays selected. In both cases the answer area's visibility is toggled.
            if (pojoQuestions.getSelected()) {
                if (pojoQuestions.getAnswer() == null || pojoQuestions.getAnswer().equals("")) {
                    pojoQuestions.setSelected(false);
                    pojoQuestions.setAnswer(null);
                    holder.binding.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unselected_radio_btn));
                }
                if (holder.binding.layout.getVisibility() == View.VISIBLE) {
                    holder.binding.layout.setVisibility(View.GONE);
                } else {
                    holder.binding.layout.setVisibility(View.VISIBLE);
                }
            } else {
                // An answered but unselected question opens without being marked selected. Only an
                // unanswered one becomes selected.
                if (pojoQuestions.getAnswer() == null || pojoQuestions.getAnswer().equals("")) {
                    pojoQuestions.setSelected(true);
                }
                holder.binding.layout.setVisibility(View.VISIBLE);
                holder.binding.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_selected_radio_btn));
            }
            // The same object is stored back, and no redraw is requested; the views were updated
            // directly above.
            questions.set(position, pojoQuestions);
        });


    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setQuestions(List<PojoQuestions> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }
}
