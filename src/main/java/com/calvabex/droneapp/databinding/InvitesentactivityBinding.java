/*
 * Binds the invite-sent layout, a LinearLayout root with two text views, one for the invited
 * user's email and one for returning home. Both inflate overloads route through bind, which
 * resolves the two views by ID and throws if either is absent.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class InvitesentactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInviteSentInvitedUserEmail;

  @NonNull
  public final TextView tvInviteSentReturnToHome;

  private InvitesentactivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInviteSentInvitedUserEmail,
      @NonNull TextView tvInviteSentReturnToHome) {
    this.rootView = rootView;
    this.tvInviteSentInvitedUserEmail = tvInviteSentInvitedUserEmail;
    this.tvInviteSentReturnToHome = tvInviteSentReturnToHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitesentactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitesentactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.invitesentactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitesentactivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it holding the ID that failed.
    int id;
    missingId: {
      id = R.id.tv_invite_sent_invited_user_email;
      TextView tvInviteSentInvitedUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteSentInvitedUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_invite_sent_return_to_home;
      TextView tvInviteSentReturnToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteSentReturnToHome == null) {
        break missingId;
      }

      // Reached only when both text views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new InvitesentactivityBinding((LinearLayout) rootView, tvInviteSentInvitedUserEmail,
          tvInviteSentReturnToHome);
    }
    // Example: if only tv_invite_sent_return_to_home is missing, the first lookup passes, id holds
    // that ID, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
