/*
 * Runs the screen for setting up a TOTP authenticator. On creation it asks the view model to
 * generate a secret, then collects that secret to draw a QR code, show the raw secret text and
 * reveal a button that opens an authenticator app. A single URI builder feeds both the QR image
 * and that app intent, so both carry the same contents. Errors from the view model hide the
 * progress bar and show an alert, and the next button moves on to code verification.
 */
package com.calvabex.droneapp.settings.security.mfa

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.calvabex.droneapp.R
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.MfaSettingsTotpQrFragmentBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class MfaSettingsTotpQrFragment : DroneMobileFragment() {

    private val viewModel: MfaSettingsViewModel by droneNavGraphViewModels()

    /**
     * Both the ImageView dimensions and the generated bitmap read this value, so each bitmap pixel
     * maps onto one view pixel.
     */
    private var qrCodeImageSize = 384 // px

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onCreateView, so rebuilding the view alone, for example
        // when returning from the back stack, does not request a new secret.
        viewModel.generateQrCodeSecret()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = MfaSettingsTotpQrFragmentBinding.inflate(inflater)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.btnNext.setOnClickListener {
            findNavController()
                .navigate(MfaSettingsTotpQrFragmentDirections.openCodeVerificationScreen())
        }

        binding.ivQrCode.layoutParams.apply {
            height = qrCodeImageSize
            width = qrCodeImageSize
        }
        binding.ivQrCodeCopy.setOnClickListener {
            copyToClipboard(binding.tvQrCode.text.toString())
            showAlert(getString(R.string.mfa_settings_qr_code_copy_message))
        }

        // Collecting in the view lifecycle scope stops the collection when the view is destroyed,
        // so the binding is never touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error ->
                binding.pbQrCode.visibility = View.GONE
                showAlertError(error)
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are dropped, so the progress bar and hidden button stay as they are
            // until a real secret arrives.
            viewModel.qrCodeSecret
                .filterNotNull()
                .collect { code ->
                    binding.ivQrCode.setImageBitmap(generateQRCode(code))
                    binding.tvQrCode.text = code
                    binding.pbQrCode.visibility = View.GONE

                    binding.btnQrCodeOpenAuthApp.visibility = View.VISIBLE
                    // The listener reads the text view when clicked, which holds the latest secret
                    // set just above.
                    binding.btnQrCodeOpenAuthApp.setOnClickListener {
                        qrCodeClickListener(binding.tvQrCode.text.toString())
                    }
                }
        }


        return binding.root
    }

    fun qrCodeClickListener(qrCodeSecret: String) {
        try {
            val uri = Uri.parse(generateOtpAuthUri(qrCodeSecret))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles the otpauth URI.
            showAuthenticatorAppNotFoundDialog()
        }
    }

    private fun showAuthenticatorAppNotFoundDialog() {
        val context = requireContext()
        val builder = AlertDialog.Builder(context)

        builder.setTitle(getString(R.string.mfa_settings_auth_app_not_found_title))
            .setMessage(getString(R.string.mfa_settings_auth_app_not_found_message))
            .setPositiveButton(R.string.ok) { dialog, _ ->
            }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("qrCodeSecret", text)
        clipboard.setPrimaryClip(clip)
    }

    fun generateQRCode(qrCodeSecret: String): Bitmap {

        val width = qrCodeImageSize
        val height = qrCodeImageSize

        val contents = generateOtpAuthUri(qrCodeSecret)

        val hintMap = mutableMapOf<EncodeHintType, Int>()
        // The margin is counted in QR modules, not pixels.
        hintMap[EncodeHintType.MARGIN] = 1 // White margin width

        val qrCodeWriter = QRCodeWriter()
        val bitMatrix = qrCodeWriter.encode(
            contents,
            BarcodeFormat.QR_CODE,
            width,
            height,
            hintMap
        )

        // RGB_565 stores two bytes per pixel and no alpha, so at 384 px the bitmap holds 147,456
        // pixels, about 288 KB.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        // The writer returns a matrix of the requested width and height, so every get(x, y) here
        // is in range.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    private fun generateOtpAuthUri(qrCodeSecret: String): String {
        return "otpauth://totp/${UserInformation.getInstance().email}?secret=$qrCodeSecret&issuer=DroneMobile"
    }
}
