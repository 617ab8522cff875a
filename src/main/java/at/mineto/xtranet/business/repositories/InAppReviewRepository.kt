/*
 * Declares the single operation that asks the user for an in-app review.
 */
package at.mineto.xtranet.business.repositories

interface InAppReviewRepository {

    fun requestInAppReview()

}
