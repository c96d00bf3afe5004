/*
 * Switches the shared screen state to main; invoke just delegates to navigateToMain.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState

internal class ShowMainScreen(private val screen: MutableState<String>) : () -> Unit {
    fun navigateToMain() {
        screen.value = "main"
    }

    override fun invoke() {
        navigateToMain()
    }
}
