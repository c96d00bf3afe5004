/*
 * Wraps the activity's AppRoot composable in a composable function object that renders it when
 * invoked.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.Composable

internal class MainActivityOnCreateContent(
    private val activity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.AppRoot()
    }
}
