/*
 * The class has only setters; Gson writes the two values under question_id and answer.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class holding a question id and its answer.
 */
public class QuestionAnswer
{

    /**
     * Boxed, so it is left out when never set, because Gson skips null fields by default.
     */
    @SerializedName("question_id")
    @Expose
    private Integer questionId;

    @SerializedName("answer")
    @Expose
    private String answer;

    public void setQuestionId(Integer questionId)
    {
        this.questionId = questionId;
    }

    public void setAnswer(String answer)
    {
        this.answer = answer;
    }
}
