/*
 * Backs the security-question setup screen. It fetches questions in the user's language into the
 * adapter. On save it collects answers from the activity's selected questions and demands at least
 * three non-empty ones before posting them as a JSON list. A full success, meaning HTTP 200 plus a
 * body status of 200, updates local verification, posts an EventBus progress event and shows a
 * dialog whose OK finishes the activity. The binding's animation view acts as the loader: it is
 * shown before each request and hidden in both callbacks.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import app.ui.adapter.SecurityQuestionAdapter;
import app.ui.binding.ListWithAnimationBinding;
import app.ui.binding.TwoButtonPanelBinding;
import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.PojoQuestions;
import com.weldatro.model.QuestionAnswer;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.view.activity.AccountSettingsActivity;
import com.weldatro.view.activity.SetupSecurityQuestionActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityQuestionsPresenter {

    /**
     * The user's full name is joined directly to the resource string, with no separator added
     * here.
     */
    public ObservableField<String> titleText;
    private Context context;
    private ListWithAnimationBinding binding;
    private RealmDataStore realmHelper;
    private PojoLoginData loginData;
    /**
     * questions is replaced by each fetch, selectedQuestions is re-read from the activity on every
     * save, and answers is rebuilt on every save.
     */
    private List<PojoQuestions> questions=new ArrayList<>();
    private List<PojoQuestions> selectedQuestions=new ArrayList<>();
    private List<QuestionAnswer> answers=new ArrayList<>();
    private Dialog dialog;
    private SetupSecurityQuestionActivity activity;

    /**
     * The footer offers a reset only when questionsVerified is exactly 1; null or any other value
     * shows the setup text.
     */
    public SecurityQuestionsPresenter(SetupSecurityQuestionActivity setup,
                                      ListWithAnimationBinding listBinding){
        binding=listBinding;
        context=setup;
        activity=setup;
        realmHelper=RealmDataStore.getInstance();
        loginData=realmHelper.getCurrentUserData();
        titleText=new ObservableField<>(loginData.getFullName()+
                context.getString(R.string.added_security));
        if(loginData.getQuestionsVerified()!=null &&
                loginData.getQuestionsVerified().intValue()==1){
            binding.footerText.setText(context.
                    getString(R.string.reset_security_questions));
        }else{
            binding.footerText.setText(context.
                    getString(R.string.setup_security_questions));
        }

    }

    /**
     * Clears the static AccountSettingsActivity flag and sets the activity's own exitingApp before
     * finishing, the same sequence the success dialog's OK runs.
     */
    public void onCloseClicked(View view){
        AccountSettingsActivity.exitingApp=false;
        activity.exitingApp=true;
        activity.finish();
    }

    /**
     * Sends the name part of the stored "name,code" language, so the stored app language must be
     * non-null here. A non-200 response or a failure only hides the loader.
     */
    public void fetchQuestions(SecurityQuestionAdapter adapter){
        String[] splitUserLanguage= loginData.getAppLanguage().split(",");
        Map<String,String> questionMap=new HashMap<>();
        questionMap.put("language",splitUserLanguage[0]);
        showLoader(binding);
        AppUtils.cachedValue=loginData.getAccessToken();
        Call<ApiResponse2> call= ApiClient.getLoggingApiService()
                .fetchSecurityQuestions(questionMap);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(binding);
                if(response.code()==200){
                    questions=response.body().getData().getQuestions();
                    adapter.setQuestions(questions);
                    // Setting the cache to the question count keeps one cached view per row, e.g.
                    // 10 questions keep 10, so no row view is recycled while scrolling.
                    binding.recyclerView.setItemViewCacheSize(questions.size());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);
            }
        });

    }

    /**
     * The dialog is kept in a field so the OK listener can cancel this same instance before
     * finishing the activity.
     */
    private void showUpdatedDialog(){
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.
                dialog_clear_chat, null, false);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialogBinding.messageText.setText(context.getString(R.string.updated));
        dialogBinding.titleText.setText(context.getString(R.string.your_security_questions_has_been_updated));
        dialogBinding.positiveButton.setVisibility(View.GONE);
        dialogBinding.negativeButton.setText(context.getString(R.string.ef_ok));
        dialogBinding.negativeButton.setOnClickListener(v -> {
            dialog.cancel();
            AccountSettingsActivity.exitingApp=false;
            activity.exitingApp=true;
            activity.finish();

        });

        dialog.getWindow().
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void hideLoader(ListWithAnimationBinding binding) {
        binding.animationView.setVisibility(View.GONE);
    }

    /**
     * Any non-null, non-empty answer counts, including whitespace. Example: 4 selected with 2
     * blank gives 2, which shows the snackbar. 3 answered ones build a 3-entry list and submit it.
     */
    public void onSaveClicked(View v){
        int answeredCount=0;
        selectedQuestions=activity.getSelectedQuestions();
        for(PojoQuestions question:selectedQuestions){
            if(question.getAnswer()!=null&&
                !question.getAnswer().equals("")){
                answeredCount++;
            }
        }

        if(answeredCount>=3){
            answers=new ArrayList<>();
            for(int i=0;i<selectedQuestions.size();i++){
                if(selectedQuestions.get(i).getAnswer()!=null&&
                        !selectedQuestions.get(i).getAnswer().equals("")){
                    QuestionAnswer questionAnswer=new QuestionAnswer();
                    questionAnswer.setQuestionId(Integer.valueOf(selectedQuestions.get(i).getId().intValue()));
                    questionAnswer.setAnswer(selectedQuestions.get(i).getAnswer());
                    answers.add(questionAnswer);
                }

            }
            // Both loops use the same filter, so the list size equals answeredCount at this point.
            if(answers.size()>=3){
                submitAnswers(answers);
            }

        }else{
            AppUtils.showSnackbarMessage((Activity) context,
                    context.getString(R.string.
                            please_answer_at_least_3_security_questions));

        }
    }

    /**
     * The answers travel as one form field holding a JSON array of QuestionAnswer objects, with
     * the language name alongside.
     */
    private void submitAnswers(List<QuestionAnswer> answers){
        String answerList=new Gson().toJson(answers);
        String[] splitUserLanguage= loginData.getAppLanguage().split(",");
        Map<String,String> answerMap=new HashMap<>();
        answerMap.put("answers",answerList);
        answerMap.put("language",splitUserLanguage[0]);
        AppUtils.cachedValue=loginData.getAccessToken();
        showLoader(binding);
        Call<ApiResponse2> call= ApiClient.getLoggingApiService()
                .saveAnswers(answerMap);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(binding);
                // Both the HTTP code and the body's status must be 200. A body status other than
                // 200 shows the server's message, while any other HTTP code only hides the loader.
                if(response.code()==200){
                    if(response.body().getStatus()==200){
                        realmHelper.updateVerificationStatus(null,null,
                                null,1);
                        EventBus.getDefault().post(new NamedCount("update_question_progress",
                                Integer.valueOf(0)));
                        showUpdatedDialog();
                    }else{
                        AppUtils.showSnackbarMessage((Activity)context,response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);
            }
        });
    }

    /**
     * The animation file is set again and restarted on every call, so each request shows a fresh
     * looping loader.
     */
    private void showLoader(ListWithAnimationBinding binding) {
        binding.animationView.setVisibility(View.VISIBLE);
        binding.animationView.setAnimation("loader.json");
        // -1 repeats the animation indefinitely
        binding.animationView.setRepeatCount(-1);
        binding.animationView.playAnimation();
    }
}
