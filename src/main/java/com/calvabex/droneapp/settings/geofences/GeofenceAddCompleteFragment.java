/*
 * Empty fragment that adds nothing beyond DroneMobileFragment.
 */
package com.calvabex.droneapp.settings.geofences;

import com.calvabex.droneapp.DroneMobileFragment;

public class GeofenceAddCompleteFragment extends DroneMobileFragment {
}
