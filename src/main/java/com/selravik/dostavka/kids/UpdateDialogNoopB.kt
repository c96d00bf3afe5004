/*
 * Another do-nothing callback, identical in behaviour to UpdateDialogNoopA.
 */
package com.selravik.dostavka.kids

internal object UpdateDialogNoopB : () -> Unit {
    override fun invoke() {}
}
