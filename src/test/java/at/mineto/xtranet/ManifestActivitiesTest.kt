/*
 * Checks that the set of activities declared in the manifest is exactly the set this test builds
 * intents for, and then opens each one. First it starts Firebase, accepts the app terms and logs
 * in through AppHost. Then it builds every intent with arguments that activity takes. Page URLs
 * are derived from the test backend's REST URL. Declared and built class names are compared as
 * sorted lists, so order does not matter but a duplicate or a missing entry fails.
 */
package at.mineto.xtranet

import android.content.pm.PackageManager
import at.mineto.xtranet.business.util.TermsAndPrivacyObject
import at.mineto.xtranet.data.models.Group
import at.mineto.xtranet.data.models.TermsType
import at.mineto.xtranet.features.appterms.AppTermsActivity
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerActivity
import at.mineto.xtranet.presentation.screens.employeecard.ActivationActivity
import at.mineto.xtranet.presentation.screens.employeecard.CardActivity
import at.mineto.xtranet.presentation.screens.employeecard.FinancialDataActivity
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsActivity
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardActivity
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionActivity
import at.mineto.xtranet.presentation.screens.login.LoginActivity
import at.mineto.xtranet.presentation.screens.privacy.PrivacyActivity
import at.mineto.xtranet.presentation.screens.profile.ProfileActivity
import at.mineto.xtranet.presentation.screens.terms.TermsActivity
import at.mineto.xtranet.presentation.screens.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 6: every activity of the manifest starts with its resources and theme. */
@RunWith(RobolectricTestRunner::class)
class ManifestActivitiesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // The body only reads AppHost.backend, so the property is touched once before any test
            // of the class runs.
            AppHost.backend
        }
    }

    @Test
    fun everyManifestActivityStarts() {
        val app = RuntimeEnvironment.getApplication()
        // Preparation order: Firebase first, then accepted app terms, then a session, so
        // activities that need a logged-in user can open.
        AppHost.startFirebase()
        AppHost.acceptAppTerms()
        AppHost.login("HU100001", "summer24")
        val page = AppHost.backend.restUrl().substringBefore("/netapi/") + "/pages/"
        // Holds one intent per manifest activity: an activity added to the manifest without an
        // entry here makes the assertion below fail.
        val intents = listOf(
            MainActivity.createIntent(app),
            LoginActivity.createIntent(app),
            TermsActivity.createIntent(app, TermsAndPrivacyObject(false, page + "terms", false, page + "privacy")),
            PrivacyActivity.createIntent(app, page + "privacy"),
            AppTermsActivity.createIntent(app, TermsType.PRIVACY),
            ProfileActivity.createIntent(app, page + "profile"),
            WebActivity.createIntent(app, page + "news", "News"),
            GroupSelectionActivity.createIntent(app, arrayOf(Group(1, "All"), Group(2, "Shop")), 1),
            EmployeeIdCardActivity.createIntent(app, "ID card"),
            CardActivity.createIntent(app),
            CardTermsActivity.createIntent(app, page + "cardterms", "Card", 0, null),
            ActivationActivity.createIntent(app, 0, null),
            FinancialDataActivity.createIntent(app),
            BarcodeScannerActivity.createIntent(app),
        )
        // GET_ACTIVITIES fills the activities array with fully qualified class names. The !! fails
        // the test if the package reports no activity array.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!.map { it.name }
        // Both sides are sorted so only the membership counts. Two intents for the same activity
        // would still break equality because lists keep duplicates.
        assertEquals(declared.sorted(), intents.map { it.component!!.className }.sorted())
        // Opens the intents in list order; the test passes when none of them throws.
        intents.forEach { AppHost.open(it) }
    }
}
