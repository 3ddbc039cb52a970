package com.meltavan.core.data.preferences

/**
 * User-selectable theme.
 *
 * SYSTEM follows the OS-level dark/light preference. LIGHT and DARK are
 * explicit overrides.
 */
enum class AppTheme { SYSTEM, LIGHT, DARK }
