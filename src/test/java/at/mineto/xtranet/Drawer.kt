package at.mineto.xtranet

import android.content.Intent
import android.widget.ListView
import at.mineto.xtranet.data.database.entities.NavigationItemType
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.screens.menu.MainMenuItem
import org.robolectric.RuntimeEnvironment

/** The main screen's drawer, as a logged-in user uses it. */
object Drawer {
    fun open(): MainActivity = AppHost.open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity

    /** Taps the first drawer item of [type]. */
    fun tap(main: MainActivity, type: NavigationItemType) {
        val list = main.findViewById<ListView>(R.id.lstMainMenu)
        // Rows that are not MainMenuItem are skipped; with no item of that type this throws
        // NoSuchElementException.
        val position = (0 until list.count).first { (list.getItemAtPosition(it) as? MainMenuItem)?.type == type }
        list.performItemClick(null, position, 0)
        AppHost.settle()
    }
}
