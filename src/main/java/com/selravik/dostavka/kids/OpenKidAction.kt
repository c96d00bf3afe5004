/*
 * Passes the chosen kid straight to the onOpenKid callback, unchanged.
 */
package com.selravik.dostavka.kids

import com.selravik.dostavka.kids.model.KidInfo

internal fun openKidAction(onOpenKid: (KidInfo) -> Unit, kid: KidInfo) {
    onOpenKid(kid)
}
