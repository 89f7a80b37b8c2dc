/*
 * Keeps one Integer alert_rules_id from the constructor, read through getAlertRulesId and
 * overwritten through setAlertRulesId, with no null or range check.
 */
package com.calvabex.droneapp.ApiHelpers;

public class UpdateAlertRulePathParameters {

    private Integer alert_rules_id;


    public UpdateAlertRulePathParameters(Integer alert_rules_id){this.alert_rules_id = alert_rules_id;}

    public Integer getAlertRulesId() {
        return alert_rules_id;
    }

    public void setAlertRulesId(Integer alert_rules_id) {
        this.alert_rules_id = alert_rules_id;
    }
}
