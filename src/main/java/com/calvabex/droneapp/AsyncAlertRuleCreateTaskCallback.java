package com.calvabex.droneapp;

import com.calvabex.droneapp.models.AlertRuleRequest;
import com.calvabex.droneapp.models.AlertRuleResponse;

import java.util.Map;

/**
 * Receives each saved alert rule, then the whole batch with its result code.
 */
public interface AsyncAlertRuleCreateTaskCallback {
    void updateSuccessfulAlertResponse(AlertRuleResponse alertRuleResponse);

    void postAlertCreateTaskExecute(Map<AlertRuleResponse.Key, AlertRuleRequest> alertRuleRequests, String result,
                                    String alertType);
}
