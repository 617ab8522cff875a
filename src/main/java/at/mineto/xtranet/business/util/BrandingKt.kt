@file:JvmName("BrandingKt")

package at.mineto.xtranet.business.util

/**
 * Each lookup returns the first matching link in list order, or null when none matches or the list
 * is empty.
 */
fun List<Branding.QuickLink>.getJoe(): Branding.QuickLink? = find { it.isJoe }
fun List<Branding.QuickLink>.getBilla(): Branding.QuickLink? = find { it.isBilla }
fun List<Branding.QuickLink>.getBipa(): Branding.QuickLink? = find { it.isBipa }
fun List<Branding.QuickLink>.getPenny(): Branding.QuickLink? = find { it.isPenny }
