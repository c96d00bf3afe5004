/*
 * A callback that does nothing, for slots needing a no-op action.
 */
package com.selravik.dostavka.kids

internal object UpdateDialogNoopA : () -> Unit {
    override fun invoke() {}
}
