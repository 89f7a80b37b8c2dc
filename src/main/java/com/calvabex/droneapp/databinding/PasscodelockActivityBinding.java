/*
 * Binds a passcode lock layout to typed fields: a logout button, a text input, four image slots,
 * and error and title text views. Its ids for the two text views differ from those
 * PasscodeFragmentBinding looks up, and it needs no toolbar. The two bindings therefore cannot be
 * swapped across each other's layouts. Both inflate overloads end in bind, which checks each child
 * in order and throws on the first absent one, so a returned instance has every field set.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class PasscodelockActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPasscodeLogout;

  @NonNull
  public final EditText etPasscodelock;

  @NonNull
  public final ImageView passcode1;

  @NonNull
  public final ImageView passcode2;

  @NonNull
  public final ImageView passcode3;

  @NonNull
  public final ImageView passcode4;

  @NonNull
  public final TextView tvPasscodelockerror;

  @NonNull
  public final TextView tvPasscodelocktitle;

  private PasscodelockActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPasscodeLogout, @NonNull EditText etPasscodelock,
      @NonNull ImageView passcode1, @NonNull ImageView passcode2, @NonNull ImageView passcode3,
      @NonNull ImageView passcode4, @NonNull TextView tvPasscodelockerror,
      @NonNull TextView tvPasscodelocktitle) {
    this.rootView = rootView;
    this.btnPasscodeLogout = btnPasscodeLogout;
    this.etPasscodelock = etPasscodelock;
    this.passcode1 = passcode1;
    this.passcode2 = passcode2;
    this.passcode3 = passcode3;
    this.passcode4 = passcode4;
    this.tvPasscodelockerror = tvPasscodelockerror;
    this.tvPasscodelocktitle = tvPasscodelocktitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static PasscodelockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout parameters during inflation;
   * attachToParent true then adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static PasscodelockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.passcodelock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose descendants carry the required ids, such as a root the caller has already
   * inflated.
   */
  @NonNull
  public static PasscodelockActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Order matters only for the error message: the first missing id in this sequence is the one
      // reported, and later ones are not checked.
      id = R.id.btn_passcode_logout;
      Button btnPasscodeLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnPasscodeLogout == null) {
        break missingId;
      }

      id = R.id.et_passcodelock;
      EditText etPasscodelock = ViewBindings.findChildViewById(rootView, id);
      if (etPasscodelock == null) {
        break missingId;
      }

      id = R.id.passcode1;
      ImageView passcode1 = ViewBindings.findChildViewById(rootView, id);
      if (passcode1 == null) {
        break missingId;
      }

      id = R.id.passcode2;
      ImageView passcode2 = ViewBindings.findChildViewById(rootView, id);
      if (passcode2 == null) {
        break missingId;
      }

      id = R.id.passcode3;
      ImageView passcode3 = ViewBindings.findChildViewById(rootView, id);
      if (passcode3 == null) {
        break missingId;
      }

      id = R.id.passcode4;
      ImageView passcode4 = ViewBindings.findChildViewById(rootView, id);
      if (passcode4 == null) {
        break missingId;
      }

      id = R.id.tv_passcodelockerror;
      TextView tvPasscodelockerror = ViewBindings.findChildViewById(rootView, id);
      if (tvPasscodelockerror == null) {
        break missingId;
      }

      id = R.id.tv_passcodelocktitle;
      TextView tvPasscodelocktitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasscodelocktitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the bound layout's root is of
      // another type.
      return new PasscodelockActivityBinding((LinearLayout) rootView, btnPasscodeLogout,
          etPasscodelock, passcode1, passcode2, passcode3, passcode4, tvPasscodelockerror,
          tvPasscodelocktitle);
    }
    // Turns the numeric id into its resource name so the message shows which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
