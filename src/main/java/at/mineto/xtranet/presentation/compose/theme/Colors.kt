/*
 * Exposes the app's color resources to Compose as extension functions on the empty Colors object,
 * so call sites read Colors.name(). Each function is @Composable because colorResource resolves
 * the color through the current composition's context. Values can therefore follow resource
 * qualifiers such as night mode, and the functions cannot be called outside a composition.
 */
package at.mineto.xtranet.presentation.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import at.mineto.xtranet.R

/**
 * An empty object used only as a receiver that groups the color functions under one name.
 */
object Colors

/**
 * Each line maps one name to one R.color entry, so adding a color means defining the resource and
 * adding a matching line here.
 */
@Composable fun Colors.adegGreen(): Color = colorResource(R.color.adeg_green)
@Composable fun Colors.adegLightGreen(): Color = colorResource(R.color.adeg_light_green)
@Composable fun Colors.alert(): Color = colorResource(R.color.alert)
@Composable fun Colors.background(): Color = colorResource(R.color.background)
@Composable fun Colors.billaRed(): Color = colorResource(R.color.billa_red)
@Composable fun Colors.billaSk(): Color = colorResource(R.color.billa_sk)
@Composable fun Colors.billaYellow(): Color = colorResource(R.color.billa_yellow)
@Composable fun Colors.bipaGrey(): Color = colorResource(R.color.bipa_grey)
@Composable fun Colors.bipaPink(): Color = colorResource(R.color.bipa_pink)
@Composable fun Colors.black(): Color = colorResource(R.color.black)
@Composable fun Colors.blue(): Color = colorResource(R.color.blue)
@Composable fun Colors.darkGrey(): Color = colorResource(R.color.dark_grey)
@Composable fun Colors.grey(): Color = colorResource(R.color.grey)
@Composable fun Colors.lightGrey(): Color = colorResource(R.color.light_grey)
@Composable fun Colors.omvBlue(): Color = colorResource(R.color.omv_blue)
@Composable fun Colors.omvGreen(): Color = colorResource(R.color.omv_green)
@Composable fun Colors.pennyMarketRedBackground(): Color = colorResource(R.color.penny_market_red_background)
@Composable fun Colors.pennyMarketYellow(): Color = colorResource(R.color.penny_market_yellow)
@Composable fun Colors.pennyRed(): Color = colorResource(R.color.penny_red)
@Composable fun Colors.pennyYellow(): Color = colorResource(R.color.penny_yellow)
@Composable fun Colors.shellRed(): Color = colorResource(R.color.shell_red)
@Composable fun Colors.shellYellow(): Color = colorResource(R.color.shell_yellow)
@Composable fun Colors.success(): Color = colorResource(R.color.success)
@Composable fun Colors.teamPennyRed(): Color = colorResource(R.color.team_penny_red)
@Composable fun Colors.teamPennyRedDark(): Color = colorResource(R.color.team_penny_red_dark)
@Composable fun Colors.teamPennyYellow(): Color = colorResource(R.color.team_penny_yellow)
/**
 * Even plain white and black are read from resources, so overriding the resource changes them
 * everywhere they are used.
 */
@Composable fun Colors.white(): Color = colorResource(R.color.white)
