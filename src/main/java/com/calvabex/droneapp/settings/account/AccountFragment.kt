/*
 * Shows and edits the signed-in user's account profile, checks the form, and hands saves, image
 * changes and sign-out to AccountViewModel and the application. Data arrives through the view
 * model's user, image and isUpdatingPhoneNumber LiveData. Their observers fill the form through
 * updateUserUI and switch a shared loading state with showProgress and hideProgress. Saving reads
 * the form, runs checkForEmptyFields and calls viewModel.saveUser, and the later Saved state may
 * navigate up. Dialog results come back through the current back-stack entry's savedStateHandle,
 * and allowNavigation blocks leaving while loading or while edits are unsaved.
 */
package com.calvabex.droneapp.settings.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.github.drjacky.imagepicker.ImagePicker
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.SignOutResult
import com.calvabex.droneapp.databinding.AccountFragmentBinding
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.ImageLoadState
import com.calvabex.droneapp.settings.account.phonenumberupdate.model.PhoneNumberUpdateStep
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountFragment : DroneMobileFragment(), FragmentNavigationListener {

    /**
     * The factory builds the view model from the application object and the AuthManager singleton.
     * Because viewModels scopes it to this fragment, it survives recreation of the view but not of
     * the fragment.
     */
    private val viewModel: AccountViewModel by viewModels {
        AccountViewModelFactory(requireActivity().application as DroneMobileApplication, AuthManager.getInstance())
    }
    /**
     * Assigned at the start of onCreateView, so every view access in this class must happen after
     * that point.
     */
    private lateinit var viewBinding: AccountFragmentBinding

    /**
     * Built again for each view with the current context. It supplies the country and state lists
     * and maps spinner positions to codes and back.
     */
    private lateinit var addressHelper: AddressHelper
    /**
     * True from showProgress until hideProgress, and allowNavigation reads it to refuse leaving in
     * the middle of a request.
     */
    private var loading = false
    /**
     * Holds the phone number from the most recent Success emission. showVerifyNewNumberDialog
     * needs it to be non-empty so it can pass it beside the edited number.
     */
    private var originalPhoneNumber: String? = null

    /**
     * This is set before saveUser is called and consumed on the next Saved state, which navigates
     * up only if the email didn't change.
     */
    internal var navigateUpAfterSave = false

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. On RESULT_OK with a URI, the image is previewed at once and
     * its string form is given to the view model. A cancelled pick or a result with no data does
     * nothing.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val fileUri = result.data?.data

                fileUri?.let {
                    val rawString = it.toString()
                    ImageLoader.load(rawString, viewBinding.ivUserDetails)
                    viewModel.setNewImage(rawString)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = AccountFragmentBinding.inflate(inflater)

        initMenu(viewBinding.toolbar)

        viewBinding.toolbar.setNavigationOnClickListener {
            if (allowNavigation()) {
                findNavController().navigateUp()
            }
        }

        addressHelper = AddressHelper().apply { load(requireContext()) }

        // The text-message and push-consent rows show only for a positive subscriber id. A value
        // of 0 or below hides both rows.
        if (UserInformation.getInstance().subscriberId!! > 0) {
            viewBinding.rlUserDetailsTextMsg.visibility = View.VISIBLE
            viewBinding.rlUserDetailsPushNotif.visibility = View.VISIBLE
        } else {
            viewBinding.rlUserDetailsTextMsg.visibility = View.GONE
            viewBinding.rlUserDetailsPushNotif.visibility = View.GONE
        }

        initAnalyticsAndPrivacyLink()

        viewBinding.rlAccountDeletion.setOnClickListener {
            findNavController().navigate(AccountFragmentDirections.openAccountDeletionFragment())
        }

        // Success refills the form and records the original phone number. Saved confirms the save,
        // then either shows the email-changed dialog or may navigate up. Error shows a message for
        // the two handled failure types and otherwise only hides the progress.
        viewModel.user.observe(viewLifecycleOwner) {
            when (it) {
                is AsyncTaskState.Success<UserInformation> -> {
                    originalPhoneNumber = it.data.phoneNumber
                    updateUserUI(it.data)
                    hideProgress()
                }
                is AsyncTaskState.Loading -> showProgress()
                is AsyncTaskState.Saved -> {
                    hideProgress()

                    showAlert(R.string.account_saved_message, R.string.account_saved_title)

                    // emailChanged is read straight from the view model, and null counts as
                    // unchanged.
                    if (viewModel.emailChanged.value == true) {
                        navigateUpAfterSave = false
                        showEmailChangedAlert()
                    } else {
                        // The flag is cleared before launching so that a later Saved emission
                        // doesn't navigate up a second time. When the email changed, the flag is
                        // cleared above without navigating.
                        if (navigateUpAfterSave) {
                            navigateUpAfterSave = false
                            lifecycleScope.launch {
                                navigateUpAfterDelay(this@AccountFragment)
                            }
                        }
                    }

                }
                is AsyncTaskState.Error -> {
                    hideProgress()
                    // The branches are tested in order, so an ApiFailureWithDetail is matched
                    // before the ApiFailure branch is considered. A detailed failure whose message
                    // is null shows no dialog.
                    when (it.exception) {
                        is ApiFailureWithDetail -> {
                            if (it.message != null) {
                                showError(it.message)
                            }
                        }
                        is ApiFailure -> showError(getString(R.string.unable_to_complete_request))
                    }
                }
            }
        }

        // Image uploads switch the same progress state as user loads. Here, every exception that
        // is not an ApiFailureWithDetail falls through to the generic message.
        viewModel.image.observe(viewLifecycleOwner) {
            when (it) {
                is ImageLoadState.Success -> hideProgress()
                is ImageLoadState.Loading -> showProgress()
                is ImageLoadState.Error -> {
                    hideProgress()
                    when (it.exception) {
                        is ApiFailureWithDetail -> {
                            if (it.message != null) {
                                showError(it.message)
                            }
                        }
                        else -> showError(getString(R.string.unable_to_complete_request))
                    }
                }
            }
        }

        // Only true emissions open the confirmation dialog, and false is ignored.
        viewModel.isUpdatingPhoneNumber.observe(viewLifecycleOwner) {
            if (it) {
                showChangingPhoneNumberConfirmationDialog()
            }
        }

        setViewListeners()

        // Dialogs report back by writing SAVE_CHANGES into this entry's savedStateHandle.
        // launchWhenResumed holds the handler until the fragment resumes after the dialog closes,
        // and the handler is given this fragment so it can call back into it.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("SAVE_CHANGES")
            ?.observe(viewLifecycleOwner) { result ->
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    handleSaveChangesNavigation(this@AccountFragment, result)
                }
            }

        listenToResultFromPhoneNumberUpdateDialogs()

        return viewBinding.root
    }

    /**
     * While loading, this returns false without showing anything. Otherwise it delegates to
     * changesSaved, which may also open the unsaved-changes dialog, so a refused navigation can
     * come with a dialog.
     */
    override fun allowNavigation(): Boolean {
        if (loading) {
            return false
        }
        return changesSaved()
    }

    /**
     * Uses the same savedStateHandle pattern as SAVE_CHANGES, this time for
     * PHONE_NUMBER_UPDATE_STEP values written by the phone-update dialogs.
     */
    private fun listenToResultFromPhoneNumberUpdateDialogs() {
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<PhoneNumberUpdateStep>("PHONE_NUMBER_UPDATE_STEP")
            ?.observe(viewLifecycleOwner) {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    handlePhoneNumberUpdateStep(it, this@AccountFragment)
                }
            }
    }

    /**
     * Appends a space and the learn_more text to the description from the layout, and makes only
     * the appended text clickable. For example, a 30-character description gives start 31, and the
     * span ends at 31 plus the length of the link text.
     */
    private fun initAnalyticsAndPrivacyLink() {
        val description = viewBinding.tvAnalyticsDescription.text.toString()
        // Without LinkMovementMethod, the TextView would not send touches to the ClickableSpan.
        viewBinding.tvAnalyticsDescription.movementMethod = LinkMovementMethod()

        val link = getString(R.string.learn_more)
        val clickableLink: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-site.example/legal/analytics-and-privacy")))
            }

            // The link is drawn with fake bold and no underline, on top of the default link
            // styling from super.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }

        val message = SpannableStringBuilder()
            .append(description)
            .append(" ")

        val start = message.length
        message.append(link)
        message.setSpan(
            clickableLink,
            start,
            message.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        viewBinding.tvAnalyticsDescription.text = message
    }

    /**
     * The menu is cleared before inflating because this runs from onCreateView and again from
     * every setViewListeners call, which would otherwise stack duplicate save items. The listener
     * returns true for every item, but only action_save triggers a save.
     */
    private fun initMenu(toolbar: Toolbar) {
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.save)
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) {
                saveUser()
            }
            true
        }
    }

    /**
     * hideProgress calls this again after showProgress has removed the listeners. The toolbar menu
     * is rebuilt here because removeViewListener clears its click listener.
     */
    private fun setViewListeners() {
        viewBinding.ivUserProfileEditImage.setOnClickListener {
            openImagePicker()
        }

        viewBinding.btnUserDetailsSave.setOnClickListener { saveUser() }

        viewBinding.btnUserDetailsLogout.setOnClickListener { logOut() }

        initMenu(viewBinding.toolbar)
    }

    /**
     * Offers the camera or the gallery with an oval crop. The intent chosen in the dialog is
     * started through imagePickerLauncher, so the result arrives in its callback.
     */
    private fun openImagePicker() {
        ImagePicker.with(requireActivity())
            .bothCameraGallery()
            .crop()
            .cropOval()
            .createIntentFromDialog { imagePickerLauncher.launch(it) }
    }

    /**
     * Undoes setViewListeners. The toolbar navigation click and the country spinner listener are
     * left in place.
     */
    private fun removeViewListener() {
        viewBinding.ivUserProfileEditImage.setOnClickListener(null)

        viewBinding.btnUserDetailsSave.setOnClickListener(null)

        viewBinding.btnUserDetailsLogout.setOnClickListener(null)

        viewBinding.toolbar.setOnMenuItemClickListener(null)
    }

    /**
     * The order matters here. The country selection and the states adapter must be set before the
     * state selection, because assigning a new states adapter resets the state spinner's
     * selection.
     */
    private fun updateUserUI(userInfo: UserInformation) {
        viewBinding.etUserDetailsEmail.setText(userInfo.email)
        viewBinding.etUserDetailsFirstname.setText(userInfo.firstName)
        viewBinding.etUserDetailsLastname.setText(userInfo.lastName)
        viewBinding.phoneNumberView.setText(userInfo.phoneNumber)
        viewBinding.etUserDetailsAddress.setText(userInfo.address)
        viewBinding.etUserDetailsCity.setText(userInfo.city)
        viewBinding.etUserDetailsPostalCode.setText(userInfo.postalCode)
        viewBinding.scUserDetailsPushNotif.isChecked = userInfo.subscriber?.billingPushConsent ?: false
        viewBinding.scUserDetailsTextMsg.isChecked = userInfo.subscriber?.textMessageConsent ?: false
        viewBinding.scAnalytics.isChecked = userInfo.isAllowAppAnalytics

        // The listener is detached first so the setSelection call below does not fire
        // countrySelectedListener. That listener would rebuild the states adapter and drop the
        // state selection made further down.
        viewBinding.spinnerUserProfileCountry.onItemSelectedListener = null
        val countryAdapter =
            ArrayAdapter(requireContext(), R.layout.spinner_item, addressHelper.countries)
        countryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        viewBinding.spinnerUserProfileCountry.adapter = countryAdapter

        val countryIndex = addressHelper.getCountryIndexFromCode(userInfo.country)

        viewBinding.spinnerUserProfileCountry.setSelection(countryIndex)

        // Positions 1 and 2 map to phone country codes 0 and 1, so index 2 gives code 1. Any other
        // position leaves the phone view's code unchanged, and setupStatesAdapter repeats the same
        // mapping.
        if (countryIndex == 1 || countryIndex == 2) {
            viewBinding.phoneNumberView.setCountryCode(countryIndex - 1)
        }

        setupStatesAdapter(requireContext(), countryIndex)

        val stateIndex = addressHelper.getStateIndex(countryIndex, userInfo.state)
        viewBinding.spinnerUserProfileState.setSelection(stateIndex)

        val loop = Looper.getMainLooper()

        // Re-attach the country listener only after the initial selection has been applied
        Handler(loop).postDelayed({
            viewBinding.spinnerUserProfileCountry.onItemSelectedListener = countrySelectedListener
        }, 500)
 
        ImageLoader.load(userInfo.image, viewBinding.ivUserDetails)
    }

    /**
     * When the user picks a country, it replaces the state list with that country's states and
     * applies the same phone-code mapping. The earlier state choice is lost.
     */
    private val countrySelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            setupStatesAdapter(parent.context, position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    /**
     * Spinner positions are read first, then validation can stop the save. An empty field returns
     * after showing an error dialog, while a phone-view error returns without showing one here.
     * The flag is passed unchanged to the view model.
     */
    internal fun saveUser(ignoreMFAPhoneNumberUpdate: Boolean = false) {
        val country = viewBinding.spinnerUserProfileCountry.selectedItemPosition
        val state = viewBinding.spinnerUserProfileState.selectedItemPosition
        if (checkForEmptyFields()) return
        if (viewBinding.phoneNumberView.hasError()) return
        val email = viewBinding.etUserDetailsEmail.text.toString()
        val firstName = viewBinding.etUserDetailsFirstname.text.toString()
        val lastName = viewBinding.etUserDetailsLastname.text.toString()
        val phone = viewBinding.phoneNumberView.text
        val address = viewBinding.etUserDetailsAddress.text.toString()
        val city = viewBinding.etUserDetailsCity.text.toString()

        // Codes are looked up in AddressHelper by spinner position, so the spinner adapters must
        // hold AddressHelper's lists in the same order.
        val stateCode = addressHelper.getStateCode(country, state)
        val countryCode = addressHelper.getCountryCode(country)

        val postalCode = viewBinding.etUserDetailsPostalCode.text.toString()

        val allowText = viewBinding.scUserDetailsTextMsg.isChecked
        val allowPush = viewBinding.scUserDetailsPushNotif.isChecked

        viewModel.saveUser(
            email = email,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            address = address,
            city = city,
            state = stateCode,
            country = countryCode,
            postalCode = postalCode,
            sendTextMessages = allowText,
            sendPushNotifications = allowPush,
            allowAppAnalytics = viewBinding.scAnalytics.isChecked,
            ignoreMFAPhoneNumberUpdate = ignoreMFAPhoneNumberUpdate
        )
    }

    /**
     * Collects the same values as saveUser, but without the phone-error check. If a field is
     * empty, it returns false after the empty-field error dialog instead of the unsaved-changes
     * dialog.
     */
    private fun changesSaved(): Boolean {
        val country = viewBinding.spinnerUserProfileCountry.selectedItemPosition
        val state = viewBinding.spinnerUserProfileState.selectedItemPosition

        if (checkForEmptyFields()) return false

        val email = viewBinding.etUserDetailsEmail.text.toString()
        val firstName = viewBinding.etUserDetailsFirstname.text.toString()
        val lastName = viewBinding.etUserDetailsLastname.text.toString()
        val phone = viewBinding.phoneNumberView.text
        val address = viewBinding.etUserDetailsAddress.text.toString()
        val city = viewBinding.etUserDetailsCity.text.toString()
        val stateCode = addressHelper.getStateCode(country, state)
        val countryCode = addressHelper.getCountryCode(country)
        val postalCode = viewBinding.etUserDetailsPostalCode.text.toString()
        val allowText = viewBinding.scUserDetailsTextMsg.isChecked
        val allowPush = viewBinding.scUserDetailsPushNotif.isChecked

        val saved = viewModel.changesSaved(
            email = email,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            address = address,
            city = city,
            state = stateCode,
            country = countryCode,
            postalCode = postalCode,
            sendTextMessages = allowText,
            sendPushNotifications = allowPush,
            allowAppAnalytics = viewBinding.scAnalytics.isChecked,
        )

        // When the form differs from the saved data, the unsaved-changes dialog opens, and its
        // answer comes back under SAVE_CHANGES.
        if (!saved) {
            findNavController().navigate(
                AccountFragmentDirections.openChangesNotSavedDialog()
            )
        }

        return saved
    }

    /**
     * The progress stays visible when sign-out succeeds, and only a failed sign-out hides it. A
     * failure with no exception hides the progress without a message, and an exception with a null
     * message falls back to auth_logout_error.
     */
    private fun logOut() {
        showProgress()

        Timber.log(Log.INFO, "AccountFragment:logOut")
        val application = requireActivity().application as DroneMobileApplication
        application.logOut(false, object : AuthManager.SignOutListener {
            override fun onSignOut(result: SignOutResult) {
                if (!result.isSignedOut) {
                    hideProgress()
                    result.exception?.let {
                        showAlertError(it.message
                            ?: getString(R.string.auth_logout_error))
                    }
                }
            }
        })
    }

    /**
     * Sets loading, removes the click listeners and disables every input, so the form cannot
     * change while a request runs. Each call needs a matching hideProgress to restore the
     * listeners.
     */
    private fun showProgress() {
        loading = true
        removeViewListener()
        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.etUserDetailsEmail.isEnabled = false
        viewBinding.etUserDetailsFirstname.isEnabled = false
        viewBinding.etUserDetailsLastname.isEnabled = false
        viewBinding.phoneNumberView.isEnabled = false
        viewBinding.etUserDetailsAddress.isEnabled = false
        viewBinding.etUserDetailsCity.isEnabled = false
        viewBinding.spinnerUserProfileState.isEnabled = false
        viewBinding.etUserDetailsPostalCode.isEnabled = false
        viewBinding.spinnerUserProfileCountry.isEnabled = false
        viewBinding.scUserDetailsTextMsg.isEnabled = false
        viewBinding.scUserDetailsPushNotif.isEnabled = false
        viewBinding.scAnalytics.isEnabled = false
    }

    private fun hideProgress() {
        loading = false
        setViewListeners()
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.etUserDetailsEmail.isEnabled = true
        viewBinding.etUserDetailsFirstname.isEnabled = true
        viewBinding.etUserDetailsLastname.isEnabled = true
        viewBinding.phoneNumberView.isEnabled = true
        viewBinding.etUserDetailsAddress.isEnabled = true
        viewBinding.etUserDetailsCity.isEnabled = true
        viewBinding.spinnerUserProfileState.isEnabled = true
        viewBinding.etUserDetailsPostalCode.isEnabled = true
        viewBinding.spinnerUserProfileCountry.isEnabled = true
        viewBinding.scUserDetailsTextMsg.isEnabled = true
        viewBinding.scUserDetailsPushNotif.isEnabled = true
        viewBinding.scAnalytics.isEnabled = true
    }

    /**
     * Assigning a new adapter resets the state spinner's selection, so callers that need a
     * specific state must set it afterwards.
     */
    private fun setupStatesAdapter(context: Context, position: Int) {
        val stateAdapter =
            ArrayAdapter(context, R.layout.spinner_item, addressHelper.getStates(position))
        stateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        viewBinding.spinnerUserProfileState.adapter = stateAdapter

        when (position) {
            1, 2 -> {
                viewBinding.phoneNumberView.setCountryCode(position - 1)
            }
        }
    }

    /**
     * Checks the fields in form order and stops at the first problem, so at most one error dialog
     * opens per call. For the state spinner, position 0 counts as no selection.
     */
    private fun checkForEmptyFields(): Boolean {
        if (viewBinding.etUserDetailsEmail.text.toString().isBlank()) {
            showFieldIsEmptyError(getString(R.string.login_email))
            return true
        }

        if (viewBinding.etUserDetailsFirstname.text.toString().isBlank()) {
            showFieldIsEmptyError(getString(R.string.account_first_name))
            return true
        }

        if (viewBinding.etUserDetailsLastname.text.toString().isBlank()) {
            showFieldIsEmptyError(getString(R.string.account_last_name))
            return true
        }

        if (viewBinding.phoneNumberView.text.toString().isBlank()) {
            showFieldIsEmptyError(getString(R.string.account_phone_number))
            return true
        }

        if (viewBinding.etUserDetailsAddress.text.toString().isBlank()) {
            showFieldIsEmptyError(getString(R.string.account_street_address))
            return true
        }

        if (viewBinding.etUserDetailsCity.text.toString().isBlank()) {
            showFieldIsEmptyError(getString(R.string.account_city))
            return true
        }

        if (viewBinding.spinnerUserProfileState.selectedItemPosition < 1) {
            showFieldIsEmptyError(getString(R.string.account_state))
            return true
        }

        if (viewBinding.etUserDetailsPostalCode.text.toString().isBlank()) {
            showFieldIsEmptyError(getString(R.string.account_postal_code))
            return true
        }
        return false
    }

    private fun showFieldIsEmptyError(field: String) {
        // The cannot_be_empty resource is formatted with the field's display name as its only
        // argument.
        val message = String.format(getString(R.string.cannot_be_empty), field)
        showError(message)
    }

    /**
     * The dialog opens through navigation and is skipped when isDestroyed is true.
     */
    private fun showError(message: String) {
        if (!isDestroyed) {
            findNavController().navigate(
                AccountFragmentDirections.openDialog(
                    getString(R.string.display_error_title),
                    message
                )
            )
        }
    }

    private fun showEmailChangedAlert() {
        if (!isDestroyed) {
            findNavController().navigate(
                AccountFragmentDirections.openDialog(
                    getString(R.string.account_saved_title),
                    getString(R.string.account_saved_email_changed_message)
                )
            )
        }
    }

    private fun showChangingPhoneNumberConfirmationDialog() {
        if (!isDestroyed) {
            findNavController()
                .navigate(
                    AccountFragmentDirections.openPhoneChangedConfirmationDialog()
                )
        }
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
     * destroyed during the 500 ms delay. The isDestroyed check runs only before the delay, not
     * after it.
     */
    internal fun showConfirmPasswordDialog() {
        if (!isDestroyed) {
            lifecycleScope.launch {
                delay(500)
                findNavController()
                    .navigate(
                        AccountFragmentDirections.openPasswordConfirmationDialog()
                    )
            }
        }
    }

    internal fun showConfirmSMSCodeDialog() {
        if (!isDestroyed) {
            lifecycleScope.launch {
                delay(500)
                findNavController()
                    .navigate(
                        AccountFragmentDirections.openSMSCodeConfirmationDialog()
                    )
            }
        }
    }

    /**
     * The dialog opens only when the phone view has no error and an original number was loaded. It
     * receives the edited number first and the original number second.
     */
    internal fun showVerifyNewNumberDialog() {
        if (!viewBinding.phoneNumberView.hasError()
            && !originalPhoneNumber.isNullOrEmpty()
            && !isDestroyed) {
            lifecycleScope.launch {
                delay(500)
                findNavController()
                    .navigate(
                        AccountFragmentDirections.openVerifyNewNumberDialog(
                            viewBinding.phoneNumberView.text,
                            originalPhoneNumber.toString()
                        )
                    )
            }
        }
    }

    /**
     * post waits until the queued layout has finished, so target.top holds a measured value. That
     * value is relative to the target's direct parent.
     */
    private fun scrollToView(target: View) {
        viewBinding.svUserProfile.post {
            viewBinding.svUserProfile.scrollTo(0, target.top)
        }
    }

}
