/*
 * Holds two lists of strings, consultationComment and consultationFlow, behind plain accessors.
 * The setters keep the passed list itself, so later changes made through either reference show up
 * in the getters.
 */
package com.brameria.oasismedical.myhuizhen.bean;

import java.io.Serializable;
import java.util.List;

public class AlertGroupFlowBean implements Serializable {
    private List<String> consultationComment;
    private List<String> consultationFlow;

    public List<String> getConsultationComment() {
        return consultationComment;
    }

    public void setConsultationComment(List<String> consultationComment) {
        this.consultationComment = consultationComment;
    }

    public List<String> getConsultationFlow() {
        return consultationFlow;
    }

    public void setConsultationFlow(List<String> consultationFlow) {
        this.consultationFlow = consultationFlow;
    }
}
