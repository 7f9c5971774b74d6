/*
 * Theme choices: five fixed palettes plus following the system setting.
 */
package com.example.viewmodel

enum class AppThemeMode {
    LIGHT,
    DARK,
    SEPIA,
    PAPER,
    OLIVE,
    SYSTEM
}
