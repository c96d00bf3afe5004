/*
 * Provides the browser fallback as a click callback, holding what MainActivity.dismissUpdateDialog
 * needs so the dialog closes afterwards.
 */
package com.selravik.dostavka.kids

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class UpdateDialogOpenUrlAction(

    private val context: Context,

    private val versionCode: Int,

    private val onDismiss: () -> Unit,

    private val activity: MainActivity

) : () -> Unit {
    // Falls back to downloading the APK in the browser, then closes the dialog.
    override fun invoke() {
        // Any failure to launch a viewer is swallowed, so the dismiss below still runs.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/apk/kids.apk")))
        } catch (_: Exception) {}
        MainActivity.dismissUpdateDialog(activity = activity, versionCode = versionCode, onDismiss = onDismiss)
    }
}
