/*
 * Polls the kids list by calling loadKids again and again with a ten-second pause, writing into
 * the shared kids, error and screen states.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState
import com.selravik.dostavka.kids.model.KidInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class KidsRefreshLoop(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val kids: MutableState<List<KidInfo>>,
    private val error: MutableState<String>,
    private val screen: MutableState<String>
) {
    // Reloads the kids list every 10 seconds while the main screen is shown.
    suspend fun run() {
        // The screen is checked only here, on entry; once started, the loop runs until its
        // coroutine is cancelled.
        if (screen.value != "main") {
            return
        }

        loadKids(scope, activity, kids, error, screen)
        delay(10000)
        while (true) {
            loadKids(scope, activity, kids, error, screen)
            delay(10000)
        }
    }
}
