/*
 * Binds layout fragment_passcode_lock to typed fields: a Button, an EditText, four ImageView views
 * passcode1 to passcode4 and two TextView views, under a LinearLayout root. The inflate overloads
 * build the tree and call bind, which looks up the eight ids in order and constructs the binding
 * only when every one is present. Fields are final, so callers read the views but cannot replace
 * them.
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

public final class FragmentPasscodeLockBinding implements ViewBinding {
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

  /**
   * The four ImageView parameters sit next to each other, so the argument list in bind must match
   * this order exactly; swapping two of them compiles and binds the wrong views.
   */
  private FragmentPasscodeLockBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static FragmentPasscodeLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasscodeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, not parent, so bind gets the
    // LinearLayout it casts; parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_passcode_lock, parent, false);
    if (attachToParent) {
      // A true attachToParent requires parent to be non-null; a null parent throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasscodeLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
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

      // Only reached after all eight lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException on the cast.
      return new FragmentPasscodeLockBinding((LinearLayout) rootView, btnPasscodeLogout,
          etPasscodelock, passcode1, passcode2, passcode3, passcode4, tvPasscodelockerror,
          tvPasscodelocktitle);
    }
    // id holds the id that failed: if passcode3 is the first absent view, the exception names
    // passcode3 and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
