/*
 * Opens the login web page through ACTION_VIEW; any exception from startActivity, such as no app
 * handling it, is ignored.
 */
package com.selravik.dostavka.kids

import android.content.Context
import android.content.Intent
import android.net.Uri

internal fun openLoginPage(ctx: Context) {
    try {
        ctx.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://parent-portal.example/login.html")),
        )
    } catch (_: Exception) {
    }
}
