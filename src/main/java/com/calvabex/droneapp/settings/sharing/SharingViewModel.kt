/*
 * Backs the vehicle sharing screens. It builds a driver list from the app's cached users and
 * vehicles, merges in pending invitations fetched from the server, and runs the share, delete,
 * invite, resend and cancel requests. The drivers LiveData is the shared state: getUsers feeds
 * getPendingInvites, which passes both result sets to handleUserTokenList to post the merged list,
 * and every email lookup reads that posted list back. Each request runs through ApiCallTask with
 * an AsyncTaskCallback, and each action method returns its own LiveData, most of which post
 * Loading before Success or Error. Any failure code matching the bad-credentials message logs the
 * user out instead of posting an error.
 */
package com.calvabex.droneapp.settings.sharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvabex.droneapp.ApiHelpers.DeletePendingInviteQueryParameters
import com.calvabex.droneapp.ApiHelpers.DeleteUserParameters
import com.calvabex.droneapp.ApiHelpers.InviteUserBody
import com.calvabex.droneapp.ApiHelpers.UpdateUserVehicleAccessBody
import com.calvabex.droneapp.ApiHelpers.UpdateUserVehicleAccessPathParameters
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.User
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.UsersUpdatedObserver
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.exception.NotFoundException
import com.calvabex.droneapp.models.UserInviteRequest
import com.calvabex.droneapp.models.UserListResponse
import com.calvabex.droneapp.models.UserResponse
import com.calvabex.droneapp.models.UserTokenListResponse
import com.calvabex.droneapp.models.UserTokenResponse
import com.calvabex.droneapp.models.UserVehicleAccessRequest
import com.calvabex.droneapp.models.UserVehicleAccessResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.utils.SharingUtils
import java.util.Observable
import java.util.Observer
import retrofit2.Response

/**
 * Implements java.util.Observer so the app-level users observable and the user information
 * observable can call update on it.
 */
class SharingViewModel(private val app: DroneMobileApplication) : ViewModel(), Observer {
    /**
     * Holds registered users first, in SharingUtils order, followed by pending invite rows.
     * getUserByEmail, getDriverByEmail, update and cancelInvite read its current value as the
     * lookup source, so they only find anything while it holds a Success.
     */
    private val _drivers = MutableLiveData<AsyncTaskState<List<DriverItem>>>()
    val drivers: LiveData<AsyncTaskState<List<DriverItem>>> = _drivers

    private val _isUsersLoading = MutableLiveData<Boolean>()
    val isUsersLoading: LiveData<Boolean> = _isUsersLoading

    /**
     * Starts as true until init posts the real ownership flag.
     */
    private val _isUserOwner = MutableLiveData<Boolean>(true)
    val isUserOwner: LiveData<Boolean> = _isUserOwner

    private val _navigateToAddUser = SingleMutableLiveData<Boolean>()
    val navigateToAddUser: LiveData<Boolean> = _navigateToAddUser

    /**
     * The cached users are posted before any network call, so the screen can show them right away.
     * Because postValue sets the value on a later main-thread pass, _drivers.value is still null
     * for code that runs in the same pass as construction.
     */
    init {
        app.getUsersUpdatedObserver().addObserver(this)
        UserInformation.getInstance().getUserInformationObserver().addObserver(this)
        val users = app.getUsers()
        val drivers = getDrivers(users)
        _drivers.postValue(AsyncTaskState.Success(drivers))

        _isUserOwner.postValue(UserInformation.getInstance().isVehicleOwner())
    }

    /**
     * Unregisters from both app-wide observables so they stop calling update on a cleared view
     * model.
     */
    override fun onCleared() {
        app.getUsersUpdatedObserver().deleteObserver(this)
        UserInformation.getInstance().getUserInformationObserver().deleteObserver(this)
        super.onCleared()
    }

