package com.selravik.dostavka.kids

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.selravik.dostavka.kids.model.AuthUser
import com.selravik.dostavka.kids.model.KidInfo
import com.selravik.dostavka.kids.network.PortalApi
import com.selravik.dostavka.kids.network.RetrofitClient
import com.selravik.dostavka.kids.ui.theme.black
import com.selravik.dostavka.kids.ui.theme.Black2
import com.selravik.dostavka.kids.ui.theme.Black3
import com.selravik.dostavka.kids.ui.theme.dim
import com.selravik.dostavka.kids.ui.theme.PremiumKidsTheme
import com.selravik.dostavka.kids.ui.theme.red
import com.selravik.dostavka.kids.ui.theme.white
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainActivity : ComponentActivity() {
    val api: PortalApi get() = RetrofitClient.api
    lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = getSharedPreferences("session", MODE_PRIVATE)
        prefs.getString("token", null)?.let { RetrofitClient.setToken(it) }
        FirebaseMessaging.getInstance().token.addOnSuccessListener(FcmTokenHandler(this))
        setContent { MainActivityOnCreateContent(this)() }
    }

    /** Sends the push token to the portal under the current session; a failure is dropped. */
    fun registerFcm(token: String) {
        lifecycleScope.launch {
            try {
                api.registerFcm(mapOf("token" to token))
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Reads the version file (setting "kids.updates") and reports a version code newer than the
     * installed one; no answer means no update.
     */
    fun checkUpdate(onUpdate: (String, String, Int) -> Unit) {
        lifecycleScope.launch {
            try {
                val info = withContext(Dispatchers.IO) {
                    JSONObject(URL(System.getProperty("kids.updates", "https://downloads.example/apk/version.json")).readText())
                }
                val cdnVc = info.optInt("versionCode")
                @Suppress("DEPRECATION")
                if (cdnVc > packageManager.getPackageInfo(packageName, 0).versionCode) {
                    withContext(Dispatchers.Main, CheckUpdateCallback(onUpdate, info.optString("version"), info, cdnVc))
                }
            } catch (_: Exception) {
            }
        }
    }

    internal fun logout(screen: MutableState<String>) {
        prefs.edit().clear().apply()
        RetrofitClient.setToken(null)
        screen.value = "login"
    }

    @Composable
    fun AppRoot() {
        val scope = rememberCoroutineScope()
        val screen = remember { mutableStateOf(if (prefs.getString("token", null) != null) "main" else "login") }
        val me = remember { mutableStateOf<AuthUser?>(null) }
        val kid = remember { mutableStateOf<KidInfo?>(null) }
        val updateVersion = remember { mutableStateOf("") }
        val updateUrl = remember { mutableStateOf("") }
        val updateVc = remember { mutableIntStateOf(0) }
        val showUpdateDialog = remember { mutableStateOf(false) }
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner, LifecycleUpdateEffect(lifecycleOwner, this, updateVc, updateVersion, updateUrl, showUpdateDialog))
        PremiumKidsTheme {
            Surface(Modifier.fillMaxSize(), color = black) {
                when (screen.value) {
                    "login" -> LoginScreen(scope, me, screen)
                    "main" -> MainScreen(scope, me, screen, kid)
                    else -> KidScreen(kid.value!!, screen)
                }
            }
            if (showUpdateDialog.value) {
                UpdateDialog(updateVersion.value, updateUrl.value, updateVc.intValue, HideUpdateDialog(showUpdateDialog))
            }
        }
    }

    @Composable
    private fun LoginScreen(scope: CoroutineScope, me: MutableState<AuthUser?>, screen: MutableState<String>) {
        val phone = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        val logging = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center) {
            Text("PREMIUM Дети", color = white, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.height(16.dp))
            OutlinedTextField(phone.value, { phone.value = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsMainActivityKt.phoneLabel, singleLine = true)
            OutlinedTextField(
                password.value, { password.value = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsMainActivityKt.passwordLabel,
                singleLine = true, visualTransformation = PasswordVisualTransformation(),
            )
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = {
                    logging.value = true
                    LoginHandler(scope, this@MainActivity, me, screen)(phone.value, password.value) { logging.value = false }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !logging.value,
                colors = ButtonDefaults.buttonColors(containerColor = red),
            ) { LoginButtonContent(logging) }
            TextButton(onClick = { openLoginPage(this@MainActivity) }, content = ComposableSingletonsMainActivityKt.noAccountText)
        }
    }

    @Composable
    private fun MainScreen(scope: CoroutineScope, me: MutableState<AuthUser?>, screen: MutableState<String>, kid: MutableState<KidInfo?>) {
        val kids = remember { mutableStateOf<List<KidInfo>>(emptyList()) }
        val error = remember { mutableStateOf("") }
        val showAdd = remember { mutableStateOf(false) }
        val addCode = remember { mutableStateOf("") }
        val bindError = remember { mutableStateOf("") }
        val adding = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { KidsRefreshLoop(scope, this@MainActivity, kids, error, screen).run() }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(me.value?.name ?: prefs.getString("user_name", "")!!, Modifier.weight(1f), color = white, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                IconButton(onClick = { loadKids(scope, this@MainActivity, kids, error, screen) }, content = ComposableSingletonsMainActivityKt.refreshIcon)
            }
            if (error.value.isNotEmpty()) Text(error.value, color = red)
            kids.value.forEach { k ->
                Text(
                    "${k.name} · ${k.code}", color = white,
                    modifier = Modifier.fillMaxWidth().clickable { openKidAction({ kid.value = it; screen.value = "kid" }, k) }.padding(vertical = 12.dp),
                )
            }
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = { resetAddKidState(showAdd, addCode, bindError) }, modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = red), content = ComposableSingletonsMainActivityKt.addKidText,
            )
            TextButton(onClick = { logout(screen) }, content = ComposableSingletonsMainActivityKt.logoutText)
        }
        if (showAdd.value) {
            val onAddKid: (String, (String?) -> Unit) -> Unit = { code, done ->
                scope.launch {
                    val err = try {
                        api.bindKid(mapOf("code" to code)).body().let { if (it?.success == true) null else it?.error ?: "Ошибка" }
                    } catch (e: Exception) {
                        "Нет связи с сервером"
                    }
                    done(err)
                    if (err == null) {
                        showAdd.value = false
                        loadKids(scope, this@MainActivity, kids, error, screen)
                    }
                }
            }
            AlertDialog(
                onDismissRequest = { cancelAddKid(adding, showAdd) },
                confirmButton = { AddKidButton(adding, this, onAddKid, addCode, bindError) },
                dismissButton = { AddKidTextButton(showAdd, adding) },
                title = ComposableSingletonsMainActivityKt.addKidTitle,
                text = { MainScreenColumnContent(addCode, bindError)() },
                containerColor = Black2,
            )
        }
    }

    @Composable
    private fun KidScreen(kid: KidInfo, screen: MutableState<String>) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = ShowMainScreen(screen), content = ComposableSingletonsMainActivityKt.backIcon)
                Text(kid.name, Modifier.weight(1f), color = white, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                if (kid.forbidden) Surface(shape = RoundedCornerShape(8.dp), color = Black3, content = ComposableSingletonsMainActivityKt.forbiddenBadge)
            }
            Text(kid.code, color = dim)
        }
    }

    @Composable
    private fun UpdateDialog(version: String, url: String, versionCode: Int, onDismiss: () -> Unit) {
        val scope = rememberCoroutineScope()
        val downloading = remember { mutableStateOf(false) }
        val downloaded = remember { mutableStateOf(false) }
        val needSettings = remember { mutableStateOf(false) }
        val errorMsg = remember { mutableStateOf("") }
        val progress = remember { mutableFloatStateOf(0f) }
        val apkFile = remember { mutableStateOf<File?>(null) }
        // A download handed to the installer is spent: a failed install then offers a new one.
        LaunchedEffect(updateInstalling.value) { if (updateInstalling.value) downloaded.value = false }
        DisposableEffect(Unit, UpdateDialogEffect(versionCode, onDismiss, updateInstalling, errorMsg, needSettings, this))
        AlertDialog(
            onDismissRequest = UpdateDialogDismissAction(onDismiss, downloading, updateInstalling),
            confirmButton = {
                UpdateDialogButtons(downloaded, updateInstalling, needSettings, this, errorMsg, apkFile, downloading, progress, scope, url, this, versionCode, onDismiss)()
            },
            dismissButton = { UpdateDialogDismissButton(downloading, updateInstalling, this, versionCode, onDismiss)() },
            title = ComposableSingletonsMainActivityKt.updateAvailableTitle,
            text = {
                UpdateDialogContent(version, downloading.value, progress.floatValue, updateInstalling.value, downloaded.value, needSettings.value, errorMsg.value)
            },
            containerColor = Black2,
        )
    }

    companion object {
        var fcmToken: String? = null

        /** One install runs at a time: set when a session goes to the installer, cleared by its result. */
        private val updateInstalling = mutableStateOf(false)

        fun updateDialogIsDownloading(downloading: MutableState<Boolean>) = downloading.value
        fun updateDialogIsInstalling(installing: MutableState<Boolean>) = installing.value
        fun updateDialogIsDownloaded(downloaded: MutableState<Boolean>) = downloaded.value
        fun updateDialogNeedSettings(needSettings: MutableState<Boolean>) = needSettings.value
        fun updateDialogErrorMsg(errorMsg: MutableState<String>) = errorMsg.value
        fun updateDialogProgress(progress: MutableFloatState) = progress.floatValue

        fun dismissUpdateDialog(activity: MainActivity, versionCode: Int, onDismiss: () -> Unit) = onDismiss()

        fun startUpdateDownload(
            scope: CoroutineScope,
            downloading: MutableState<Boolean>,
            errorMsg: MutableState<String>,
            context: Context,
            url: String,
            progress: MutableFloatState,
            apkFile: MutableState<File?>,
            downloaded: MutableState<Boolean>,
        ) {
            downloading.value = true
            errorMsg.value = ""
            progress.floatValue = 0f
            scope.launch {
                try {
                    val file = withContext(Dispatchers.IO) {
                        val conn = URL(url).openConnection() as HttpURLConnection
                        if (conn.responseCode != HttpURLConnection.HTTP_OK) return@withContext null
                        val out = File(context.cacheDir, "update.apk")
                        val total = conn.contentLengthLong
                        var read = 0L
                        conn.inputStream.use { input ->
                            out.outputStream().use { output ->
                                val buf = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buf)
                                    if (n < 0) break
                                    output.write(buf, 0, n)
                                    read += n
                                    downloadProgressUpdate(total, read, progress)
                                }
                            }
                        }
                        out
                    }
                    if (file == null) {
                        downloadFailed(errorMsg, downloading)
                    } else {
                        apkFile.value = file
                        downloadCompleted(downloaded, downloading)
                    }
                } catch (e: Exception) {
                    e.downloadException(errorMsg, downloading)
                }
            }
        }

        fun installUpdate(context: Context, apkFile: MutableState<File?>, errorMsg: MutableState<String>, needSettings: MutableState<Boolean>) {
            if (!context.packageManager.canRequestPackageInstalls()) {
                needSettings.value = true
                return
            }
            val file = apkFile.value
            if (file == null || !file.exists()) {
                errorMsg.value = "Файл обновления не найден"
                return
            }
            try {
                val installer = context.packageManager.packageInstaller
                val id = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
                installer.openSession(id).use { session ->
                    session.openWrite("update.apk", 0, file.length()).use { out ->
                        file.inputStream().use { it.copyTo(out) }
                        session.fsync(out)
                    }
                    val intent = Intent(context, InstallReceiver::class.java)
                    val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    session.commit(PendingIntent.getBroadcast(context, id, intent, flags).intentSender)
                }
                updateInstalling.value = true
            } catch (e: Exception) {
                errorMsg.value = "Ошибка установки: ${e.message}"
            }
        }

        fun openUpdateSettings(context: Context, needSettings: MutableState<Boolean>, errorMsg: MutableState<String>) {
            try {
                context.startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}")))
                needSettings.value = false
            } catch (e: Exception) {
                errorMsg.value = "Не удалось открыть настройки"
            }
        }
    }
}
