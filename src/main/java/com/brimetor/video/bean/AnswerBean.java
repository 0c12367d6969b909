/*
 * Holds one question option for SelectAnswerAdapter. select is the letter label the row shows and
 * answer is the option text.
 */
package com.brimetor.video.bean;

/**
 * One option of a question: its letter label ("A:") and its text.
 */
public class AnswerBean {
    private String select;
    private String answer;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
