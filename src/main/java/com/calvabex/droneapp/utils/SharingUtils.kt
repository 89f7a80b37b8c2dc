/*
 * Orders users so the one whose userId matches UserInformation comes first, with the rest sorted
 * by full name, ignoring case.
 */
package com.calvabex.droneapp.utils

import com.calvabex.droneapp.User
import com.calvabex.droneapp.UserInformation

object SharingUtils {

    fun sortedUsers(users: List<User>): List<User> {
        val userInfo = UserInformation.getInstance()
        // false sorts before true.
        return users.sortedWith(compareBy({ it.userId != userInfo.userId }, { it.fullName.lowercase() }))
    }
}
