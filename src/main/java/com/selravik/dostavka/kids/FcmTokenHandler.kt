/*
 * Caches the push token on MainActivity and registers it when non-null.
 */
package com.selravik.dostavka.kids

internal class FcmTokenHandler(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(token: String?) {
        MainActivity.fcmToken = token
        token?.let { activity.registerFcm(it) }
    }
}
