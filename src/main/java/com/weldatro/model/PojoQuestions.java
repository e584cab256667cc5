/*
 * Holds one question with its id, text, answer and a selection flag, each readable and writable
 * through accessors.
 */
package com.weldatro.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PojoQuestions {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * A boxed Boolean that starts as false; a JSON null or setSelected(null) makes getSelected
     * return null.
     */
    @SerializedName("isSelected")
    @Expose
    private Boolean isSelected = false;

    public String getAnswer() {
        return answer;
    }

    public Integer getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
