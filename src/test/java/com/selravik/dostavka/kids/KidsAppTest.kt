package com.selravik.dostavka.kids

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import com.selravik.dostavka.kids.network.RetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KidsAppTest {
    private lateinit var server: Stub

    @Before
    fun startServer() {
        val port = System.getProperty("kids.portal")?.substringAfterLast(':')?.trimEnd('/')?.toInt() ?: 0
        server = Stub(port)
        System.setProperty("kids.portal", server.url)
        System.setProperty("kids.updates", server.url + "none.json")
    }

    @After
    fun stopServer() {
        closeApps()
        server.close()
    }

    private fun toast(text: String) = waitUntil({ "toast \"$text\", got ${ShadowToast.getTextOfLatestToast()}" }) {
        ShadowToast.getTextOfLatestToast() == text
    }

    private fun loggedIn() = launch().apply {
        logIn()
        waitFor("Маша · MA5H")
    }

    private fun MainActivity.sendCode(code: String) {
        type("Код курьера", code)
        click("Отправить заявку")
    }

    @Test
    fun logsInAndOpensOnTheSavedSessionNextTime() {
        val app = loggedIn()
        assertTrue(app.shows("Анна Петрова"))
        RetrofitClient.setToken(null)
        launch().waitFor("Петя · P3TY")
    }

    @Test
    fun refusedLoginAndNoServerShowToasts() {
        val app = launch()
        app.logIn(password = "wrong")
        toast("Неверный телефон или пароль")
        server.close()
        app.click("Войти в кабинет")
        toast("Нет связи с сервером")
        assertTrue(app.shows("Пароль"))
    }

    @Test
    fun noAccountOpensThePortalPage() {
        val app = launch()
        app.click("Нет аккаунта?")
        assertEquals("https://parent-portal.example/login.html", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun refreshShowsAnErrorWithoutServerAndLogsOutALostSession() {
        val app = loggedIn()
        server.close()
        app.click("Обновить")
        app.waitFor("Нет связи с сервером")
        server = Stub(server.port)
        app.click("Обновить")
        app.waitFor("Войти в кабинет")
    }

    @Test
    fun addsAKidByCode() {
        val app = loggedIn()
        app.click("Добавить ребёнка по коду")
        app.sendCode("da-5h!")
        app.waitFor("Даша · DA5H")
        assertFalse(app.shows("Код курьера"))
    }

    @Test
    fun addFormRefusesShortUnknownAndTakenCodes() {
        val app = loggedIn()
        app.click("Добавить ребёнка по коду")
        app.sendCode("AB1")
        toast("Введите 4-значный код")
        app.sendCode("ZZZZ")
        app.waitFor("Код не найден")
        app.sendCode("K0LY")
        app.waitFor("Этот ребёнок уже привязан")
        app.click("Отмена")
        app.waitGone("Код курьера")
        assertFalse(app.shows("Коля"))
    }

    @Test
    fun opensAKidWithItsBadgeAndGoesBack() {
        val app = loggedIn()
        app.click("Петя · P3TY")
        app.waitFor("Запрещено")
        app.click("Назад")
        app.click("Маша · MA5H")
        app.waitGone("Добавить ребёнка")
        assertFalse(app.shows("Запрещено"))
    }

    @Test
    fun logsOutAndForgetsTheSession() {
        val app = loggedIn()
        app.click("Выйти")
        app.waitFor("Войти в кабинет")
        assertNull(app.getSharedPreferences("session", Context.MODE_PRIVATE).getString("token", null))
        launch().waitFor("Войти в кабинет")
    }

    @Test
    fun registersThePushTokenOnceTheParentLogsIn() {
        val app = launch()
        val token = MainActivity.fcmToken!!
        app.logIn()
        waitUntil({ "fcm in ${server.lines}" }) { "fcm 79001112233 $token" in server.lines }
        FcmTokenHandler(app)(null)
    }

    private fun updateDialog(apk: Stub = server): MainActivity {
        System.setProperty("kids.updates", apk.url + "version.json")
        return launch().apply { waitFor("Доступно обновление") }
    }

    @Test
    fun newerVersionShowsTheDialogThatLaterCloses() {
        val app = updateDialog()
        assertTrue(app.shows("Версия 1.1"))
        app.click("Позже")
        app.waitGone("Доступно обновление")
    }

    @Test
    fun updateCannotBePutOffWhileDownloadingOrInstalling() {
        var closed = 0
        val downloading = mutableStateOf(true)
        val installing = mutableStateOf(false)
        val dismiss = UpdateDialogDismissAction({ closed++ }, downloading, installing)
        dismiss()
        downloading.value = false
        installing.value = true
        dismiss()
        assertEquals(0, closed)
        installing.value = false
        dismiss()
        assertEquals(1, closed)
    }

    /** The system installer's answer, sent where installUpdate asked for it. */
    private fun MainActivity.installerSays(status: Int, message: String? = null) {
        val id = packageManager.packageInstaller.allSessions.last().sessionId
        val flags = PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
        PendingIntent.getBroadcast(this, id, Intent(this, InstallReceiver::class.java), flags)
            .send(this, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, status).putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message))
        settle()
    }

    @Test
    fun downloadAsksForThePermissionThenInstalls() {
        val app = updateDialog()
        app.click("Скачать")
        app.waitFor("Загружено!")
        app.click("Установить")
        app.waitFor("Нужно разрешение")
        app.click("Открыть настройки")
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        app.click("Установить")
        app.waitFor("Отправлено в установщик")
        app.installerSays(PackageInstaller.STATUS_SUCCESS)
        app.waitGone("Доступно обновление")
    }

    @Test
    fun failedInstallShowsItsMessage() {
        val app = updateDialog()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        app.click("Скачать")
        app.click("Установить")
        app.installerSays(PackageInstaller.STATUS_FAILURE_STORAGE, "нет места")
        app.waitFor("Не удалось установить: нет места")
        assertTrue(app.shows("Повторить"))
    }

    @Test
    fun missingApkShowsTheDownloadErrorWithRetry() {
        Stub(0, "stubs/missing.apk").use { downloads ->
            val app = updateDialog(downloads)
            app.click("Скачать")
            app.waitFor("Ошибка загрузки")
            assertTrue(app.shows("Повторить") && app.shows("Скачать вручную"))
        }
    }
}