    /**
     * Only UsersUpdatedObserver notifications change anything here, and only while the list is a
     * Success. Drivers are rebuilt from app.getUsers(), and the old pending invite rows are
     * re-appended after them. For example, 3 users plus 1 invite, after one user is removed from
     * the app list, becomes 2 users followed by the same invite.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is UsersUpdatedObserver) {
            val state = _drivers.value
            if (state != null && state is AsyncTaskState.Success<*>) {
                val users = app.getUsers()
                val drivers = getDrivers(users)
                val existingDrivers = state.data as List<DriverItem>
                val pendingInvites = existingDrivers.filter { it.pendingInvite }
                _drivers.postValue(AsyncTaskState.Success(drivers + pendingInvites))
            }
        }
    }

    /**
     * While the value is already true, a call with false is ignored as well, so this method cannot
     * reset the flag.
     */
    fun setNavigateToAddUser(navigateToAddUser: Boolean) {
        //if it's already true dont try to set again
        if (_navigateToAddUser.value != true) _navigateToAddUser.value = navigateToAddUser
    }

    /**
     * Each user becomes a non-invite row. The name is first and last name joined by one space, a
     * null image becomes an empty string, and the row is marked as the current user when its id
     * matches the signed-in id. The trailing false and empty string fill the same positions that
     * handleUserTokenList fills with true and the invite token.
     */
    private fun getDrivers(users: List<User>) : List<DriverItem> {
        val drivers = mutableListOf<DriverItem>()
        val sharedUsers = UserInformation.getInstance()

        for (user in SharingUtils.sortedUsers(users)) {
            val userId = user.userId
            val name = "${user.firstName} ${user.lastName}"
            val email = user.loginEmail
            val image = user.image ?: ""
            val isCurrentUser = sharedUsers.getUserId() == user.userId
            val vehicles = getDriverVehicles(user)
            val driver = DriverItem(userId, name, email, image, isCurrentUser, vehicles, false, "")
            drivers.add(driver)
        }

        return drivers
    }

    /**
     * Offers only vehicles whose subscriberId equals the signed-in subscriber's id. The elvis
     * operator binds tighter than ==, so with no subscriber the comparison is against -1. Every
     * item comes back selected, with a null shared flag.
     */
    fun getVehiclesToShare(): List<SharedVehicleItem> {
        val vehicles = mutableListOf<SharedVehicleItem>()
        val allVehicles = app.getVehicles()
        val userVehicles = allVehicles.filter {
            it.subscriberId == UserInformation.getInstance().getSubscriber()?.id ?: -1
        }

        for (vehicle in userVehicles) {
            val vehicleItem = createVehicleItem(vehicle, true, null)
            vehicles.add(vehicleItem)
        }

        return vehicles
    }

