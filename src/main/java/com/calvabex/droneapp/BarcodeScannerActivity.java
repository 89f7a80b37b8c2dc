/*
 * On first creation it builds a NavHostFragment over the scanner graph, commits it synchronously
 * and navigates to the scanner; on every creation it then listens for a return to the host
 * destination, where it reads the saved serial and finishes.
 */
package com.calvabex.droneapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.base.DroneMobileActivity;
import com.calvabex.droneapp.settings.vehicles.BarcodeScannerFragment;

/**
 * Hosts BarcodeScannerFragment for screens outside a navigation graph. The scanned text is
 * returned as the result extra RESULT_BARCODE; leaving the scanner finishes with no result.
 */
public class BarcodeScannerActivity extends DroneMobileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavHostFragment host;
        // After recreation the fragment manager restores the host with its back stack, so only a
        // null saved state builds a new one.
        if (savedInstanceState == null) {
            host = NavHostFragment.create(R.xml.nav_barcode_scanner);
            // commitNow runs the transaction at once, so the NavController exists before navigate
            // is called.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, host)
                    .setPrimaryNavigationFragment(host).commitNow();
            host.getNavController().navigate(R.id.openBarcodeScanner);
        } else {
            host = (NavHostFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        NavController navController = host.getNavController();
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (destination.getId() == R.id.barcodeScannerHost) {
                String serial = controller.getCurrentBackStackEntry().getSavedStateHandle()
                        .get(BarcodeScannerFragment.SERIAL_NUMBER);
                // Without a serial, setResult is skipped and the caller receives RESULT_CANCELED,
                // Android's default.
                if (serial != null) {
                    setResult(RESULT_OK, new Intent().putExtra("RESULT_BARCODE", serial));
                }
                finish();
            }
        });
    }
}
