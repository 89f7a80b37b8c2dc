/*
 * Lists the drivers a vehicle is shared with and builds one row per driver each time the view
 * model's drivers state reports success. Error states open a dialog instead. The observers are
 * registered before vm.getUsers() is called, so loading, ownership and list results come back
 * through LiveData. Pull-to-refresh uses the same path. A navigation flag in the view model is
 * seeded once from the addNewDriver argument and causes a single jump to the add-driver screen.
 * Search only changes the visibility of rows that already exist, so rows rebuilt by a later
 * success are not filtered by the text already in the search field.
 */
package com.calvabex.droneapp.settings.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.SharingFragmentBinding
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.sharingGraphViewModels
import com.calvabex.droneapp.widgets.SettingsNavItemCircleIcon

class SharingFragment : DroneMobileFragment() {
    private lateinit var binding: SharingFragmentBinding
    private val vm: SharingViewModel by sharingGraphViewModels()
    /**
     * Starts true, so the add action is allowed until isUserOwner reports otherwise; the toolbar
     * menu click reads this value.
     */
    private var sharingAvailable: Boolean = true
    private val args: SharingFragmentArgs by navArgs()
    /**
     * onCreateView runs again when the view is recreated from the back stack, and
     * savedInstanceState is then null, so this field stops the argument from being applied a
     * second time by the same fragment instance.
     */
    private var addNewDriverArgApplied: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The flag is reset before navigating because this observer is delivered the last value
        // again on each new view lifecycle; a true value left in place would reopen the add screen
        // on return.
        vm.navigateToAddUser.observe(viewLifecycleOwner) {
            if (it) {
                vm.setNavigateToAddUser(false)
                findNavController().navigate(SharingFragmentDirections.addNewDriver())
            }
        }
        // Example: the first view is created with addNewDriver true, so the flag becomes true, the
        // observer resets it and navigates, and after returning this branch is skipped because
        // addNewDriverArgApplied is already true.
        if (savedInstanceState == null && !addNewDriverArgApplied) {
            addNewDriverArgApplied = true
            vm.setNavigateToAddUser(args.addNewDriver)
        }
        binding = SharingFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.toolbar.initMenu()
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor)
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.backgroundColor1)
        binding.swipeRefreshLayout.setOnRefreshListener{
            // The spinner is switched on here and switched off only by the isUsersLoading observer
            // when loading turns false.
            binding.swipeRefreshLayout.isRefreshing = true
            vm.getUsers()

        }

        // Both the initial load and pull-to-refresh finish here, so the progress bar and the swipe
        // spinner stop together.
        vm.isUsersLoading.observe(viewLifecycleOwner) {
            binding.progressBar.apply {
                visibility = if (it) View.VISIBLE else View.GONE
            }
            if (!it) {
                binding.swipeRefreshLayout.isRefreshing = false
            }

        }

        vm.isUserOwner.observe(viewLifecycleOwner) {
            sharingAvailable = it
        }

        vm.drivers.observe(viewLifecycleOwner) {
            when (it) {
                is AsyncTaskState.Success -> {
                    // Existing rows are cleared first, so each success replaces the list instead
                    // of appending duplicates.
                    binding.llUserList.removeAllViews()
                    it.data.forEach { driver ->
                        addUserToDisplay(
                            driver.name,
                            driver.email,
                            driver.image,
                            driver.pendingInvite
                        )
                    }
                }
                is AsyncTaskState.Error -> {
                    // This when has no else branch, so exceptions of any other type show nothing,
                    // and an ApiFailureWithDetail whose message is null also shows nothing.
                    when (it.exception) {
                        is ApiFailureWithDetail -> {
                            it.message?.let { msg ->

                                findNavController().navigate(
                                    SharingFragmentDirections.openDialog(
                                        "",
                                        msg
                                    )
                                )
                            }

                        }
                        is ApiFailure -> {
                            findNavController().navigate(
                                SharingFragmentDirections.openDialog(
                                    "",
                                    getString(R.string.unable_to_complete_request)
                                )
                            )
                        }
                    }

                }
                else -> {}
            }

        }

        // Show only the users whose title or descriptions match the search text
        binding.searchView.setSearchTextChangedListener { searchText ->
            binding.llUserList.children.forEach { child ->
                val item = child as SettingsNavItemCircleIcon
                // Matching ignores case, so "ann" matches "Ann"; an empty search text matches
                // every row and makes them all visible again.
                if (item.getTitle().contains(searchText, true) ||
                    item.getDesc1().contains(searchText, true) ||
                    item.getDesc2().contains(searchText, true)
                ) {
                    item.visibility = View.VISIBLE
                } else {
                    item.visibility = View.GONE
                }
            }
        }

        vm.getUsers()

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after the framework restores saved view state, so clearing the field here
        // removes restored search text; clearing it earlier would be overwritten by the restore.
        binding.searchView.clear()
    }

    /**
     * Pending invites show a fixed pending label and the default icon instead of the name and
     * image. The email is always shown as the first description and is passed, together with
     * pendingInvite, to the profile screen.
     */
    private fun addUserToDisplay(
        name: String,
        email: String,
        image: String,
        pendingInvite: Boolean
    ) {
        val ll = SettingsNavItemCircleIcon(requireContext())
        ll.setTitle(if (pendingInvite) getString(R.string.pendinguserinvite) else name)
        ll.setDesc1(email)
        if (pendingInvite) {
            ll.setImageResource(R.drawable.ic_user_profile_default)
        } else {
            ll.loadImage(image)
        }
        binding.llUserList.addView(ll)
        ll.setNavDestination {
            val navToProfile = SharingFragmentDirections.openDriverProfile(
                email, pendingInvite
            )
            Navigation.findNavController(binding.root)
                .navigate(navToProfile)
        }
    }

    /**
     * Only action_add is acted on, yet every menu click returns true and is counted as handled.
     * When isUserOwner last reported false, a warning alert is shown instead of navigating.
     */
    private fun Toolbar.initMenu() {
        this.inflateMenu(R.menu.add)
        this.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_add) {
                if (sharingAvailable) {
                    Navigation.findNavController(binding.root).navigate(
                        SharingFragmentDirections.addNewDriver()
                    )
                } else {
                    showAlertWarning(getString(R.string.sharing_not_available_error))
                }
            }
            true
        }
    }
}