    /**
     * Second step of the refresh that getUsers starts. It sets the loading flag again and clears
     * it on every outcome. A response body that is not a UserTokenListResponse clears the flag but
     * leaves the drivers list unchanged.
     */
    fun getPendingInvites(users: List<User>) {
        _isUsersLoading.postValue(true)

        val getUserTokens = ApiService.create(ApiService.ApiGetUserTokens::class.java)
        val task = ApiCallTask(getUserTokens, object : AsyncTaskCallback {
            override fun apiResponse(response: Response<out Any?>) {
                _isUsersLoading.postValue(false)

                val body = response.body()
                if (body is UserTokenListResponse) {
                    val userTokens = body.results
                    handleUserTokenList(userTokens, users)
                }
            }

            override fun apiFailure(
                api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
                url: Any?, failureCode: String?
            ) {
                _isUsersLoading.postValue(false)
                // String?.equals with ignoreCase returns false for a null failureCode, so a null
                // code falls through to the generic error.
                if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                    app.logOut()
                } else {
                    _drivers.postValue(AsyncTaskState.Error(ApiFailure()))
                }
            }

            override fun apiFailureWithDetail(resp: Response<out Any?>?, detail: String) {
                _isUsersLoading.postValue(false)
                _drivers.postValue(AsyncTaskState.Error(ApiFailureWithDetail(detail)))
            }
        }, null, null, null, null, null)
        task.execute()
    }

    /**
     * First step of the refresh. The loading flag stays true on success because getPendingInvites
     * owns it from there; only this method's failure callbacks clear it.
     */
    fun getUsers() {
        _isUsersLoading.postValue(true)

        val getUser = ApiService.create(ApiService.ApiGetUser::class.java)
        val userTask = ApiCallTask(getUser, object : AsyncTaskCallback {
            override fun apiResponse(response: Response<out Any?>) {
                // The body is cast without a check, so an empty or differently typed body throws
                // here instead of reaching the failure callbacks.
                val body = response.body() as UserListResponse
                val userResponses = body.results

                val users = userResponses.map {
                    User(it)
                }
                getPendingInvites(users)
            }

            override fun apiFailure(
                api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
                url: Any?, failureCode: String?
            ) {
                _isUsersLoading.postValue(false)
                if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                    app.logOut()
                } else {
                    _drivers.postValue(AsyncTaskState.Error(ApiFailure()))
                }
            }

            override fun apiFailureWithDetail(resp: Response<out Any?>?, detail: String) {
                _isUsersLoading.postValue(false)
                _drivers.postValue(AsyncTaskState.Error(ApiFailureWithDetail(detail)))
            }
        }, null, null, null, null, null)
        userTask.execute()
    }

    /**
     * Rebuilds the user rows from the freshly fetched users rather than the cached ones, then
     * appends one row per accept_decline_invitation token that has parameters. Invite rows use id
     * -1 with an empty name and image. They carry the token so resendInvite and cancelInvite can
     * address them.
     */
    private fun handleUserTokenList(userTokens: List<UserTokenResponse>, users: List<User>) {
        val drivers = getDrivers(users).toMutableList()

        for (userToken in userTokens) {
            val parameters = userToken.parameters

            if (userToken.tokenType.equals("accept_decline_invitation", ignoreCase = true) && parameters != null) {
                val vehicles = mutableListOf<SharedVehicleItem>()
                // When the invited vehicle id is null or unknown to the app, the invite row is
                // added with no vehicles.
                val vehicle = parameters.vehicleId?.let { app.getVehicleById(it) }

                if (vehicle != null) {
                    vehicles.add(createVehicleItem(vehicle, true, false))
                }

                val driver = DriverItem(-1, "",
                    parameters.email, "", false, vehicles,
                    true, userToken.token)
                drivers.add(driver)
            }
        }

        // The list is posted before the users are stored and cached. The app keeps its own
        // ArrayList copy of the fetched users.
        _drivers.postValue(AsyncTaskState.Success(drivers))

        app.setUsers(ArrayList(users))
        app.saveUsersCache()
    }

    /**
     * Unlike getUserByEmail, this match is case-sensitive. When nothing matches or the list is not
     * loaded, the returned LiveData has no value.
     */
    fun getDriverByEmail(email: String, isPendingInvite: Boolean): LiveData<DriverItem> {
        val state = _drivers.value
        return if (state != null && state is AsyncTaskState.Success<*>) {
            val driver = (state.data as List<DriverItem>).firstOrNull {
                it.email == email && it.pendingInvite == isPendingInvite
            }
            if (driver != null) MutableLiveData(driver) else MutableLiveData()
        } else {
            MutableLiveData()
        }
    }

    /**
     * For the current user, vehicles the app cannot find are dropped by mapNotNull. A vehicle is
     * flagged as shared when the user is not its owner.
     */
    private fun getDriverVehicles(user: User) : List<SharedVehicleItem> {
        val vehicles = mutableListOf<SharedVehicleItem>()
        val sharedUsers = UserInformation.getInstance()

        //the current user: every vehicle they have access to
        if (user.userId == sharedUsers.getUserId()) {
            vehicles.addAll(user.vehiclesAndAccess.keys.mapNotNull { vehicleId ->
                val showWarning = !user.isOwnerOfVehicle(vehicleId)
                val vehicle = app.getVehicleById(vehicleId)
                vehicle?.let { createVehicleItem(it, true, showWarning) }
            })
        } else { //other users: check their access to each of the app's vehicles
            val allVehicles = app.getVehicles()
            for (vehicle in allVehicles) {
                // Vehicles with a null subscriberId are never listed for other users.
                if (vehicle.subscriberId != null) {
                    val vehicleAccess = user.vehiclesAndAccess[vehicle.id.toInt()]
                    if (vehicleAccess == null) {
                        //if user is not sharee, we can fallback to if user is sharer
                        if (sharedUsers.isVehicleOwner(vehicle.id.toInt())) {
                            // Example: the current user owns vehicles 5 and 7, and the other user
                            // holds access only to 7. For vehicle 5 there is no entry, but key 7
                            // is owned, so 5 is added unselected as a vehicle that could be
                            // shared. Vehicle 7 has an entry and goes through the role check
                            // below.
                            val vehicleKeys = user.vehiclesAndAccess.keys
                            if (vehicleKeys.isEmpty()) continue
                            for (vId in vehicleKeys) {
                                if (sharedUsers.getOwnedVehicleIds().contains(vId)) {
                                    vehicles.add(createVehicleItem(vehicle, false, false))
                                    break
                                }
                            }
                        }
                        continue
                    }
                    // An access entry with role 1, or any vehicle the current user owns, is listed
                    // as selected; the shared flag is true only for role 1. Entries with other
                    // roles on vehicles the current user does not own are left out.
                    val aclIsOwner = vehicleAccess.role == 1
                    if (aclIsOwner || sharedUsers.isVehicleOwner(vehicle.id.toInt())) {
                        vehicles.add(createVehicleItem(vehicle, true, aclIsOwner))
                    }
                }
            }
        }

        if (vehicles.size > 1) vehicles.sortBy { it.name }

        return vehicles
    }

    /**
     * The request lists only the selected vehicle ids. An existing entry is reused only when its
     * role is 2. A selected vehicle the user already holds under any other role is left out. A new
     * vehicle gets a fresh role 2 entry under the signed-in subscriber, or -1 if there is none.
     */
    fun saveDriver(email: String, selectedVehicles: Set<Int>): LiveData<AsyncTaskState<Any>> {
        val liveData = MutableLiveData<AsyncTaskState<Any>>()

        // Looks up registered rows only, case-insensitively. When the email is not found, or
        // either parameter object is null, the returned LiveData never receives a value.
        val driver = getUserByEmail(email, false)
        if (driver != null) {
            val user = app.getUserById(driver.id)

            val userRequest = UserVehicleAccessRequest()
            val vehicleAccesses = mutableListOf<UserVehicleAccessResponse>()

            for (vehicleId in selectedVehicles) {
                if (user.vehiclesAndAccess.containsKey(vehicleId)) {
                    val access = user.vehiclesAndAccess[vehicleId]!!
                    val isSharedVehicle = access.role == 2
                    if (isSharedVehicle) {
                        vehicleAccesses.add(access)
                    }
                } else {
                    val subscriberId = UserInformation.getInstance().getSubscriber()?.id ?: -1
                    val access = UserVehicleAccessResponse().apply {
                        role = 2
                        vehicle = vehicleId
                        subscriber = subscriberId
                    }
                    vehicleAccesses.add(access)
                }
            }

            userRequest.vehicleAccess = vehicleAccesses

            val userAccessVehicle = ApiService.create(ApiService.ApiUpdateUserVehicleAccess::class.java)
            val apiParams = UpdateUserVehicleAccessBody(userRequest)
            val userIdParams = UpdateUserVehicleAccessPathParameters(user.userId)
            if (apiParams.updateUserVehicleAccessBody != null && userIdParams.userId != null) {
                val task = ApiCallTask(userAccessVehicle, object : AsyncTaskCallback {
                    override fun apiResponse(response: Response<out Any?>?) {
                        val body = response!!.body()
                        if (body is UserResponse) {
                            val updatedUser = body
                            //update app information
                            val appUser = app.getUserById(updatedUser.id)
                            if (appUser != null) {
                                appUser.clearAllVehicleAccess()
                                
                                for (access in updatedUser.vehicleAccess) {
                                    appUser.vehiclesAndAccess[access.vehicle] = access
                                }
                            }
                        }
                        liveData.postValue(AsyncTaskState.Success(Any()))
                    }

                    override fun apiFailure(
                        api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
                        url: Any?, failureCode: String?
                    ) {
                        if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                            app.logOut()
                        } else {
                            liveData.postValue(AsyncTaskState.Error(ApiFailure()))
                        }
                    }

                    override fun apiFailureWithDetail(resp: Response<out Any?>?, detail: String) {
                        liveData.postValue(AsyncTaskState.Error(ApiFailureWithDetail(detail)))
                    }
                }, userIdParams, null, apiParams, null, null)
                task.execute()

                liveData.postValue(AsyncTaskState.Loading())
            }
        }

        return liveData
    }

    /**
     * Needs both a registered row for the email and a signed-in subscriber. Otherwise no request
     * is sent and the returned LiveData stays empty; this method never posts Loading.
     */
    fun deleteDriver(email: String): LiveData<AsyncTaskState<Any>> {
        val liveData = MutableLiveData<AsyncTaskState<Any>>()

        val driver = getUserByEmail(email, false)
        if (driver != null) {
            val subscriberId = UserInformation.getInstance().getSubscriber()?.id ?: -1

            if (subscriberId != -1) {
                //call the delete api, then remove the user and post success
                val deleteUser = ApiService.create(ApiService.ApiDeleteUser::class.java)
                // The same parameter object is passed as both path and query parameters.
                val apiParams = DeleteUserParameters(driver.id, subscriberId)
                val task = ApiCallTask(deleteUser, object : AsyncTaskCallback {
                    override fun apiFailure(
                        api: Any?, pathParams: Any?, queryParams: Any?, body: Any?,
                        contentType: String?, url: Any?, failureCode: String?
                    ) {
                        if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                            app.logOut()
                        } else {
                            liveData.postValue(AsyncTaskState.Error(ApiFailure()))
                        }
                    }

                    override fun apiResponse(response: Response<out Any?>?) {
                        //remove the user from the app's user list
                        val users = app.getUsers()
                        // Removes every cached user with the deleted id from the list
                        // app.getUsers() returns. The drivers list is only refreshed through the
                        // observer trigger below, which update listens for.
                        users.removeAll { it.userId == driver.id }

                        app.getUsersUpdatedObserver().triggerObservers()

                        liveData.postValue(AsyncTaskState.Success(Any()))
                    }

                    override fun apiFailureWithDetail(resp: Response<out Any?>?, detail: String) {
                        liveData.postValue(AsyncTaskState.Error(ApiFailureWithDetail(detail)))
                    }
                }, apiParams, apiParams, null, null, null)
                task.execute()
            }
        }

        return liveData
    }

    /**
     * Sent whatever the current list holds, with fixed user type and access level strings. The
     * subscriber id falls back to -1 when none is signed in.
     */
    fun sendInvite(email: String, vehicleId: Int) : LiveData<AsyncTaskState<Any>> {
        val liveData = MutableLiveData<AsyncTaskState<Any>>()

        val invite = UserInviteRequest().apply {
            this.email = email
            this.subscriberId = UserInformation.getInstance().getSubscriber()?.id ?: -1
            this.userType = "vehicle_user"
            this.accessLevel = "full_access"
            this.vehicleId = vehicleId
        }

        val inviteUser = ApiService.create(ApiService.ApiInviteUser::class.java)
        val apiParams = InviteUserBody(invite)
        val task = ApiCallTask(inviteUser, object : AsyncTaskCallback {
            override fun apiResponse(response: Response<out Any?>?) {
                liveData.postValue(AsyncTaskState.Success(Any()))
            }

            override fun apiFailure(
                api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
                url: Any?, failureCode: String?
            ) {
                if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                    app.logOut()
                } else {
                    liveData.postValue(AsyncTaskState.Error(ApiFailure()))
                }
            }

            override fun apiFailureWithDetail(resp: Response<out Any?>?, detail: String) {
                liveData.postValue(AsyncTaskState.Error(ApiFailureWithDetail(detail)))
            }
        }, null, null, apiParams, null, null)
        task.execute()

        liveData.postValue(AsyncTaskState.Loading())

        return liveData
    }

    /**
     * Only pending invite rows match. The invite token goes out as query parameters, and with no
     * matching row the returned LiveData stays empty.
     */
    fun resendInvite(email: String) : LiveData<AsyncTaskState<Any>> {
        val liveData = MutableLiveData<AsyncTaskState<Any>>()

        val invitedUser = getUserByEmail(email, true)
        if (invitedUser != null) {
            val resendInvite = ApiService.create(ApiService.ApiInviteResend::class.java)
            val apiParams = DeletePendingInviteQueryParameters(invitedUser.pendingInviteToken)
            val task = ApiCallTask(resendInvite, object : AsyncTaskCallback {
                override fun apiResponse(response: Response<out Any?>?) {
                    liveData.postValue(AsyncTaskState.Success(Any()))
                }

                override fun apiFailure(
                    api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
                    url: Any?, failureCode: String?
                ) {
                    if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                        app.logOut()
                    } else {
                        liveData.postValue(AsyncTaskState.Error(ApiFailure()))
                    }
                }

                override fun apiFailureWithDetail(resp: Response<out Any?>?, detail: String) {
                    liveData.postValue(AsyncTaskState.Error(ApiFailureWithDetail(detail)))
                }
            }, null, apiParams, null, null, null)
            task.execute()

            liveData.postValue(AsyncTaskState.Loading())
        }

        return liveData
    }

    /**
     * On success, every invite row whose email matches case-insensitively is removed, while
     * registered users with that email stay. If the drivers list is not a Success when the
     * response arrives, nothing is posted and the returned LiveData stays at Loading.
     */
    fun cancelInvite(email: String) : LiveData<AsyncTaskState<Any>> {
        val liveData = MutableLiveData<AsyncTaskState<Any>>()

        val invitedUser = getUserByEmail(email, true)
        if (invitedUser != null) {
            val deletePendingInvite = ApiService.create(ApiService.ApiDeletePendingInvite::class.java)
            val apiParams = DeletePendingInviteQueryParameters(invitedUser.pendingInviteToken)
            val task = ApiCallTask(deletePendingInvite, object : AsyncTaskCallback {
                override fun apiFailure(
                    api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
                    url: Any?, failureCode: String?
                ) {
                    if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                        app.logOut()
                    } else {
                        liveData.postValue(AsyncTaskState.Error(ApiFailure()))
                    }
                }

                override fun apiResponse(response: Response<out Any?>?) {
                    //remove the pending invite from list
                    val state = _drivers.value
                    if (state != null && state is AsyncTaskState.Success<*>) {
                        val existingDrivers = state.data as List<DriverItem>
                        val updatedList = existingDrivers.filter { 
                            !(it.pendingInvite && it.email.equals(email, ignoreCase = true))
                        }
                        _drivers.postValue(AsyncTaskState.Success(updatedList))
                        liveData.postValue(AsyncTaskState.Success(Any()))
                    }
                }

                override fun apiFailureWithDetail(resp: Response<out Any?>?, detail: String) {
                    liveData.postValue(AsyncTaskState.Error(ApiFailureWithDetail(detail)))
                }
            }, null, apiParams, null, null, null)
            task.execute()

            liveData.postValue(AsyncTaskState.Loading())
        } else { // driver not found
            liveData.postValue(AsyncTaskState.Error(NotFoundException()))
        }

        return liveData
    }

    /**
     * Case-insensitive match that also requires the pending-invite flag to equal the one given. It
     * is null until a Success list has been set on the main thread.
     */
    private fun getUserByEmail(email: String, isPendingInvite: Boolean): DriverItem? {
        val state = _drivers.value
        return if (state != null && state is AsyncTaskState.Success<*>) {
            (state.data as List<DriverItem>).firstOrNull { 
                it.email.equals(email, ignoreCase = true) && it.pendingInvite == isPendingInvite 
            }
        } else {
            null
        }
    }

    /**
     * The display name joins year, make and model, each when non-null, then trims. For example,
     * year 2019, make X and no model build "2019 X ", which the trim turns into "2019 X". A null
     * vehicle name or plan name becomes an empty string.
     */
    private fun createVehicleItem(vehicle: VehicleResponse, isSelected: Boolean, isShared: Boolean?): SharedVehicleItem {
        val renewalDate = if (vehicle.pricingPlan?.planRenewalDate != null) 
            vehicle.pricingPlan?.planRenewalDate ?: "" else ""
        val plan = vehicle.pricingPlan?.name ?: ""
        
        val nameBuilder = StringBuilder()
        if (vehicle.vehicleYear != null) nameBuilder.append("${vehicle.vehicleYear} ")
        if (vehicle.vehicleMake != null) nameBuilder.append("${vehicle.vehicleMake} ")
        if (vehicle.vehicleModel != null) nameBuilder.append(vehicle.vehicleModel)
        
        return SharedVehicleItem(
            vehicle.id.toInt(),
            vehicle.vehicleName ?: "",
            nameBuilder.toString().trim(),
            plan, 
            vehicle.image, 
            isSelected,
            isShared
        )
    }
}
