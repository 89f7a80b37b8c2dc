/*
 * Drives the signed-in app under Robolectric through custom controls layouts from start to finish.
 * The tests pick a layout from a vehicle's settings list, then edit, save, favourite, rename and
 * delete layouts, and they also cover the refusal messages and the hardwired-vehicle dialog. Each
 * test changes the shared vehicle-service store, either through the UI or directly with update,
 * and the snapshot taken when the instance is built is restored after every test. The helpers
 * search the top-most window for buttons, read saved layouts back from the store's custom_ui
 * array, and send drag events straight to a target's listener.
 */
package com.calvabex.droneapp.settings.vehicles.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.controls.v2.ControlsPageButtonView;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.StandIns;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Custom controls layouts, picked and edited from a vehicle's settings and the controls tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomControlsTest {
    /**
     * JUnit builds a new instance for each test, so this snapshot is taken before that test's
     * changes and restore puts it back afterwards.
     */
    private final JsonObject saved = SignedIn.snapshot();
    /**
     * Each test sets this through openLayoutList before using it, and every helper reads it.
     */
    private AppDriver d;

    @After
    public void restore() {
        SignedIn.restore(saved);
    }

    @Test
    public void pickEditSaveAndManageLayouts() throws Exception {
        openLayoutList("driver@example.com");
        // The list order follows the store, and this check runs before any edit changes it.
        assertEquals("[Default, Daily]", listNames().toString());
        d.tapText("Daily");
        tab(R.id.nav_controls);
        assertTrue(d.screenText().contains("Panic"));
        // the second row (trunk, aux 1, panic) and its labels are on the screen, above the tabs
        int[] row2 = new int[2], tabs = new int[2];
        // getLocationOnScreen fills [x, y]. The check below needs the bottom of Panic at or above
        // the top of the tabs: for example, Panic at y=1000 and 120 high passes only if the tabs
        // start at y=1120 or lower.
        View panic = button("Panic");
        panic.getLocationOnScreen(row2);
        d.find("bottom_navigation").getLocationOnScreen(tabs);
        assertTrue(row2[1] + panic.getHeight() <= tabs[1]);
        shot("1-controls-tab-daily");

        menu(R.id.edit_controls_layout);
        shot("2-tutorial");
        // Three Next taps walk through the tutorial pages and Finish then opens the editor, which
        // the next assertion checks.
        d.click("btn_next").click("btn_next").click("btn_next").click("btn_finish");
        assertEquals(R.id.controlsSettingsLayoutEditorFragment, SignedIn.destination(d));
        button("Panic").findViewById(R.id.ivControlRemove).performClick();
        // Dropping Lock onto Unlock swaps their order, which is why unlock comes before lock in
        // the saved list below.
        drag(button("Lock"), button("Unlock"));
        d.click("ivAddButton");
        shot("3-buttons");
        // The edit icon on the newly added AUX 2 button opens the icon choice; picking aux lights
        // relabels the button, so later lookups use that string.
        button("AUX 2").findViewById(R.id.ivControlEditIcon).performClick();
        d.settle();
        d.tapText(d.app.getString(R.string.controls_aux_lights));
        button(d.app.getString(R.string.controls_aux_lights)).findViewById(R.id.ivControlButton).performClick();
        d.settle();
        shot("4-editor");
        d.click("btn_save");
        // Traced against the edits: panic was removed, lock and unlock were swapped, and aux2 was
        // appended by the add button.
        assertEquals("[unlock, lock, remote-start, trunk, aux1, aux2]", controls(layout("Daily")).toString());
        // This text match on the serialized JSON needs "icon" to be written directly after
        // "control".
        assertTrue(layout("Daily").toString().contains("\"control\":\"aux2\",\"icon\":\"lights\""));

        d.click("ivFavoriteBtn");
        shot("5-favourite-dialog");
        d.click("btn_save_to_favorites").type("etControlsLayoutName", "Weekend").click("btnSaveControlsLayout");
        d.settle();
        // Only the control lists are compared, because the favourite carries its own layout_name.
        assertEquals(controls(layout("Daily")), controls(layout("Weekend")));

        d.click("ivFavoriteBtn").click("btn_select_favorite");
        assertEquals("[Default, Daily, Weekend]", listNames().toString());
        // In edit mode a tapped row opens the name dialog instead of selecting the layout.
        menu(R.id.action_activity_filters_edit);
        d.tapText("Weekend");
        d.type("etControlsLayoutName", "Trips").click("btnSaveControlsLayout");
        d.settle();
        // A rename replaces the entry in place; no copy under the old name is left behind.
        assertTrue(layout("Trips") != null && layout("Weekend") == null);
        d.tapText("Trips");
        d.click("btnDeleteControlsLayout");
        d.settle();
        assertEquals(null, layout("Trips"));
        shot("6-edit-list");
    }

    /** Names and empty layouts are refused, the default layout stays, a failed delete says so. */
    @Test
    public void emptyNamesAndLayoutsAndFailedDeleteShowTheirErrors() throws Exception {
        openLayoutList("driver@example.com");
        menu(R.id.action_activity_filters_edit);
        d.tapText("Default");
        // Tapping Default in edit mode only shows the refusal; it opens no rename dialog.
        assertTrue(d.screenText().contains(d.app.getString(R.string.cant_delete_default_controls)));
        d.tapText("Daily");
        // A name of only spaces counts as empty.
        d.type("etControlsLayoutName", "  ").click("btnSaveControlsLayout");
        assertShows(R.string.name_cannot_be_empty);
        // Changes the store while the dialog is open, so the delete that follows is expected to
        // fail and show the error title.
        StandIns.vehicleService().update(db -> db.getAsJsonArray("custom_ui").remove(0));
        d.click("btnDeleteControlsLayout");
        assertShows(R.string.controls_delete_error_alert_title);

        tab(R.id.nav_controls);
        menu(R.id.edit_controls_layout);
        // The tutorial does not always come first, so it is skipped only when it is the current
        // destination.
        if (SignedIn.destination(d) == R.id.controlsSettingsTutorialFragment) d.click("btn_skip");
        com.calvabex.droneapp.widgets.ControlsView pages = (com.calvabex.droneapp.widgets.ControlsView) d.find("controls_layout");
        // Empties both pages by tapping whatever remove icon is shown until shownRemove finds
        // none; the settle after each tap lets the page update before the next search.
        for (int page = 0; page < 2; page++) {
            pages.selectPage(page, true);
            d.settle(500);
            for (View x = shownRemove(); x != null; x = shownRemove()) {
                x.performClick();
                d.settle(500);
            }
        }
        d.click("btn_save");
        assertShows(R.string.controls_save_no_buttons_error);
        // The empty name is refused first, and only once a name is given is the empty layout
        // refused; nothing gets stored either way.
        d.click("ivFavoriteBtn").click("btn_save_to_favorites").click("btnSaveControlsLayout");
        assertShows(R.string.name_cannot_be_empty);
        d.type("etControlsLayoutName", "Empty").click("btnSaveControlsLayout");
        assertShows(R.string.controls_save_no_buttons_error);
        assertEquals(null, layout("Empty"));
    }

    /** A hardwired V1 takes only a single AUX1 layout; a further button asks first and offers its dealer. */
    @Test
    public void hardwiredVehicleRefusesLayoutsAndAsksBeforeAddingButtons() throws Exception {
        // Only vehicle 103 is changed: it is switched to hardwired mode and given the first
        // vehicle's dealer profile, so the dealer page has a dealer to show.
        StandIns.vehicleService().update(db -> {
            for (JsonElement v : db.getAsJsonArray("vehicles")) {
                JsonObject o = v.getAsJsonObject();
                if (o.get("id").getAsInt() != 103) continue;
                o.addProperty("device_key", "AB0300003");
                JsonObject hw = new JsonObject();
                hw.addProperty("hardwired_mode", true);
                o.add("hardwired_configuration", hw);
                o.add("dealer_profile", db.getAsJsonArray("vehicles").get(0).getAsJsonObject().get("dealer_profile"));
            }
        });
        openLayoutList("driver@example.com");
        d.tapText("Daily");
        assertShows(R.string.controls_layout_not_supported_error_message);

        tab(R.id.nav_controls);
        menu(R.id.edit_controls_layout);
        if (SignedIn.destination(d) == R.id.controlsSettingsTutorialFragment) d.click("btn_skip");
        d.click("ivAddButton");
        // For this vehicle, choosing Lock in the add picker opens the hardwired dialog instead of
        // adding the button.
        button("Lock").findViewById(R.id.ivControlButton).performClick();
        d.settle();
        assertEquals(R.id.controlsSettingsHardwiredDialog, SignedIn.destination(d));
        shot("7-hardwired-dialog");
        d.click("btnControlsSettingsHardwiredContactDealer");
        assertEquals(R.id.vehicleInfoFragment, SignedIn.destination(d));
        assertTrue(d.screenText().contains("Downtown Motors"));
        // Goes back from the dealer page and chooses Lock again, this time confirming Add, which
        // returns to the editor.
        SignedIn.nav(d).popBackStack();
        d.settle();
        button("Lock").findViewById(R.id.ivControlButton).performClick();
        d.settle();
        d.click("btnControlsSettingsHardwiredAddButton");
        d.settle();
        assertEquals(R.id.controlsSettingsLayoutEditorFragment, SignedIn.destination(d));
        // button throws when the label is absent, so this call asserts that Lock was added.
        button("Lock");
    }

    /** With no layouts on the account, the list opened a second time still finishes loading. */
    @Test
    public void emptyLayoutListLoadsWhenOpenedAgain() {
        // Removes every custom_ui entry so that the account has no layouts.
        StandIns.vehicleService().update(db -> {
            while (db.getAsJsonArray("custom_ui").size() > 0) db.getAsJsonArray("custom_ui").remove(0);
        });
        openLayoutList("driver@example.com");
        // A hidden progress bar means loading finished; it is checked on both the first and the
        // second opening.
        assertFalse(((View) d.find("rv_controls_list").getParent()).findViewById(R.id.progressBar).isShown());
        SignedIn.nav(d).popBackStack();
        d.settle();
        SignedIn.tapRow(d, "twn_vehicle_controls");
        assertEquals(R.id.controlsSettingsList, SignedIn.destination(d));
        assertFalse(((View) d.find("rv_controls_list").getParent()).findViewById(R.id.progressBar).isShown());
    }

    /**
     * Reaches the layout list through Settings, Vehicles, the Commuter vehicle and its controls
     * row, and fails if another screen opens.
     */
    private void openLayoutList(String email) {
        d = SignedIn.settingsTab(email);
        SignedIn.tapRow(d, "tniVehicles");
        d.tapText("Commuter");
        SignedIn.tapRow(d, "twn_vehicle_controls");
        assertEquals(R.id.controlsSettingsList, SignedIn.destination(d));
    }

    private void tab(int id) {
        ((BottomNavigationView) d.find("bottom_navigation")).setSelectedItemId(id);
        d.settle();
    }

    private void menu(int id) {
        ((androidx.appcompat.widget.Toolbar) d.find("toolbar")).getMenu().performIdentifierAction(id, 0);
        d.settle();
    }

    /**
     * Settles first so that dialogs have appeared, and includes the screen text in the failure
     * message. A droneDialogFragment is popped afterwards so it does not block later steps.
     */
    private void assertShows(int text) {
        d.settle();
        String shown = d.screenText();
        assertTrue(shown, shown.contains(d.app.getString(text)));
        if (SignedIn.destination(d) == R.id.droneDialogFragment) {
            SignedIn.nav(d).popBackStack();
            d.settle();
        }
    }

    /**
     * Reads only the rows attached to the RecyclerView, so rows scrolled out of view in a long
     * list would be missed.
     */
    private List<String> listNames() {
        List<String> names = new ArrayList<>();
        ViewGroup list = (ViewGroup) d.find("rv_controls_list");
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_controls_name)).getText().toString());
        }
        return names;
    }

    /** The shown button labelled so, on the top-most screen. */
    private ControlsPageButtonView button(String label) {
        // The last window is the top-most one, so a dialog or picker is searched in place of the
        // screen under it.
        List<View> roots = d.windows();
        ControlsPageButtonView found = find(roots.get(roots.size() - 1), label);
        if (found == null) throw new AssertionError("No button " + label + " in\n" + d.screenText());
        return found;
    }

    /**
     * A depth-first search that skips hidden subtrees and returns the first ControlsPageButtonView
     * whose tvControlButton text equals the label.
     */
    private static ControlsPageButtonView find(View v, String label) {
        if (!v.isShown()) return null;
        if (v instanceof ControlsPageButtonView
                && label.contentEquals(((android.widget.TextView) v.findViewById(R.id.tvControlButton)).getText())) {
            return (ControlsPageButtonView) v;
        }
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ControlsPageButtonView b = find(((ViewGroup) v).getChildAt(i), label);
            if (b != null) return b;
        }
        return null;
    }

    private View shownRemove() {
        try {
            // find signals a missing view by throwing AssertionError, and this turns that into
            // null for the removal loop.
            return d.find("ivControlRemove");
        } catch (AssertionError none) {
            return null;
        }
    }

    /** Drags one button over another and lets go: the events a held press sends the listener on the target. */
    private void drag(View from, View onto) throws Exception {
        // Reads the drag listener registered on the target through View's private mListenerInfo,
        // so the test can call it directly without a real touch-driven drag.
        java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(onto);
        java.lang.reflect.Field field = listeners.getClass().getDeclaredField("mOnDragListener");
        field.setAccessible(true);
        View.OnDragListener listener = (View.OnDragListener) field.get(listeners);
        // The dragged view goes in as local state so the listener can tell which button is moving,
        // and the location event must be accepted; the ended event with result true then completes
        // the drop.
        assertTrue(listener.onDrag(onto, dragEvent(DragEvent.ACTION_DRAG_LOCATION, from, false)));
        listener.onDrag(onto, dragEvent(DragEvent.ACTION_DRAG_ENDED, from, true));
        d.settle(500);
    }

    /**
     * Chooses any obtain overload with at least five parameters by its types rather than by an
     * exact signature. The first int gets the action and later ints get 0, floats get 0
     * coordinates, booleans get result, Object parameters get the local state, and any other type
     * stays null.
     */
    private static DragEvent dragEvent(int action, Object localState, boolean result) throws Exception {
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (!m.getName().equals("obtain") || m.getParameterCount() < 5) continue;
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            boolean actionSet = false;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == int.class) { args[i] = actionSet ? 0 : action; actionSet = true; }
                else if (types[i] == float.class) args[i] = 0f;
                else if (types[i] == boolean.class) args[i] = result;
                else if (types[i] == Object.class) args[i] = localState;
            }
            m.setAccessible(true);
            return (DragEvent) m.invoke(null, args);
        }
        throw new IllegalStateException("no DragEvent.obtain");
    }

    /**
     * Matches on custom_ui.layout_name and returns the whole store entry, or null if no entry
     * matches; when names repeat, the first match wins.
     */
    private static JsonObject layout(String name) {
        for (JsonElement e : StandIns.vehicleService().store().getAsJsonArray("custom_ui")) {
            JsonObject ui = e.getAsJsonObject().getAsJsonObject("custom_ui");
            if (name.equals(ui.get("layout_name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Walks the slots location_1 to location_6 on each page in order and skips slots that are
     * missing or are not objects. For example, a page with unlock, null, lock gives [unlock,
     * lock].
     */
    private static List<String> controls(JsonObject layout) {
        List<String> controls = new ArrayList<>();
        for (JsonElement page : layout.getAsJsonObject("custom_ui").getAsJsonArray("pages")) {
            for (int i = 1; i <= 6; i++) {
                JsonElement item = page.getAsJsonObject().get("location_" + i);
                if (item != null && item.isJsonObject()) controls.add(item.getAsJsonObject().get("control").getAsString());
            }
        }
        return controls;
    }

    private void shot(String name) throws Exception {
        // The path is relative to the working directory the tests run in.
        d.screenshot(new File("target/controls/" + name + ".png"));
    }
}
