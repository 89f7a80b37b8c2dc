/*
 * Carries a single AlertRuleRequestBody, set by the constructor and replaceable through the
 * setter; the reference is stored as given, so later changes to that object show through the
 * getter.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.AlertRuleRequestBody;

public class CreateAlertRuleBody {

    private AlertRuleRequestBody alertRuleRequestBody;

    public CreateAlertRuleBody(AlertRuleRequestBody alertRuleRequestBody){
        this.alertRuleRequestBody = alertRuleRequestBody;
    }

    public AlertRuleRequestBody getAlertRuleRequestBody() {
        return alertRuleRequestBody;
    }

    public void setAlertRuleRequestBody(AlertRuleRequestBody alertRuleRequestBody) {
        this.alertRuleRequestBody = alertRuleRequestBody;
    }
}
