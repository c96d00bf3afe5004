package com.selravik.dostavka.kids

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start: the stubs/ server on 127.0.0.1, the real MainActivity pointed at it through
 * the settings kids.portal and kids.updates, the texts that it shows and a screenshot, target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        Stub().use { server ->
            System.setProperty("kids.portal", server.url)
            System.setProperty("kids.updates", server.url + "version.json")
            val app = launch()
            settle(1500)
            println("The app shows:\n" + app.screenTexts().filter { it.isNotBlank() }.joinToString("\n"))
            val view = app.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/start.png")
        }
    }
}
