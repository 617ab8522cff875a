/*
 * Serializable holder of terms and privacy acceptance flags with optional URLs.
 */
package at.mineto.xtranet.business.util

import java.io.Serializable

class TermsAndPrivacyObject(
    val termsAccepted: Boolean,
    val termsUrl: String?,
    val privacyAccepted: Boolean,
    val privacyUrl: String?
) : Serializable
