/*
 * Renders a tappable chip that shows an icon string before a label and runs the given callback
 * when tapped.
 */
package com.meltavan.app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ActionChip(icon: String, label: String, onClick: () -> Unit) {
    // Selected is fixed false, so the chip acts as a plain button; the icon text takes
    // titleMedium's font size.
    FilterChip(
        selected = false,
        onClick = onClick,
        label = { Text(label, fontWeight = FontWeight.Medium) },
        leadingIcon = { Text(icon, fontSize = MaterialTheme.typography.titleMedium.fontSize) },
        modifier = Modifier.height(48.dp)
    )
}
