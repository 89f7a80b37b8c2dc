/*
 * Gathers unrelated static helpers: main-thread dispatch, per-command start times kept in
 * preferences, dark-mode detection, drawable-to-bitmap conversion, dp and pixel conversion,
 * keyboard hiding, email checks and list comparison. The start-time helpers share one preference
 * string under key 163, which holds comma-separated name:milliseconds pairs. setLastStartTime
 * writes that string, and getTimeAfterLastStart reads and prunes it.
 */
package com.calvabex.droneapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.calvabex.droneapp.AppPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

@SuppressWarnings("unused")
public class Utils {

	private static final String TAG = "Utils";

	public static void runOnUiThread(Runnable runnable){

		// Off the main thread the runnable is posted and runs later. On the main thread it runs at
		// once, before this method returns.
		if(Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(runnable);
		} else{
			runnable.run();
		}
	}

	public static boolean inDebugMode(){
		// Returns false in every case.
		return false;
	}

	private static void setLastStartTime(String commandName, String nowMilliseconds){

		//String is commandName:nowMilliseconds
		//Example: COMMAND_1:111111111111,COMMAND_2:222222222222,....
		String commandsList = AppPreferences.getInstance().getPreferenceString(163);

		if(commandsList == null)
			commandsList = "";

		boolean commandExists = false;
		if(!commandsList.isEmpty()) {
			String[] commands = commandsList.split(",");
			for (String command : commands) {
				String cmdName = command.split(":")[0];
				String cmdMilliseconds = command.split(":")[1];
				// Names match ignoring case, so an existing entry is overwritten in place rather
				// than appended as a duplicate.
				if(cmdName.equalsIgnoreCase(commandName)){
					commandsList = commandsList.replace(command, cmdName + ":" + nowMilliseconds);
					commandExists = true;
					break;
				}
			}
		}

		// A new name is appended, with a comma only when the list already has entries. For
		// example, an empty list becomes CMD:123, and then CMD:123,B:456.
		if(!commandExists)
			commandsList += (commandsList.isEmpty() ? "" : ",") + commandName + ":" + nowMilliseconds;

		//Lets persist
		AppPreferences.getInstance().setPreferenceString(163, commandsList);
	}

	/**
	 * Return the time from the last start of the given command to NOW in seconds.
	 *
	 * @param commandName Remote start command name.
	 * @return The time from last remote start to NOW in seconds, or Integer.MAX_VALUE if unknown.
	 */
	public static int getTimeAfterLastStart(String commandName){

		//String is commandName:nowMilliseconds
		//Example: COMMAND_1:111111111111,COMMAND_2:222222222222,....
		String commandsList = AppPreferences.getInstance().getPreferenceString(163);
		if(commandsList == null || commandsList.isEmpty())
			return Integer.MAX_VALUE;

		//Clean-up the list
		String[] commands = commandsList.split(",");
		boolean saveNewList = false;
		for (String command : commands) {
			String cmdName = command.split(":")[0];
			// Entries whose names are longer than 11 characters are removed. Appending a comma
			// lets the last entry match the same command-plus-comma pattern as the others.
			if(cmdName.length() > 11){
				commandsList = (commandsList + ",").replace(command + ",", "");
				if(commandsList.endsWith(","))
					commandsList = commandsList.substring(0, commandsList.length() - 1);
				saveNewList = true;
			}
		}
		// The pruned list is written back only when something was removed.
		if(saveNewList)
			AppPreferences.getInstance().setPreferenceString(163, commandsList);
		if(commandsList.isEmpty())
			return Integer.MAX_VALUE;

		commands = commandsList.split(",");
		for (String command : commands) {
			String cmdName = command.split(":")[0];
			String cmdMilliseconds = command.split(":")[1];
			if (cmdName.equalsIgnoreCase(commandName)) {
				try {
					// Elapsed milliseconds become whole seconds, so a start 90,500 ms ago gives
					// 90.
					int time = (int) ((System.currentTimeMillis() - Long.parseLong(cmdMilliseconds))/1000);
					// A stored time in the future gives a negative result, which is logged and
					// reported as unknown.
					if (time >= 0)
						return time;
					Timber.e("Time After Last Remote Start Is Negative.");
					return Integer.MAX_VALUE;
				} catch (NumberFormatException e) {
					Timber.e(e);
					return Integer.MAX_VALUE;
				}
			}
		}
		return Integer.MAX_VALUE;
	}

	public static void clearLastStartTime(String commandName){
		// Stores 0, so the elapsed time is then measured from the epoch and comes out as a very
		// large number of seconds.
		setLastStartTime(commandName, String.valueOf(0));
	}

	public static void setLastStartTime(String commandName){
		setLastStartTime(commandName, String.valueOf(System.currentTimeMillis()));
	}

	public static boolean isDarkModeOn(Context context){
		int nightModeFlags = AppCompatDelegate.getDefaultNightMode();
		switch (nightModeFlags) {
			case AppCompatDelegate.MODE_NIGHT_YES:
				return true;
			case AppCompatDelegate.MODE_NIGHT_NO:
				return false;
			default://Mode is defined by Phone
				// When no app-wide mode is set, the night bit of the device configuration decides.
				return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
		}
	}

	public static BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
		Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
		// Bounds are set to the intrinsic size so that the drawable fills a bitmap of the same
		// size.
		vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
				vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		vectorDrawable.draw(canvas);
		return BitmapDescriptorFactory.fromBitmap(bitmap);
	}

	public static float convertDpToPixel(float dp, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi / 160 is the scale factor. At 480 dpi it is 3, so 10 dp gives 30 px;
		// convertPixelsToDp divides by the same factor.
		return dp * (metrics.densityDpi / 160f);
	}

	public static float convertPixelsToDp(float px, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return px / (metrics.densityDpi / 160f);
	}

	public static void hideKeyboard(Activity activity) {

		if(activity == null)
			return;

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

		View currentFocusedView = activity.getCurrentFocus();
		// Nothing is hidden when no view has focus, because the window token comes from the
		// focused view.
		if(imm != null && currentFocusedView != null) {
			imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

  public static boolean isValidEmail(CharSequence target) {
    // Null or empty input gives false. Otherwise surrounding whitespace is trimmed before
    // matching.
    return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target.toString().trim()).matches();
  }

  public static <T> boolean areListsEqual(List<T> list1, List<T> list2) {

	  if( list1 == null && list2 == null )
		  return true;

	  if(list1 == null || list2 == null)
	    return false;

    if(list1.size() != list2.size())
	  return false;

    // The lists are compared as sets, so once the sizes match, order and repeat counts are
    // ignored. For example, [a, a, b] and [a, b, b] count as equal.
    Set<T> set1 = new HashSet<>(list1);
    Set<T> set2 = new HashSet<>(list2);
    return set1.equals(set2);
  }
}
