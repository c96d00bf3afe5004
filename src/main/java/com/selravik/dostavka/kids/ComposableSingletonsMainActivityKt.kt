package com.selravik.dostavka.kids

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.dostavka.kids.ui.theme.dim
import com.selravik.dostavka.kids.ui.theme.green
import com.selravik.dostavka.kids.ui.theme.red
import com.selravik.dostavka.kids.ui.theme.white

/** @suppress */
internal object ComposableSingletonsMainActivityKt {
    /** @suppress */
    @JvmField
    val phoneLabel: @Composable (() -> Unit) = { Text(text = "Телефон (как на сайте)", fontSize = 13.sp, color = dim) }

    /** @suppress */
    @JvmField
    val passwordLabel: @Composable (() -> Unit) = { Text(text = "Пароль", fontSize = 13.sp, color = dim) }

    /** @suppress */
    @JvmField
    val noAccountText: @Composable (RowScope.() -> Unit) = { Text(text = "Нет аккаунта? Зарегистрируйтесь на сайте", color = dim, fontSize = 12.sp) }

    /** @suppress */
    @JvmField
    val refreshIcon: @Composable (() -> Unit) = { Icon(Icons.Filled.Refresh, contentDescription = "Обновить", tint = red) }

    /** @suppress */
    @JvmField
    val addKidText: @Composable (RowScope.() -> Unit) = { Text(text = "➕ Добавить ребёнка по коду", color = white, fontWeight = FontWeight.Bold, fontSize = 14.sp) }

    /** @suppress */
    @JvmField
    val logoutText: @Composable (RowScope.() -> Unit) = { Text(text = "Выйти", color = red, fontWeight = FontWeight.Bold) }

    /** @suppress */
    @JvmField
    val cancelText: @Composable (RowScope.() -> Unit) = { Text(text = "Отмена", color = dim) }

    /** @suppress */
    @JvmField
    val addKidTitle: @Composable (() -> Unit) = { Text(text = "Добавить ребёнка", fontWeight = FontWeight.Bold, color = white) }

    /** @suppress */
    @JvmField
    val kidCodeLabel: @Composable (() -> Unit) = { Text(text = "Код ребёнка", fontSize = 13.sp, color = dim) }

    /** @suppress */
    @JvmField
    val forbiddenBadge: @Composable (() -> Unit) = { Text(text = "🚫 Запрещено", fontSize = 10.sp, color = red, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp)) }

    /** @suppress */
    @JvmField
    val backIcon: @Composable (() -> Unit) = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад", tint = white) }

    /** @suppress */
    @JvmField
    val openSettingsText: @Composable (RowScope.() -> Unit) = { Text(text = "⚙️ Открыть настройки", color = green, fontWeight = FontWeight.Bold) }

    /** @suppress */
    @JvmField
    val installText: @Composable (RowScope.() -> Unit) = { Text(text = "📥 Установить", color = green, fontWeight = FontWeight.Bold) }

    /** @suppress */
    @JvmField
    val installingText: @Composable (RowScope.() -> Unit) = { Text(text = "⏳", color = dim) }

    /** @suppress */
    @JvmField
    val retryText: @Composable (RowScope.() -> Unit) = { Text(text = "Повторить", color = green, fontWeight = FontWeight.Bold) }

    /** @suppress */
    @JvmField
    val downloadByHandText: @Composable (RowScope.() -> Unit) = { Text(text = "⬇️ Скачать вручную", color = dim) }

    /** @suppress */
    @JvmField
    val downloadText: @Composable (RowScope.() -> Unit) = { Text(text = "Скачать", color = green, fontWeight = FontWeight.Bold) }

    /** @suppress */
    @JvmField
    val laterText: @Composable (RowScope.() -> Unit) = { Text(text = "Позже", color = dim) }

    /** @suppress */
    @JvmField
    val updateAvailableTitle: @Composable (() -> Unit) = { Text(text = "📦 Доступно обновление", color = white, fontWeight = FontWeight.ExtraBold) }
}
