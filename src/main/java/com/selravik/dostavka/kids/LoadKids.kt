package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState
import com.selravik.dostavka.kids.model.KidInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the parent's kids; a session that the portal no longer accepts goes back to "login".
 */
internal fun loadKids(
    scope: CoroutineScope,
    activity: MainActivity,
    kids: MutableState<List<KidInfo>>,
    error: MutableState<String>,
    screen: MutableState<String>,
) {
    scope.launch {
        try {
            val resp = activity.api.kids()
            if (resp.code() == 401) {
                activity.logout(screen)
            } else if (resp.isSuccessful) {
                kids.value = resp.body().orEmpty()
                error.value = ""
            } else {
                error.value = "Ошибка загрузки (${resp.code()})"
            }
        } catch (e: Exception) {
            error.value = "Нет связи с сервером"
        }
    }
}
