/*
 * Drives registration from the sign-in screen's register button through the serial-number screen
 * and the user-information screen with AppDriver, checking the screens reached, the texts shown
 * and what lands in the vehicle service's store. serial() and userInformation() each fill one
 * screen and press its continue button, so a test calls them in that order. The store is
 * snapshotted before each test and put back after it, because a completed registration adds the
 * new owner's record to it.
 */
package com.calvabex.droneapp.features.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import com.calvabex.droneapp.AppDriver;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.login.SplashActivity;
import com.calvabex.droneapp.settings.SignedIn;
import com.calvabex.standin.StandIns;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Signed out, from the sign-in screen's register button: serial number, then the user's information. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegistrationTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();
    private JsonObject saved;

    @Before
    public void openRegistration() {
        // Taken before launch, so restore() puts the store back exactly as this test found it.
        saved = SignedIn.snapshot();
        driver.launch();
        driver.click("btn_login_register");
        // Every test starts from here; a failure on this line means the register button did not
        // open the serial screen.
        assertEquals(RegisterSerialnumberActivity.class, driver.current().getClass());
    }

    @After
    public void restore() {
        SignedIn.restore(saved);
    }

    private String text(int id) {
        return driver.app.getString(id);
    }

    private void serial(String serial) {
        driver.type("register_serialnumber", serial).click("btn_register_serialnumber_continue");
    }

    private void userInformation(String email, String firstName) {
        driver.type("register_email", email).type("register_firstname", firstName).type("register_lastname", "Newman")
                .type("register_phonenumber", "5145550199").type("register_streetaddress", "200 Side Street")
                .type("register_city", "Montreal");
        ((Spinner) driver.find("register_country")).setSelection(2);
        // The pause sits between the two spinner choices so the country selection has been handled
        // before a state index is picked.
        driver.settle(500);
        ((Spinner) driver.find("register_state")).setSelection(11);
        driver.type("register_zipcode", "H2X1Y4").click("btn_register_user_information_complete_registration");
    }

    @Test
    public void newOwnerRegistersAndIsBackAtSignIn() throws Exception {
        serial("gg2000004");
        assertEquals(RegisterUserInformationActivity.class, driver.current().getClass());
        userInformation("new.owner@example.com", "Nova");
        driver.screenshot(new File("target/registration/registered.png"));
        // The completion message and its follow-up line are asserted as adjacent lines of the
        // screen text, joined by a newline.
        assertTrue(driver.screenText().contains(text(R.string.registrationcomplete) + "\n" + text(R.string.checkemailforpasswordcreation)));
        // The new owner's email anywhere in the serialized store shows the registration reached
        // the service.
        assertTrue(StandIns.vehicleService().store().toString().contains("new.owner@example.com"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        // Confirming the dialog returns to the splash screen, where the sign-in button must be
        // findable again.
        assertEquals(SplashActivity.class, driver.current().getClass());
        driver.find("btn_login_login");
    }

    @Test
    public void badSerialsAndFieldsAreRefused() throws Exception {
        // Both AB12 and AB-1234 are refused; the uppercase GG2000004 is then accepted, as the
        // lowercase gg2000004 is in the other test.
        serial("AB12");
        assertTrue(driver.screenText().contains(text(R.string.please_enter_valid_serial_number)));
        // The current activity is finished after each refusal so the next serial() call types into
        // the serial screen again.
        driver.current().finish();
        serial("AB-1234");
        driver.screenshot(new File("target/registration/bad-serial.png"));
        assertTrue(driver.screenText().contains(text(R.string.please_enter_valid_serial_number)));
        driver.current().finish();
        serial("GG2000004");
        userInformation("newer@example.com", "Nova2");
        // The digit in Nova2 is refused on the user-information screen, after the serial passed.
        assertTrue(driver.screenText().contains(text(R.string.first_name_contains_numbers)));
    }
}
