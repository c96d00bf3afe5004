package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableFloatState

/** Чтение прогресса загрузки из State для UpdateDialog(). */
class UpdateDialogProgressLambda(
    private val progress: MutableFloatState
) : Function0<Float> {
    /**
     * Reads the state on each call, giving the current value rather than a captured one.
     */
    override fun invoke(): Float = MainActivity.updateDialogProgress(progress)
}
