package com.selravik.dostavka.kids

/** Обработчик кнопки закрытия UpdateDialog(): вызывает [MainActivity.updateDialogDismiss]. */
class UpdateDialogDismissLambda(
    private val activity: MainActivity,
    private val versionCode: Int,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    /**
     * Passes versionCode and onDismiss through unchanged and adds no behaviour of its own.
     */
    override fun invoke() = MainActivity.updateDialogDismiss(activity, versionCode, onDismiss)
}
