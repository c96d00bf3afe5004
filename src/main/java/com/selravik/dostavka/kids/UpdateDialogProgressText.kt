/*
 * Renders download progress as a whole-number percentage inside a row.
 */
package com.selravik.dostavka.kids

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import com.selravik.dostavka.kids.ui.theme.dim

internal class UpdateDialogProgressText(

    private val progress: MutableFloatState

) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // progress is treated as a fraction: 0.457 becomes 45.7, toInt truncates it to 45, and the
        // text shows 45%.
        Text("${(progress.floatValue * 100).toInt()}%", color = dim)
    }
}
