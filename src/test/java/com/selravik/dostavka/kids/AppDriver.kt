package com.selravik.dostavka.kids

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import java.util.Collections
import kotlin.concurrent.thread
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The stubs/ server in a process of its own; the app's settings point at it. */
class Stub(port: Int = 0, vararg args: String) : AutoCloseable {
    private val process = ProcessBuilder("python3", "stubs/server.py", "$port", *args).redirectErrorStream(true).start()
    val lines: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val port: Int
    val url: String

    init {
        val reader = process.inputStream.bufferedReader()
        this.port = reader.readLine().removePrefix("port ").toInt()
        url = "http://127.0.0.1:${this.port}/"
        thread(isDaemon = true) { reader.forEachLine { lines += it } }
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}

private val launched = mutableListOf<ActivityController<MainActivity>>()

/** Starts the app as its launcher does, with the frame clock under the test's control. */
fun launch(): MainActivity {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    return Robolectric.buildActivity(MainActivity::class.java).also { launched += it }.setup().get().also { settle() }
}

/** Ends the apps that a test started, so that none of their frames or loops outlives it. */
fun closeApps() {
    launched.forEach { it.pause().stop().destroy() }
    launched.clear()
    settle()
}

/** Moves the main looper and real time on together, for the work of the server and the effects. */
fun settle(ms: Long = 200) {
    repeat((ms / 20).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(4)
    }
}

fun waitUntil(what: () -> String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 8000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for ${what()}" }
        settle(60)
    }
}

private fun View.composeRoots(): List<ViewRootForTest> = when {
    this is ViewRootForTest -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
    else -> emptyList()
}

private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

fun MainActivity.nodes(): List<SemanticsNode> =
    (listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
        .flatMap { it.composeRoots() }.flatMap { it.semanticsOwner.rootSemanticsNode.all() }

fun MainActivity.screenTexts(): List<String> = nodes().flatMap { it.texts() }

fun MainActivity.shows(text: String) = screenTexts().any { text in it }

fun MainActivity.waitFor(text: String) = waitUntil({ "\"$text\" in ${screenTexts()}" }) { shows(text) }

fun MainActivity.waitGone(text: String) = waitUntil({ "\"$text\" to go" }) { !shows(text) }

private fun MainActivity.actionable(text: String, has: (SemanticsNode) -> Boolean): SemanticsNode {
    val found = nodes().filter { n -> n.texts().any { text in it } }.firstNotNullOfOrNull { n ->
        generateSequence(n) { it.parent }.firstOrNull(has)
    }
    return checkNotNull(found) { "nothing to act on at \"$text\" in ${screenTexts()}" }
}

fun MainActivity.click(text: String) {
    actionable(text) { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    settle()
}

fun MainActivity.type(label: String, value: String) {
    actionable(label) { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    settle()
}

fun MainActivity.logIn(password: String = "kids2024") {
    type("Телефон", "79001112233")
    type("Пароль", password)
    click("Войти в кабинет")
}
