/*
 * Shows the employee ID card full-screen, rotated a quarter turn, with the window at full
 * brightness while the fragment exists. onCreate injects dependencies, reads the title and icon
 * arguments, obtains the view model and raises brightness. onCreateView binds the view model and
 * rotates and sizes the root. onViewCreated sets the app bar title and subscribes to the loading
 * and error relays. onDestroy disposes those subscriptions and restores brightness; the
 * CompositeDisposable is created in onCreate, so it must exist before onViewCreated adds to it.
 */
package at.mineto.xtranet.presentation.screens.employeeidcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import at.mineto.xtranet.R
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.databinding.FragmentEmployeeIdCardBinding
import at.mineto.xtranet.presentation.base.ViewModelHolder
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.viewservices.ProgressService
import at.mineto.xtranet.presentation.widgets.util.DisplayUtil
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EmployeeIdCardFragment : Fragment(), ViewModelHolder {

    companion object {
        private const val MAX_BRIGHTNESS = 1.0f

        /**
         * A negative override that hands screen brightness back to the system setting.
         */
        private const val DEFAULT_BRIGHTNESS = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

        private const val EXTRA_INITIAL_TITLE = "initialTitle"

        private const val EXTRA_ICON = "icon"

        private const val EXTRA_ICON_BITMAP = "iconBitmap"

        /**
         * Every value is stored even when left at its default (null or 0), and onCreate reads them
         * back under the same keys.
         */
        fun createFragment(initialTitle: String? = null, icon: Int = 0, iconBitmap: String? = null): EmployeeIdCardFragment =
            EmployeeIdCardFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_INITIAL_TITLE, initialTitle)
                    putInt(EXTRA_ICON, icon)
                    putString(EXTRA_ICON_BITMAP, iconBitmap)
                }
            }

    }

    override lateinit var viewModel: EmployeeIdCardViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var disposables: CompositeDisposable

    private lateinit var binding: at.mineto.xtranet.databinding.FragmentEmployeeIdCardBinding

    private var initialTitle: String?=null

    private var icon: Int=0

    private var iconBitmap: String? = null

    @Inject
    lateinit var progressService: ProgressService

    @set:Inject
    var appBarControl: AppBarControl?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before the factory is used below; otherwise the lateinit
        // viewModelFactory throws.
        MAppApplication.get(requireContext())
            .appComponent
            .activityComponent(ActivityModule(this))
            .also { it.inject(this) }

        // Without arguments the fields keep their defaults of null and 0.
        arguments?.let {
            initialTitle = it.getString(EXTRA_INITIAL_TITLE)
            icon = it.getInt(EXTRA_ICON)
            iconBitmap = it.getString(EXTRA_ICON_BITMAP)
        }

        disposables = CompositeDisposable()
        viewModel = ViewModelProvider(this, viewModelFactory).get(EmployeeIdCardViewModel::class.java)
        // Brightness belongs to the activity's window, so the whole activity stays at full
        // brightness until onDestroy resets it.
        updateScreenBrightness(MAX_BRIGHTNESS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmployeeIdCardBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The card is shown rotated by 90 degrees, so width and height are swapped.
        binding.root.let {
            // Example: on a 1080×1920 px display with a 48 px margin, width = 1872 and height =
            // 1032, so the view is laid out landscape-sized before rotating.
            val width = DisplayUtil.getDisplayHeight(requireContext()) - DisplayUtil.DPI2PX(requireContext(), 2 * 8)
            val height = DisplayUtil.getDisplayWidth(requireContext()) - DisplayUtil.DPI2PX(requireContext(), 2 * 8)
            it.rotation = 90F
            // Rotation pivots on the view's centre, so the translation moves that centre from
            // (936, 516) to (516, 936) in the example. The rotated 1032×1872 box then starts at
            // the parent's top-left corner.
            it.translationX = (height - width) / 2F
            it.translationY = (width - height) / 2F
            it.layoutParams.apply {
                this.height = height
                this.width = width
            }
            it.requestLayout()
            return it
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // appBarControl is optional; when it was not injected, the title is simply not set.
        appBarControl?.setTitle(initialTitle, icon, iconBitmap)
        disposables.add(
            viewModel.loading.subscribe { loading ->
                binding.root.post { progressService.progressVisible = loading }
            }
        )
        disposables.add(
            viewModel.showLoadingError.subscribe {
                Snackbar.make(binding.root, getString(R.string.employee_id_card_error), Snackbar.LENGTH_LONG).show()
            }
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        updateScreenBrightness(DEFAULT_BRIGHTNESS)
        super.onDestroy()
    }

    /**
     * The window's attributes are re-assigned after editing, because setting the window attributes
     * is what makes the window apply the new brightness.
     */
    private fun updateScreenBrightness(value: Float) = with(requireActivity()) {
        val windowLayout = window.attributes
        windowLayout.screenBrightness = value
        window.attributes = windowLayout
    }

}
