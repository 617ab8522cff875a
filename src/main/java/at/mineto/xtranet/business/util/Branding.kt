/*
 * Branding holds the per-flavor behavior of the app. The companion resolves the current constant
 * once per process from BuildConfig.FLAVOR. Each constant carries its quick links, a
 * card-activation confirmation flag and a right-aligned card number flag. The Context methods read
 * boolean resources, so their result does not depend on which constant they are called on; only
 * the two card-number methods also check that constant's alignment flag. Top-level list extensions
 * pick the first quick link of each kind.
 */
package at.mineto.xtranet.business.util

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.BoolRes
import androidx.core.widget.TextViewCompat
import at.mineto.xtranet.BuildConfig
import at.mineto.xtranet.R
import at.mineto.xtranet.presentation.dpToPx

/**
 * Global helper so consumers can set specific conditions for each branding.
 *
 * eg.: Adapt text sizes, do not show info, etc.
 */
enum class Branding(
    private val flavorName: String,
    private val cardNumberRightAligned: Boolean = false,
    val quickLinks: List<QuickLink> = emptyList(),
    val requiresCardActivationConfirmation: Boolean = false,
) {
    /**
     * MOCK and MAPP_TEST list one link from each group (Joe, Billa, Bipa, Penny), so all four
     * finder extensions return a link for them.
     */
    MOCK(
        "mock",
        false,
        listOf(QuickLink.JOE, QuickLink.BILLA, QuickLink.BIPA, QuickLink.PENNY_HU),
        false
    ),
    MAPP_TEST(
        "mappTest",
        false,
        listOf(QuickLink.JOE, QuickLink.BILLA, QuickLink.BIPA, QuickLink.PENNY_HU),
        false
    ),
    RENATE("renate", false, listOf(QuickLink.JOE), false),
    BILLA_AT("billaAt", false, listOf(QuickLink.JOE), false),
    BILLA_CZ("billaCz", false, listOf(), false),
    BILLA_BG("billaBg", false, listOf(), false),
    /**
     * BILLA_SK is the only constant with a right-aligned card number, so showCardNumber is false
     * for it whatever the resource says, and showCardNumberRightAligned can be true only here.
     */
    BILLA_SK("billaSk", true, listOf(QuickLink.BILLA_SK), true),
    BIPA("bipa", false, listOf(QuickLink.JOE), false),
    PENNY_AT("pennyAt", false, listOf(QuickLink.JOE), false),
    PENNY_RO("pennyRo", false, listOf(QuickLink.PENNY_RO), true),
    PENNY_IT("pennyIt", false, listOf(QuickLink.PENNY_IT), true),
    PENNY_CZ("pennyCz", false, listOf(), false),
    PENNY_HU("pennyHu", false, listOf(QuickLink.PENNY_HU), true);

    /**
     * packageName names the target app; urlScheme is nullable, though every constant here sets
     * one.
     */
    enum class QuickLink(val packageName: String, val urlScheme: String?) {
        BILLA("at.billa.service", "billa://vtc/card"),
        BILLA_SK("sk.billa.service", "billaslovakia://content/loyalty_card"),
        BIPA("at.bipa.bipaapp", "at.bipa.bipaapp://openCard"),
        JOE("at.joeclub.app.joecard", "joeclub://card"),
        PENNY_HU("hu.penny.app", "pennyhungary://content/loyalty_card"),
        PENNY_IT("it.penny.app", "pennyitaly://content/loyalty_card"),
        PENNY_RO("ro.penny.app", "pennyromania://content/loyalty_card");

        val isJoe: Boolean
            get() = this == JOE
        val isBilla: Boolean
            get() = this == BILLA || this == BILLA_SK
        val isBipa: Boolean
            get() = this == BIPA
        /**
         * isPenny covers only the Hungarian, Italian and Romanian links; no quick link exists for
         * PENNY_AT, which Branding.isPennyAt tests instead.
         */
        val isPenny: Boolean
            get() = this == PENNY_IT || this == PENNY_RO || this == PENNY_HU
    }

    val isPennyAt: Boolean
        get() = this == PENNY_AT

    fun cardActivationRequired(context: Context) =
        context.getBrandingValue(R.bool.employee_card_activation_required)

    fun showAnimatedLogo(context: Context) =
        context.getBrandingValue(R.bool.employee_card_show_rewe_logo)

    /**
     * !!! DO NOT USE IF RIGHT ALIGNED CARD NUMBER IS TRUE !!!
     */
    fun showCardNumber(context: Context) =
        context.getBrandingValue(R.bool.employee_card_show_card_number) && !cardNumberRightAligned

    /**
     * !!! DO NOT USE IF RIGHT ALIGNED CARD NUMBER IS FALSE !!!
     */
    fun showCardNumberRightAligned(context: Context) =
        context.getBrandingValue(R.bool.employee_card_show_card_number) && cardNumberRightAligned

    fun showQuickLinks(context: Context) =
        context.getBrandingValue(R.bool.employee_card_show_quicklinks)

    fun showCredit(context: Context) =
        context.getBrandingValue(R.bool.employee_card_show_credit)

    fun showJoe(context: Context) =
        context.getBrandingValue(R.bool.employee_card_show_joe_go)

    /**
     * The value comes from the receiver's resources, so it follows the resources built into the
     * app and the context's configuration, not the calling constant.
     */
    private fun Context.getBrandingValue(@BoolRes id: Int) = resources.getBoolean(id)

    fun applyCustomCardNumberStyle(cardNumberView: TextView) {
        // This branches on the process-wide current branding, not on the receiver;
        // BILLA_AT.applyCustomCardNumberStyle(view) still applies the Penny HU style in a Penny HU
        // build.
        when (current) {
            PENNY_HU -> {
                // The layoutParams cast requires the view's parent to be a RelativeLayout,
                // otherwise it throws ClassCastException.
                TextViewCompat.setTextAppearance(cardNumberView, R.style.App_TextAppearance_16_White)
                (cardNumberView.layoutParams as RelativeLayout.LayoutParams).bottomMargin = 120.dpToPx
            }
            else -> {
                // do nothing
            }
        }
    }

    companion object {
        /**
         * Resolved once per process by matching the build's flavor name; MAPP_TEST is used only if
         * no flavor name matches.
         */
        val current: Branding =
            values().firstOrNull { it.flavorName == BuildConfig.FLAVOR } ?: MAPP_TEST
    }

}

/**
 * Each finder returns the first matching link in list order, or null if none matches;
 * BILLA_SK.quickLinks.getBilla() returns QuickLink.BILLA_SK, while getJoe() on that list is null.
 */
fun List<Branding.QuickLink>.getJoe(): Branding.QuickLink? = find { it.isJoe }
fun List<Branding.QuickLink>.getBilla(): Branding.QuickLink? = find { it.isBilla }
fun List<Branding.QuickLink>.getBipa(): Branding.QuickLink? = find { it.isBipa }
fun List<Branding.QuickLink>.getPenny(): Branding.QuickLink? = find { it.isPenny }
