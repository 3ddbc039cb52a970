/*
 * Holds one share choice's text, icon and Long color, with an optional route that defaults to
 * null.
 */
package com.meltavan.app.ui.screens.share

import androidx.compose.ui.graphics.vector.ImageVector

data class ShareOption(
    val id: Int,
    val title: String,
    val description: String,
    val icon: ImageVector,
    val color: Long,
    val route: String? = null
)
