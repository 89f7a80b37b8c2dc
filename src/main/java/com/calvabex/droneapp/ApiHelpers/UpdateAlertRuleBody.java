/*
 * Wraps one AlertRuleRequestBody, the same type CreateAlertRuleBody carries; the constructor and
 * setter store the reference as given and the getter hands back that same object.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.AlertRuleRequestBody;

public class UpdateAlertRuleBody {

    private AlertRuleRequestBody alertRuleRequestBody;

    public UpdateAlertRuleBody(AlertRuleRequestBody alertRuleRequestBody){
        this.alertRuleRequestBody = alertRuleRequestBody;
    }

    public AlertRuleRequestBody getAlertRuleRequestBody() {
        return alertRuleRequestBody;
    }

    public void setAlertRuleRequestBody(AlertRuleRequestBody alertRuleRequestBody) {
        this.alertRuleRequestBody = alertRuleRequestBody;
    }
}
