/*
 * Runs a security-question check. It loads the user's questions, shows one at random and submits
 * the typed answer. A correct answer opens PassCodeFragment, or ResetPasswordActivity when
 * "is_forgot_password" is set. A wrong answer brings one more question if one is left; otherwise
 * the user goes to OtpActivity. Two loaders are used: type 1 covers the screen while questions
 * load, and type 0 takes the place of the arrow during a submission. Both requests store the
 * access token in AppUtils.cachedValue just before they are sent.
 */
package app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.weldatro.R;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoQuestions;
import com.weldatro.model.QuestionAnswer;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.OtpActivity;
import com.weldatro.view.activity.ResetPasswordActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.common.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private TextView questionText, messageText;
    private List<PojoQuestions> questions = new ArrayList<>();
    private EditText answerInput;
    private Integer userId, questionId;
    private String accessToken;
    private List<QuestionAnswer> answers = new ArrayList<>();
    private LottieAnimationView loader, mainLoader;
    private ImageView arrowView;
    private RelativeLayout questionsLayout;
    private Random random;
    private boolean isForgotPassword;
    /**
     * The position in questions of the question being shown; a wrong answer removes the question
     * at this position.
     */
    private int questionIndex;
    /**
     * Counts the questions shown so far, because showNextQuestion increments it; submitAnswers
     * reads it to decide between a second question and OTP.
     */
    private int attempts = 0;

    private void initViews() {
        random = new Random();
        questionText = rootView.findViewById(R.id.tvQuestion);
        messageText = rootView.findViewById(R.id.tvMessage);
        answerInput = rootView.findViewById(R.id.etAnswer);
        loader = rootView.findViewById(R.id.loaderView);
        mainLoader = rootView.findViewById(R.id.loaderViewMain);
        arrowView = rootView.findViewById(R.id.imageViewArrow);
        questionsLayout = rootView.findViewById(R.id.rlQuesAns);
        rootView.findViewById(R.id.btnBack).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.btnNext).setOnClickListener(this::onClick);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("user_id");
            accessToken = bundle.getString("access_token");
            isForgotPassword = bundle.getBoolean("is_forgot_password");
        }
        // Questions are requested again each time the view is created.
        loadQuestions();
    }

    private void showNextQuestion() {
        if (questions.size() != 0) {
            answerInput.setText("");
            // The question is picked at random from whatever is left, so after a wrong answer has
            // been removed, the next pick cannot be the same question.
            questionIndex = random.nextInt(questions.size());
            questionText.setText(questions.get(questionIndex).getQuestion());
            questionId = questions.get(questionIndex).getId();
            attempts++;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        rootView = inflater.inflate(R.layout.fragment_question, container, false);
        view = rootView;
        initViews();
        return view;
    }

    /**
     * Type 1 drives the full-screen loader, and any other value drives the inline loader, which
     * hides the arrow.
     */
    private void startLoader(int type) {
        LottieAnimationView view;
        if (type == 1) {
            view = mainLoader;
            mainLoader.setVisibility(View.VISIBLE);
            mainLoader.setAnimation("loader.json");
            mainLoader.setRepeatCount(LottieDrawable.INFINITE);
        } else {
            view = loader;
            arrowView.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            loader.setAnimation("load.json");
            loader.setRepeatCount(LottieDrawable.INFINITE);
        }
        view.playAnimation();
    }

    /**
     * Mirrors startLoader, and brings the arrow back only for the inline loader.
     * LottieAnimationView is an ImageView, so one variable can hold either loader.
     */
    private void hideLoader(int type) {
        ImageView imageView;
        if (type == 1) {
            imageView = mainLoader;
        } else {
            arrowView.setVisibility(View.VISIBLE);
            imageView = loader;
        }
        imageView.setVisibility(View.GONE);
    }

    public void loadQuestions() {
        String language = AppUtils.languageCode;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", String.valueOf(userId));
        parameters.put("language", language);
        startLoader(1);
        AppUtils.cachedValue = accessToken;
        ApiClient.getLoggingApiService().getQuestions(parameters).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                // A reply after the user went back finds no screen to show it on.
                if (!isAdded())
                    return;
                hideLoader(1);
                // Both the HTTP status and the code in the body must be 200. A different body code
                // shows the body's message, and a different HTTP status goes to
                // handleErrorResponse.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        questions = response.body().getData().getQuestions();
                        // With an empty list, the question layout stays hidden.
                        if (questions.size() != 0) {
                            questionsLayout.setVisibility(View.VISIBLE);
                            showNextQuestion();
                            answerInput.requestFocus();
                            AppUtils.toggleKeyboard((Context) getActivity());
                        }
                    } else {
                        AppUtils.showSnackbarMessage(getActivity(), response.body().getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), getActivity());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(1);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // With no questions loaded, Next does nothing.
                if (questions.size() != 0) {
                    // The list is rebuilt each time, so it holds only the current answer,
                    // lowercased in the default locale and sent as a JSON array string.
                    answers = new ArrayList<>();
                    QuestionAnswer answer = new QuestionAnswer();
                    answer.setQuestionId(questionId);
                    answer.setAnswer(answerInput.getText().toString().toLowerCase());
                    answers.add(answer);
                    submitAnswers(new Gson().toJson(answers));
                }
                break;
            case R.id.btnBack:
                AppUtils.hideKeyboardFromView(getActivity(), answerInput);
                getFragmentManager().popBackStack();
                break;
        }
    }

    private void submitAnswers(String answersString) {
        String language = AppUtils.languageCode;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("answers", answersString);
        parameters.put("language", language);
        AppUtils.cachedValue = accessToken;
        startLoader(0);
        ApiClient.getLoggingApiService().postAnswers(parameters).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (!isAdded())
                    return;
                hideLoader(0);
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        answerInput.setText("");
                        messageText.setVisibility(View.GONE);
                        AppUtils.hideKeyboardFromView(getActivity(), answerInput);
                        if (!isForgotPassword) {
                            Fragment fragment = new PassCodeFragment();
                            Bundle bundle = new Bundle();
                            // PassCodeFragment is started with "check" 7. It is added rather than
                            // replaced and put on the back stack, so this screen stays underneath
                            // it.
                            bundle.putInt("check", 7);
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.add(R.id.rootViewForgotPassword, fragment, getString(R.string.pass_code));
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {
                            Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
                            // The reset screen gets the token from this reply, not the token
                            // passed in the arguments.
                            intent.putExtra("access_token", response.body().getData().getAccessToken());
                            startActivity(intent);
                        }
                    } else {
                        // With attempts at 1, meaning only the first question has been shown, the
                        // user gets one more question if another is left. The second wrong answer,
                        // or a wrong answer to the only question, goes to OTP verification.
                        if (attempts < 2 && questions.size() > 1) {
                            messageText.setVisibility(View.VISIBLE);
                            // The failed question is removed before the next pick, while
                            // questionIndex still points at it. Example: with 3 questions, the
                            // first wrong answer leaves 2 and attempts becomes 2, so the next
                            // wrong answer goes to OTP.
                            questions.remove(questionIndex);
                            showNextQuestion();
                        } else {
                            answerInput.setText("");
                            messageText.setVisibility(View.GONE);
                            AppUtils.hideKeyboardFromView(getActivity(), answerInput);
                            Intent intent = new Intent(getActivity(), OtpActivity.class);
                            intent.putExtra("check", getString(R.string.question));
                            // The OTP screen gets the token that came in the arguments.
                            intent.putExtra("access_token", accessToken);
                            intent.putExtra("is_forgot_password", isForgotPassword);
                            startActivity(intent);
                        }
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), getActivity());

                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(0);
            }

        });
    }
}
