/*
 * Wraps drawable resources as composable icons, so that screens call one named function per image
 * and never handle resource ids themselves. Each function is an extension on the empty Icons
 * object and passes its drawable through painterResource into the Material Icon composable,
 * forwarding the caller's description, modifier and tint unchanged. No function keeps any state of
 * its own, so they can be called in any order and from any composable.
 */
package at.mineto.xtranet.presentation.compose.theme

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import at.mineto.xtranet.R

/**
 * Holds no members and exists only as a receiver, so each icon is called as Icons.IcArrowBack()
 * and the extensions are grouped under one name without clashing with other top-level functions.
 */
object Icons

/**
 * Defaults are chosen so that a bare call draws the drawable in its own colours: Color.Unspecified
 * makes Icon skip tinting, and a null description marks the icon as decorative to accessibility
 * services.
 */
@Composable
fun Icons.IcArrowBack(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    // painterResource can only run during composition, which is why every wrapper is itself
    // @Composable; it loads the drawable by the id generated in R.
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

/**
 * Follows the same pattern as the other wrappers, with contentDescription placed first, so a
 * positional call such as IcArrowDown("Expand") sets the description rather than the modifier.
 */
@Composable
fun Icons.IcArrowDown(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_down),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcArrowUp(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_up),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcBag(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_bag),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcBilla(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_billa),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcBipa(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_bipa),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcFlight(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_flight),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcHelp(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_help),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

/**
 * The function name keeps the size suffix from the drawable name ic_menu_24px; a size passed
 * through modifier comes first in the modifier chain, so it takes precedence over the painter's
 * own size.
 */
@Composable
fun Icons.IcMenu24Px(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_menu_24px),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcPenny(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_penny),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcQuestion(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_question),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcWarning(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_warning),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun Icons.IcWifi24Px(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_wifi_24px),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

/**
 * New icons follow this shape; R ids are generated from the drawable files, so a renamed or
 * deleted drawable makes its wrapper fail to compile.
 */
@Composable
fun Icons.IcWifiAlert24Px(
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(R.drawable.ic_wifi_alert_24px),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}
