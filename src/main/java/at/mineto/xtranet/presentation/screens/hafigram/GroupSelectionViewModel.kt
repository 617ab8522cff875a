/*
 * Feeds a binding adapter: items holds a TextCellViewModel header followed by one
 * GroupSelectionCellViewModel per group, and itemBinding maps each class to its cell layout.
 * setGroups records the selection at once but fills items later in viewModelScope, after loading
 * the default group icon and the header texts from DataRepository. A click on a cell updates
 * selectedGroup and the selected flag of every group cell.
 */
package at.mineto.xtranet.presentation.screens.hafigram

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.mineto.xtranet.BR
import at.mineto.xtranet.R
import at.mineto.xtranet.business.repositories.DataRepository
import at.mineto.xtranet.data.database.entities.Config
import at.mineto.xtranet.data.models.Group
import at.mineto.xtranet.data.rest.dto.TranslationText
import at.mineto.xtranet.presentation.viewmodels.GroupSelectionCellViewModel
import at.mineto.xtranet.presentation.viewmodels.TextCellViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * Holds the selectable groups as cells under a text header; selectedGroup is the index of the
 * chosen group in the list passed to setGroups.
 */
class GroupSelectionViewModel @Inject constructor(
    private val application: Application,
    private val dataRepository: DataRepository
) : ViewModel() {

    val items = ObservableArrayList<Any>()
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(TextCellViewModel::class.java, BR.viewModel, R.layout.cell_text)
        .map(GroupSelectionCellViewModel::class.java, BR.viewModel, R.layout.cell_group_selection)

    var selectedGroup: Int? = null
        private set

    fun setGroups(groups: List<Group>?, selectedGroup: Int) {
        // A null list behaves like an empty one, leaving only the header.
        val groupList = groups.orEmpty()
        // A value outside the list leaves nothing selected.
        this.selectedGroup = selectedGroup.takeIf { it in groupList.indices }
        viewModelScope.launch {
            val defaultIcon = dataRepository.getConfigValue(Config.SOCIAL_FEED_GROUP_ICON)
            // Each cell's click lambda captures its own index. For groups A, B and C with
            // selectedGroup 1, B is selected, and A and B show a separator while C, the last one,
            // does not.
            val cells = groupList.mapIndexed { index, group ->
                GroupSelectionCellViewModel.create(application, group, defaultIcon) { onGroupClicked(index) }.apply {
                    selected.value = index == this@GroupSelectionViewModel.selectedGroup
                    showSeparator = index < groupList.lastIndex
                }
            }
            // The old cells are cleared before the new ones are added, so a repeated setGroups
            // does not duplicate them.
            items.clear()
            items.add(
                TextCellViewModel(
                    dataRepository.getTranslationText(TranslationText.UniqueTerm.POST_VISIBILITY),
                    dataRepository.getTranslationText(TranslationText.UniqueTerm.POST_VISIBLE_FOR)
                )
            )
            items.addAll(cells)
        }
    }

    private fun onGroupClicked(index: Int) {
        selectedGroup = index
        // filterIsInstance skips the header, so cellIndex equals the group index; clicking index 2
        // selects the third group cell and unselects all the others.
        items.filterIsInstance<GroupSelectionCellViewModel>().forEachIndexed { cellIndex, cell ->
            cell.selected.value = cellIndex == index
        }
    }
}
