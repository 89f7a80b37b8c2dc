package com.calvabex.droneapp.features.login;

import static org.junit.Assert.assertEquals;

import com.calvabex.droneapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher to the main screen, as a user: each test is a new start of the app, signed out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void coldStartSignedOutShowsSignIn() {
        driver.launch();
        assertEquals(SplashActivity.class, driver.current().getClass());
        driver.find("dxiv_login_username");
        driver.find("btn_login_login");
    }
}
