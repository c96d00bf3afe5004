/*
 * Builds a Compose disposable effect that asks MainActivity for an update check each time the
 * lifecycle owner resumes, and opens the update dialog for a newer version. The observer is added
 * when the effect starts and removed in dispose, so checks stop once the effect leaves
 * composition.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleUpdateEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: MainActivity,
    private val updateVc: MutableIntState,
    private val updateVersion: MutableState<String>,
    private val updateUrl: MutableState<String>,
    private val showUpdateDialog: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // A result is accepted when nothing is stored yet (0) or its code is higher:
                // stored 7, incoming 9 shows the dialog; incoming 7 does not.
                activity.checkUpdate { ver, url, vc ->
                    if (vc > updateVc.intValue || updateVc.intValue == 0) {
                        updateVersion.value = ver
                        updateUrl.value = url
                        updateVc.intValue = vc
                        showUpdateDialog.value = true
                    }
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
