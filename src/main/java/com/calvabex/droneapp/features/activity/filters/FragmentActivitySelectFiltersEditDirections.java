/*
 * Builds the navigation actions from the filter selection edit screen: editFilter carries a filter
 * id to the editing screen, and openDialog delegates to the shared
 * NavActivityFilterDirections.openDialog. EditFilter writes its id into its argument bundle under
 * "filterId", the key that FragmentActivityEditFilterArgs.fromBundle reads, so editFilter(12)
 * arrives there with getFilterId() returning 12.
 */
package com.calvabex.droneapp.features.activity.filters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavActivityFilterDirections;
import com.calvabex.droneapp.R;

import java.util.HashMap;

public class FragmentActivitySelectFiltersEditDirections {
  private FragmentActivitySelectFiltersEditDirections() {
  }

  /**
   * Because EditFilter's constructor is private, this factory is the only way to create one.
   */
  @NonNull
  public static EditFilter editFilter(int filterId) {
    return new EditFilter(filterId);
  }

  @NonNull
  public static NavActivityFilterDirections.OpenDialog openDialog(@NonNull String openFrom,
      @NonNull String from) {
    return NavActivityFilterDirections.openDialog(openFrom, from);
  }

  public static class EditFilter implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private EditFilter(int filterId) {
      this.arguments.put("filterId", filterId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public EditFilter setFilterId(int filterId) {
      this.arguments.put("filterId", filterId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new bundle is built on every call, so changes made to a returned bundle do not reach
      // this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("filterId")) {
        int filterId;
        filterId = (int) arguments.get("filterId");
        __result.putInt("filterId", filterId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.editFilter;
    }

    @SuppressWarnings("unchecked")
    public int getFilterId() {
      return (int) arguments.get("filterId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      EditFilter that = (EditFilter) object;
      if (arguments.containsKey("filterId") != that.arguments.containsKey("filterId")) {
        return false;
      }
      if (getFilterId() != that.getFilterId()) {
        return false;
      }
      // Two actions are equal only if both the filter id and the action id match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For filterId 3 the running value is 31 * 1 + 3 = 34, which is then multiplied by 31 and
      // added to the action id.
      result = 31 * result + (getFilterId());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "EditFilter(actionId=" + getActionId() + "){"
          + "filterId=" + getFilterId()
          + "}";
    }
  }
}
