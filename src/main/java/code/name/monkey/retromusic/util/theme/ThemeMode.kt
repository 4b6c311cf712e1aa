/*
 * The four theme choices that AppUtils.getThemeMode derives from the theme preferences.
 */
package code.name.monkey.retromusic.util.theme

enum class ThemeMode {
    LIGHT,
    DARK,
    BLACK,
    AUTO
}
