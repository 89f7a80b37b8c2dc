/*
 * Binds the views of the controls_settings_tutorial_fragment layout to typed final fields, so
 * callers reach each button, guideline, image, text and flipper without their own lookups. The two
 * inflate methods build the view tree and hand its root to bind. bind looks up every required id
 * under that root in a fixed order and passes the results to the private constructor. The binding
 * only holds views; it keeps no other state and installs no listeners. If the layout lacks any of
 * the ids, or its root is not a ConstraintLayout, bind throws instead of returning a partly filled
 * binding.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.controls.v2.ControlsPageButtonView;
import com.calvabex.droneapp.widgets.ControlsView;

public final class ControlsSettingsTutorialFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which returns it
   * typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three buttons are handed out as they are; nothing here attaches click handling, so whoever
   * holds this binding must wire btnFinish, btnNext and btnSkip itself.
   */
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  /**
   * Guidelines are invisible ConstraintLayout anchors, and they are bound like any other view.
   * Removing one from the layout therefore makes bind fail, even though nothing in this class
   * reads it.
   */
  @NonNull
  public final Guideline controlsAddButtonTextGuideline;

  @NonNull
  public final Guideline controlsAddButtonVerticalCenterGuideline;

  @NonNull
  public final Guideline controlsCustomizeGuideline;

  @NonNull
  public final Guideline controlsDragDropTextGuideline;

  @NonNull
  public final Guideline controlsDragDropVerticalCenterGuideline;

  @NonNull
  public final Guideline controlsFavTextGuideline;

  @NonNull
  public final Guideline controlsFavVerticalCenterGuideline;

  /**
   * These fields hold the exact view instances that bind found; none is created, copied or
   * configured here.
   */
  @NonNull
  public final ControlsView controlsLayout;

  /**
   * controlsPageButton and controlsPageButton1 are separate views under separate ids; the trailing
   * 1 belongs to the id and is not an index into a list.
   */
  @NonNull
  public final ControlsPageButtonView controlsPageButton;

  @NonNull
  public final ControlsPageButtonView controlsPageButton1;

  @NonNull
  public final FlexboxLayout controlsPageLayout;

  @NonNull
  public final FlexboxLayout controlsPageLayoutRemoveButton;

  @NonNull
  public final Guideline controlsPagesTextGuideline;

  @NonNull
  public final Guideline controlsPagesVerticalCenterGuideline;

  @NonNull
  public final Guideline controlsRemoveTextGuideline;

  @NonNull
  public final Guideline controlsRemoveVerticalCenterGuideline;

  @NonNull
  public final Guideline holdDragTutorialGuideline;

  /**
   * The image views are typed only as ImageView, so a subclass used in the layout still binds,
   * because the assignment accepts subclasses.
   */
  @NonNull
  public final ImageView ivControlsCustomize;

  @NonNull
  public final ImageView ivControlsSupportTutorialFavButton;

  @NonNull
  public final ImageView ivControlsTutorialAddButton;

  @NonNull
  public final ImageView ivControlsTutorialAddButton1;

  @NonNull
  public final ImageView ivControlsTutorialAddButtonLine;

  @NonNull
  public final ImageView ivControlsTutorialDragDropLine;

  @NonNull
  public final ImageView ivControlsTutorialFavButtonLine;

  @NonNull
  public final ImageView ivControlsTutorialPagesLine;

  @NonNull
  public final ImageView ivControlsTutorialRemove;

  @NonNull
  public final ImageView ivControlsTutorialRemoveLine;

  @NonNull
  public final LinearLayout llPageSelection1;

  @NonNull
  public final Guideline pagesTutorialGuideline;

  @NonNull
  public final Guideline profileInfoGuideline;

  @NonNull
  public final Guideline removeTutorialGuideline;

  /**
   * The field is the AppCompat Toolbar class, so the layout must use that widget; a platform
   * Toolbar under this id would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvControlsCustomizeSubtitle;

  @NonNull
  public final TextView tvControlsCustomizeTitle;

  @NonNull
  public final TextView tvControlsTutorialAddButton;

  @NonNull
  public final TextView tvControlsTutorialFavButton;

  /**
   * A ViewFlipper shows one child at a time. Which child is shown, and when it changes, is left to
   * the caller, since the binding never touches it after construction.
   */
  @NonNull
  public final ViewFlipper vfTutorial;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found. The argument order in bind must match this parameter list exactly: many parameters
   * share a type, so a swap would still compile and bind the wrong view.
   */
  private ControlsSettingsTutorialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull Button btnNext, @NonNull Button btnSkip,
      @NonNull Guideline controlsAddButtonTextGuideline,
      @NonNull Guideline controlsAddButtonVerticalCenterGuideline,
      @NonNull Guideline controlsCustomizeGuideline,
      @NonNull Guideline controlsDragDropTextGuideline,
      @NonNull Guideline controlsDragDropVerticalCenterGuideline,
      @NonNull Guideline controlsFavTextGuideline,
      @NonNull Guideline controlsFavVerticalCenterGuideline, @NonNull ControlsView controlsLayout,
      @NonNull ControlsPageButtonView controlsPageButton,
      @NonNull ControlsPageButtonView controlsPageButton1,
      @NonNull FlexboxLayout controlsPageLayout,
      @NonNull FlexboxLayout controlsPageLayoutRemoveButton,
      @NonNull Guideline controlsPagesTextGuideline,
      @NonNull Guideline controlsPagesVerticalCenterGuideline,
      @NonNull Guideline controlsRemoveTextGuideline,
      @NonNull Guideline controlsRemoveVerticalCenterGuideline,
      @NonNull Guideline holdDragTutorialGuideline, @NonNull ImageView ivControlsCustomize,
      @NonNull ImageView ivControlsSupportTutorialFavButton,
      @NonNull ImageView ivControlsTutorialAddButton,
      @NonNull ImageView ivControlsTutorialAddButton1,
      @NonNull ImageView ivControlsTutorialAddButtonLine,
      @NonNull ImageView ivControlsTutorialDragDropLine,
      @NonNull ImageView ivControlsTutorialFavButtonLine,
      @NonNull ImageView ivControlsTutorialPagesLine,
      @NonNull ImageView ivControlsTutorialRemove,
      @NonNull ImageView ivControlsTutorialRemoveLine, @NonNull LinearLayout llPageSelection1,
      @NonNull Guideline pagesTutorialGuideline, @NonNull Guideline profileInfoGuideline,
      @NonNull Guideline removeTutorialGuideline, @NonNull Toolbar toolbar,
      @NonNull TextView tvControlsCustomizeSubtitle,
      @NonNull TextView tvControlsCustomizeTitle,
      @NonNull TextView tvControlsTutorialAddButton,
      @NonNull TextView tvControlsTutorialFavButton, @NonNull ViewFlipper vfTutorial) {
    // Plain assignment with no checks; the non-null guarantee rests entirely on the null tests in
    // bind.
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.controlsAddButtonTextGuideline = controlsAddButtonTextGuideline;
    this.controlsAddButtonVerticalCenterGuideline = controlsAddButtonVerticalCenterGuideline;
    this.controlsCustomizeGuideline = controlsCustomizeGuideline;
    this.controlsDragDropTextGuideline = controlsDragDropTextGuideline;
    this.controlsDragDropVerticalCenterGuideline = controlsDragDropVerticalCenterGuideline;
    this.controlsFavTextGuideline = controlsFavTextGuideline;
    this.controlsFavVerticalCenterGuideline = controlsFavVerticalCenterGuideline;
    this.controlsLayout = controlsLayout;
    this.controlsPageButton = controlsPageButton;
    this.controlsPageButton1 = controlsPageButton1;
    this.controlsPageLayout = controlsPageLayout;
    this.controlsPageLayoutRemoveButton = controlsPageLayoutRemoveButton;
    this.controlsPagesTextGuideline = controlsPagesTextGuideline;
    this.controlsPagesVerticalCenterGuideline = controlsPagesVerticalCenterGuideline;
    this.controlsRemoveTextGuideline = controlsRemoveTextGuideline;
    this.controlsRemoveVerticalCenterGuideline = controlsRemoveVerticalCenterGuideline;
    this.holdDragTutorialGuideline = holdDragTutorialGuideline;
    this.ivControlsCustomize = ivControlsCustomize;
    this.ivControlsSupportTutorialFavButton = ivControlsSupportTutorialFavButton;
    this.ivControlsTutorialAddButton = ivControlsTutorialAddButton;
    this.ivControlsTutorialAddButton1 = ivControlsTutorialAddButton1;
    this.ivControlsTutorialAddButtonLine = ivControlsTutorialAddButtonLine;
    this.ivControlsTutorialDragDropLine = ivControlsTutorialDragDropLine;
    this.ivControlsTutorialFavButtonLine = ivControlsTutorialFavButtonLine;
    this.ivControlsTutorialPagesLine = ivControlsTutorialPagesLine;
    this.ivControlsTutorialRemove = ivControlsTutorialRemove;
    this.ivControlsTutorialRemoveLine = ivControlsTutorialRemoveLine;
    this.llPageSelection1 = llPageSelection1;
    this.pagesTutorialGuideline = pagesTutorialGuideline;
    this.profileInfoGuideline = profileInfoGuideline;
    this.removeTutorialGuideline = removeTutorialGuideline;
    this.toolbar = toolbar;
    this.tvControlsCustomizeSubtitle = tvControlsCustomizeSubtitle;
    this.tvControlsCustomizeTitle = tvControlsCustomizeTitle;
    this.tvControlsTutorialAddButton = tvControlsTutorialAddButton;
    this.tvControlsTutorialFavButton = tvControlsTutorialFavButton;
    this.vfTutorial = vfTutorial;
  }

  /**
   * Returns the same root view that bind received, so the caller can place or return it as the
   * fragment's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree. With no parent, the inflater does not resolve the root's XML
   * layout parameters against a container; this suits code that adds the view somewhere later
   * itself.
   */
  @NonNull
  public static ControlsSettingsTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true,
   * parent.addView is called, so a null parent then throws NullPointerException.
   */
  @NonNull
  public static ControlsSettingsTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, even when the caller asked to
    // attach. Attaching here would make inflate return the parent instead of the layout's own
    // root, and bind would then search and cast the wrong view. A non-null parent still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.controls_settings_tutorial_fragment, parent, false);
    // Attaching is done afterwards by hand, so the binding's root is the inflated layout whether
    // or not it ends up inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks a required id, and in that case the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree was built from this layout, not only one made by inflate. Each id
   * is searched below rootView, and rootView itself must be a ConstraintLayout for the final cast
   * to succeed.
   */
  @NonNull
  public static ControlsSettingsTutorialFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with a single
    // break, leaving id set to the id that was not found. Only the success path returns from
    // inside the block.
    missingId: {
      // id is reassigned before each lookup so that, on failure, it names that lookup's view.
      // Lookups stop at the first miss: if btn_next and toolbar are both absent, btn_finish is
      // found, btn_next fails, and the error names btn_next alone.
      id = R.id.btn_finish;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing carries the id. The assignment then casts its generic result to Button.
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // Each block from here on repeats the same find, test and break steps, differing only in id,
      // view type and variable.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.controlsAddButtonTextGuideline;
      Guideline controlsAddButtonTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsAddButtonTextGuideline == null) {
        break missingId;
      }

      id = R.id.controlsAddButtonVerticalCenterGuideline;
      Guideline controlsAddButtonVerticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsAddButtonVerticalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.controlsCustomizeGuideline;
      Guideline controlsCustomizeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsCustomizeGuideline == null) {
        break missingId;
      }

      id = R.id.controlsDragDropTextGuideline;
      Guideline controlsDragDropTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsDragDropTextGuideline == null) {
        break missingId;
      }

      id = R.id.controlsDragDropVerticalCenterGuideline;
      Guideline controlsDragDropVerticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsDragDropVerticalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.controlsFavTextGuideline;
      Guideline controlsFavTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsFavTextGuideline == null) {
        break missingId;
      }

      id = R.id.controlsFavVerticalCenterGuideline;
      Guideline controlsFavVerticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsFavVerticalCenterGuideline == null) {
        break missingId;
      }

      // ControlsView is an app class. If a view of another class carries controls_layout, this
      // assignment fails with ClassCastException rather than reaching the missing-view message
      // below.
      id = R.id.controls_layout;
      ControlsView controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.controlsPageButton;
      ControlsPageButtonView controlsPageButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsPageButton == null) {
        break missingId;
      }

      id = R.id.controlsPageButton1;
      ControlsPageButtonView controlsPageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (controlsPageButton1 == null) {
        break missingId;
      }

      id = R.id.controlsPageLayout;
      FlexboxLayout controlsPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsPageLayout == null) {
        break missingId;
      }

      id = R.id.controlsPageLayoutRemoveButton;
      FlexboxLayout controlsPageLayoutRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsPageLayoutRemoveButton == null) {
        break missingId;
      }

      id = R.id.controlsPagesTextGuideline;
      Guideline controlsPagesTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsPagesTextGuideline == null) {
        break missingId;
      }

      id = R.id.controlsPagesVerticalCenterGuideline;
      Guideline controlsPagesVerticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsPagesVerticalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.controlsRemoveTextGuideline;
      Guideline controlsRemoveTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsRemoveTextGuideline == null) {
        break missingId;
      }

      id = R.id.controlsRemoveVerticalCenterGuideline;
      Guideline controlsRemoveVerticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsRemoveVerticalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.holdDragTutorialGuideline;
      Guideline holdDragTutorialGuideline = ViewBindings.findChildViewById(rootView, id);
      if (holdDragTutorialGuideline == null) {
        break missingId;
      }

      id = R.id.ivControlsCustomize;
      ImageView ivControlsCustomize = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsCustomize == null) {
        break missingId;
      }

      id = R.id.ivControlsSupportTutorialFavButton;
      ImageView ivControlsSupportTutorialFavButton = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsSupportTutorialFavButton == null) {
        break missingId;
      }

      id = R.id.ivControlsTutorialAddButton;
      ImageView ivControlsTutorialAddButton = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsTutorialAddButton == null) {
        break missingId;
      }

      id = R.id.ivControlsTutorialAddButton1;
      ImageView ivControlsTutorialAddButton1 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsTutorialAddButton1 == null) {
        break missingId;
      }

      id = R.id.ivControlsTutorialAddButtonLine;
      ImageView ivControlsTutorialAddButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsTutorialAddButtonLine == null) {
        break missingId;
      }

      id = R.id.ivControlsTutorialDragDropLine;
      ImageView ivControlsTutorialDragDropLine = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsTutorialDragDropLine == null) {
        break missingId;
      }

      id = R.id.ivControlsTutorialFavButtonLine;
      ImageView ivControlsTutorialFavButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsTutorialFavButtonLine == null) {
        break missingId;
      }

      id = R.id.ivControlsTutorialPagesLine;
      ImageView ivControlsTutorialPagesLine = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsTutorialPagesLine == null) {
        break missingId;
      }

      id = R.id.ivControlsTutorialRemove;
      ImageView ivControlsTutorialRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsTutorialRemove == null) {
        break missingId;
      }

      id = R.id.ivControlsTutorialRemoveLine;
      ImageView ivControlsTutorialRemoveLine = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsTutorialRemoveLine == null) {
        break missingId;
      }

      id = R.id.ll_page_selection_1;
      LinearLayout llPageSelection1 = ViewBindings.findChildViewById(rootView, id);
      if (llPageSelection1 == null) {
        break missingId;
      }

      id = R.id.pagesTutorialGuideline;
      Guideline pagesTutorialGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pagesTutorialGuideline == null) {
        break missingId;
      }

      id = R.id.profile_info_guideline;
      Guideline profileInfoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoGuideline == null) {
        break missingId;
      }

      id = R.id.removeTutorialGuideline;
      Guideline removeTutorialGuideline = ViewBindings.findChildViewById(rootView, id);
      if (removeTutorialGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvControlsCustomizeSubtitle;
      TextView tvControlsCustomizeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsCustomizeSubtitle == null) {
        break missingId;
      }

      id = R.id.tvControlsCustomizeTitle;
      TextView tvControlsCustomizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsCustomizeTitle == null) {
        break missingId;
      }

      id = R.id.tvControlsTutorialAddButton;
      TextView tvControlsTutorialAddButton = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsTutorialAddButton == null) {
        break missingId;
      }

      id = R.id.tvControlsTutorialFavButton;
      TextView tvControlsTutorialFavButton = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsTutorialFavButton == null) {
        break missingId;
      }

      // vfTutorial is the last lookup, so reaching the return below means every required view was
      // found.
      id = R.id.vfTutorial;
      ViewFlipper vfTutorial = ViewBindings.findChildViewById(rootView, id);
      if (vfTutorial == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other ViewGroup, even after every
      // child lookup succeeded. The arguments follow the constructor's parameter order one for
      // one.
      return new ControlsSettingsTutorialFragmentBinding((ConstraintLayout) rootView, btnFinish,
          btnNext, btnSkip, controlsAddButtonTextGuideline,
          controlsAddButtonVerticalCenterGuideline, controlsCustomizeGuideline,
          controlsDragDropTextGuideline, controlsDragDropVerticalCenterGuideline,
          controlsFavTextGuideline, controlsFavVerticalCenterGuideline, controlsLayout,
          controlsPageButton, controlsPageButton1, controlsPageLayout, controlsPageLayoutRemoveButton,
          controlsPagesTextGuideline, controlsPagesVerticalCenterGuideline,
          controlsRemoveTextGuideline, controlsRemoveVerticalCenterGuideline,
          holdDragTutorialGuideline, ivControlsCustomize, ivControlsSupportTutorialFavButton,
          ivControlsTutorialAddButton, ivControlsTutorialAddButton1,
          ivControlsTutorialAddButtonLine, ivControlsTutorialDragDropLine,
          ivControlsTutorialFavButtonLine, ivControlsTutorialPagesLine, ivControlsTutorialRemove,
          ivControlsTutorialRemoveLine, llPageSelection1, pagesTutorialGuideline,
          profileInfoGuideline, removeTutorialGuideline, toolbar, tvControlsCustomizeSubtitle,
          tvControlsCustomizeTitle, tvControlsTutorialAddButton, tvControlsTutorialFavButton,
          vfTutorial);
    }
    // getResourceName gives the full package:type/entry form. A missing btn_finish therefore reads
    // "Missing required view with ID: com.calvabex.droneapp:id/btn_finish".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that catches failures from bind
    // must expect that type rather than an inflation or resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
