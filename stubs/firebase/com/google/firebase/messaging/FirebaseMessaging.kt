// Stand-in for Google's push messaging client, which can't be had here: only the members that the
// app calls. The token is made on this machine, once per process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String> = Task("local-" + UUID.randomUUID())

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
