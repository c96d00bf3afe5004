/*
 * Wraps the dismiss call as a Function0 so it can be used as an onClick, forwarding the three
 * captured values unchanged.
 */
package com.selravik.dostavka.kids

/** Обработчик кнопки закрытия UpdateDialog(): вызывает [MainActivity.dismissUpdateDialog]. */
class UpdateDialogDismissLambda(
    private val activity: MainActivity,
    private val versionCode: Int,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() = MainActivity.dismissUpdateDialog(activity, versionCode, onDismiss)
}
