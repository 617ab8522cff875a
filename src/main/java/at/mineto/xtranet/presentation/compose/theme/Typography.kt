/*
 * Defines fixed Compose text styles for an Android-styled set and an iOS-styled set, each built
 * once when the object is first used. Every style goes through one private helper, which reads
 * only the weight from the style name and sets no font family, so only weight, size, letter
 * spacing and line height differ between entries.
 */
package at.mineto.xtranet.presentation.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object Typography {
    //region Android
    val androidBodyHighlight = textStyleFromFigmaString("robotoroman_bold", 15f, 0f)

    /**
     * Only entries given a fourth value get a line height; the others leave it unspecified, so the
     * line height comes from elsewhere.
     */
    val androidBody = textStyleFromFigmaString("robotoroman_medium", 15f, 0f, 22f)

    val androidCaption = textStyleFromFigmaString("robotoroman_medium", 10f, 0f)

    val androidSubline = textStyleFromFigmaString("robotoroman_bold", 22f, 0f, 32f)

    val androidHeadline = textStyleFromFigmaString("robotoroman_bold", 24f, 0f, 32f)

    val androidTitle = textStyleFromFigmaString("robotoroman_medium", 16f, 0f)

    /**
     * "robotoroman_bold" resolves to FontWeight.Bold, giving 17sp text, 0sp letter spacing and a
     * 32sp line height.
     */
    val androidTitleHighlight = textStyleFromFigmaString("robotoroman_bold", 17f, 0f, 32f)

    //endregion

    //region iOS
    val iOsBodyHighlight = textStyleFromFigmaString("sfpro_bold", 15f, -0.48f, 21f)

    val iOsBody = textStyleFromFigmaString("sfpro_medium", 15f, -0.48f, 21f)

    /**
     * Caption, subline and headline use positive letter spacing; body and title entries use -0.48.
     */
    val iOsCaption = textStyleFromFigmaString("sfpro_medium", 10f, 0.24f)

    /**
     * "sfprorounded_bold" splits at its last "_" too, so it maps to Bold like "sfpro_bold".
     */
    val iOsSubline = textStyleFromFigmaString("sfprorounded_bold", 22f, 0.24f, 28f)

    val iOsHeadline = textStyleFromFigmaString("sfprorounded_bold", 24f, 0.48f, 32f)

    val iOsTitle = textStyleFromFigmaString("sfpro_medium", 17f, -0.48f, 22f)

    val iOsTitleHighlight = textStyleFromFigmaString("sfpro_bold", 17f, -0.48f, 22f)

    //endregion

    // Builds a TextStyle from a Figma style name; the weight is taken from the part after the last "_"
    private fun textStyleFromFigmaString(
        fontFamily: String,
        fontSize: Float,
        letterSpacing: Float,
        lineHeight: Float? = null,
    ): TextStyle {
        // Names are reduced to their last "_" part, so "robotoroman_bold" and "sfpro_bold" give
        // "bold". A name without "_" stays whole.
        var fontWeightStyle = fontFamily
        if (fontWeightStyle.contains("_")) {
            fontWeightStyle = fontWeightStyle.substringAfterLast("_")
        }

        // Matching is exact and case-sensitive, so "Bold" or an unknown suffix such as "italic"
        // falls through to Normal.
        val fontWeight: FontWeight = when (fontWeightStyle) {
            "bold" -> FontWeight.Bold
            "black" -> FontWeight.Black
            "regular" -> FontWeight.Normal
            "extralight" -> FontWeight.ExtraLight
            "light" -> FontWeight.Light
            "medium" -> FontWeight.Medium
            "semibold" -> FontWeight.SemiBold
            "extrabold" -> FontWeight.ExtraBold
            "thin" -> FontWeight.Thin
            else -> FontWeight.Normal
        }
        // A null line height maps to TextUnit.Unspecified rather than 0sp.
        return TextStyle(
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing.sp,
            lineHeight = lineHeight?.sp ?: TextUnit.Unspecified
        )
    }
}
