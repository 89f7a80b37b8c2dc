/*
 * Decides when to ask the user to rate the app, using counters kept as strings in AppPreferences
 * under numeric keys. Each timeToRateTheApp call counts one more success and then weighs the
 * successes against the failures and crashes. Any non-empty value under key 177 stops the prompt.
 */
package com.calvabex.droneapp.utils;

import com.calvabex.droneapp.AppPreferences;

public class RateAppUtils {

  private static final int RATE_CRASHES_MAX = 5;
  private static final int RATE_SUCCESSFUL_CMDS_LIMIT = 200;
  private static final int RATE_SUCCESSFUL_CMDS_MIN = 30;
  private static final int RATE_SUCCESSFUL_CMDS_RATIO = 90;

  /**
   * Check if successful_cmds and crashes count notify the user for app review.
   *
   * @return True if the user should be notified, false otherwise.
   */
  public static boolean timeToRateTheApp() {

    if(isRatedOrCanceled())
      return false;

    // This call is counted as a success before the checks, so the checks use the new value.
    int successfulCmds = incSuccessfulCommands();
    int failedCmds = getCommandsCount(176);
    int crashes = getCommandsCount(178);

    // Past 200 successes every counter resets, but this call still decides with the values it has
    // already read.
    if(successfulCmds > RATE_SUCCESSFUL_CMDS_LIMIT)
      clearCounters();

    // Requires at most 5 crashes, more than 30 successes and a success rate of at least 90% by
    // integer division. For example, 100 successes and 10 failures give 10000 / 110 = 90, which
    // passes.
    return (crashes <= RATE_CRASHES_MAX &&
            successfulCmds > RATE_SUCCESSFUL_CMDS_MIN &&
            (successfulCmds*100)/(failedCmds+successfulCmds) >= RATE_SUCCESSFUL_CMDS_RATIO);
  }

  public static int incSuccessfulCommands(){
    int counter = getCommandsCount(175);
    AppPreferences.getInstance().setPreferenceString(175, Integer.toString(++counter));
    return counter;
  }

  public static void incFailedCommands(){
    int counter = getCommandsCount(176);
    AppPreferences.getInstance().setPreferenceString(176, Integer.toString(++counter));
  }

  private static int getCommandsCount(int preferenceCmdType){
    String numberStr = AppPreferences.getInstance().getPreferenceString(preferenceCmdType);
    // Missing, empty or unparsable stored values all count as zero.
    if(numberStr == null || numberStr.isEmpty())
      return 0;
    try{
      return Integer.parseInt(numberStr);
    }catch (NumberFormatException ignored){}
    return 0;
  }

  private static boolean isRatedOrCanceled(){
    String value = AppPreferences.getInstance().getPreferenceString(177);
    return value != null && !value.isEmpty();
  }

  public static void setRatedOrCanceled(boolean canceledOnly){
    if(canceledOnly)
      AppPreferences.getInstance().setPreferenceString(177, "false");
    else
      AppPreferences.getInstance().setPreferenceString(177, "");
  }

  /**
   * Resets all three counters and empties key 177, so prompting can happen again.
   */
  public static void clearCounters(){
    AppPreferences.getInstance().setPreferenceString(175, "0");
    AppPreferences.getInstance().setPreferenceString(176, "0");
    AppPreferences.getInstance().setPreferenceString(178, "0");
    AppPreferences.getInstance().setPreferenceString(177, "");
  }
}
