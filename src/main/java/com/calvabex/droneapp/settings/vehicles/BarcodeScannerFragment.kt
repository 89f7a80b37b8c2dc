/*
 * Shows a camera scanner limited to CODE_128 and QR codes and hands the decoded text back to the
 * previous navigation entry. Each resume checks the camera permission and either starts the camera
 * or requests access; each pause stops it. A granted request starts the camera, while a denied one
 * leaves the screen.
 */
package com.calvabex.droneapp.settings.vehicles

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.BarcodeScannerFragmentBinding
import me.dm7.barcodescanner.zxing.ZXingScannerView

class BarcodeScannerFragment : DroneMobileFragment(), ZXingScannerView.ResultHandler {

    private lateinit var scannerView: ZXingScannerView

    companion object {
        /**
         * The key under which the scanned text is stored in the previous back stack entry's
         * SavedStateHandle.
         */
        const val SERIAL_NUMBER = "SERIAL_NUMBER"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bindings = BarcodeScannerFragmentBinding.inflate(inflater)
        bindings.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        scannerView = bindings.scannerView
        scannerView.setFormats(listOf(BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE))
        return bindings.root
    }

    override fun onResume() {
        super.onResume()
        // Running this on every resume restarts the camera that onPause stopped.
        checkCameraPermission()
    }

    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result) {
        // Hand the scanned serial back to the previous screen
        findNavController().previousBackStackEntry?.savedStateHandle?.set(SERIAL_NUMBER, rawResult.text)
        // The value is stored before navigating up, so the previous screen can read it when it
        // returns.
        findNavController().navigateUp()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // This code matches the one used in checkCameraPermission. An empty grantResults, such
            // as after a cancelled request, counts as a denial.
            2011 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera()
                } else {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun checkCameraPermission() {
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 2011)
        } else {
            initCamera()
        }
    }

    private fun initCamera() {
        // Registers this fragment so that decoded barcodes arrive in handleResult.
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }
}
