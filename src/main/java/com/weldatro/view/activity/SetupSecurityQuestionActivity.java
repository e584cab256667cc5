package com.weldatro.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.SecurityQuestionAdapter;
import app.ui.binding.ToolbarRecyclerBinding2;
import app.viewmodel.SecurityQuestionsPresenter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.model.PojoQuestions;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the security questions from the server with an answer field each; SecurityQuestionsPresenter
 * saves the answered ones.
 */
public class SetupSecurityQuestionActivity extends AppCompatActivity {

    /**
     * Set when the screen is closed on purpose, so the pause does not arm the passcode.
     */
    public boolean exitingApp;
    private ToolbarRecyclerBinding2 binding;
    private SecurityQuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_security_question);
        SecurityQuestionsPresenter presenter = new SecurityQuestionsPresenter(this, binding);
        binding.setViewModel(presenter);
        binding.executePendingBindings();
        // The adapter starts empty, and fetchQuestions is handed it to fill.
        adapter = new SecurityQuestionAdapter(this, new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        presenter.fetchQuestions(adapter);
    }

    /**
     * The questions with what the user typed into each.
     */
    public List<PojoQuestions> getSelectedQuestions() {
        // This comes from the adapter, so before the questions arrive it returns whatever the
        // adapter holds, which starts as an empty list.
        return adapter.getQuestions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!exitingApp)
            MyApplication.isConnected = true;
    }

    @Override
    public void onBackPressed() {
        // This must be set before super.onBackPressed(), since finishing pauses the screen first.
        exitingApp = true;
        AccountSettingsActivity.exitingApp = false;
        super.onBackPressed();
    }
}
