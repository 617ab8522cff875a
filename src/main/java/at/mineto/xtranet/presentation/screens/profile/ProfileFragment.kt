/*
 * A WebFragment that forces its host activity into portrait for as long as the fragment exists,
 * and takes the app bar title from the profile navigation entry. onCreate injects dependencies,
 * saves the activity's requested orientation and then forces portrait. onDestroy puts the saved
 * value back, so those two steps must stay paired.
 */
package at.mineto.xtranet.presentation.screens.profile

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.presentation.screens.web.WebFragment

class ProfileFragment : WebFragment() {

    /**
     * Restoring before onCreate saved anything leaves rotation unrestricted.
     */
    private var previousOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    companion object {
        /**
         * Packs the arguments into a Bundle under string keys. With the defaults, a caller passing
         * only initialUrl gets icon 0 and a null title and bitmap.
         */
        fun createFragment(initialUrl: String? = null,
                           initialTitle: String? = null,
                           icon: Int = 0,
                           iconBitmap: String? = null): ProfileFragment {
            val f = ProfileFragment()
            val bundle = Bundle()
            bundle.putString("initialUrl", initialUrl)
            bundle.putString("initialTitle", initialTitle)
            bundle.putInt("icon", icon)
            bundle.putString("iconBitmap", iconBitmap)
            f.arguments = bundle
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MAppApplication.get(requireContext()).appComponent
                .activityComponent(ActivityModule(this))
                .inject(this)

        // Saved before overwriting so that onDestroy can restore whatever the activity had
        // requested, such as landscape.
        previousOrientation = requireActivity().requestedOrientation
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first PROFILE-type dynamic navigation entry supplies the title; if there is none, an
        // empty title is set.
        val currentNavItem = mMenuElementService.dynamicNavigationElements.firstOrNull { it.navItemTypeId == NavigationItemType.PROFILE }
        appBarControl?.setTitle(currentNavItem?.description ?: "", icon, iconBitmap)
    }

    override fun onDestroy() {
        // Restored before super so the activity no longer stays locked to portrait after this
        // fragment is gone.
        requireActivity().requestedOrientation = previousOrientation
        super.onDestroy()
    }

}
