/*
 * Sends a phone and password login on the given scope and, on success, saves the session and
 * switches to the main screen. Each failure path calls onDone before showing a toast; success
 * skips it and changes the screen instead.
 */
package com.selravik.dostavka.kids

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.selravik.dostavka.kids.model.AuthUser
import com.selravik.dostavka.kids.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginHandler(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val me: MutableState<AuthUser?>,
    private val screen: MutableState<String>
) : (String, String, () -> Unit) -> Unit {
    override fun invoke(phone: String, password: String, onDone: () -> Unit) {
        scope.launch {
            // A thrown request error ends the coroutine here, so the code below only runs with a
            // response in hand.
            val resp = try {
                activity.api.login(
                    mapOf(
                        "phone" to phone,
                        "password" to password
                    )
                )
            } catch (e: Exception) {
                onDone()
                Toast.makeText(activity, "Нет связи с сервером", Toast.LENGTH_LONG).show()
                return@launch
            }
            try {
                val body = resp.body()
                // All three checks must pass; a missing user still logs in, stored as id 0 and an
                // empty name.
                if (body != null && body.success && body.token.isNotEmpty()) {
                    activity.prefs.edit()
                        .putString("token", body.token)
                        .putInt("user_id", body.user?.id ?: 0)
                        .putString("user_name", body.user?.name ?: "")
                        .apply()
                    RetrofitClient.setToken(body.token)
                    me.value = body.user
                    // Errors from registering the cached push token are swallowed so navigation
                    // still happens.
                    MainActivity.fcmToken?.let { t -> try { activity.registerFcm(t) } catch (_: Exception) {} }
                    screen.value = "main"
                } else {
                    onDone()
                    val err = body?.error ?: "Ошибка входа"
                    Toast.makeText(activity, err, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                onDone()
                Toast.makeText(activity, "Нет связи с сервером", Toast.LENGTH_LONG).show()
            }
        }
    }
}
