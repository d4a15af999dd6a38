/*
 * Holds the calculator's state in one Compose state object and replaces it whole on each change,
 * so readers recompose.
 */
package com.selririo.skillquant.ui.calculator

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.selririo.skillquant.data.SkillRepository
import com.selririo.skillquant.domain.model.Skill
import com.selririo.skillquant.domain.model.SkillMetrics

/** currentAvg is the mean avgSalary of the current skills, 0 while there are none. */
data class EarningUpliftUiState(
    val allSkills: List<Skill> = emptyList(),
    val currentSkillIds: Set<String> = emptySet(),
    val targetSkillId: String? = null,
    val targetMetrics: SkillMetrics? = null,
    val currentAvg: Long = 0,
)

class EarningUpliftViewModel(private val repository: SkillRepository) {
    private val mutableState = mutableStateOf(EarningUpliftUiState(allSkills = repository.allSkills()))
    val state: State<EarningUpliftUiState> = mutableState

    fun toggleCurrentSkill(id: String) {
        // Works on a new set, so the old state value is never changed in place.
        val ids = mutableState.value.currentSkillIds.let { if (id in it) it - id else it + id }
        // Ids without metrics are skipped, and the Long division truncates: salaries of 100,000
        // and 100,001 give 100,000.
        val salaries = ids.mapNotNull { repository.metrics(it)?.avgSalary }
        mutableState.value = mutableState.value.copy(
            currentSkillIds = ids,
            currentAvg = if (salaries.isEmpty()) 0 else salaries.sum() / salaries.size,
        )
    }

    fun selectTarget(id: String) {
        // An unknown id leaves targetMetrics null, which hides the comparison card.
        mutableState.value = mutableState.value.copy(targetSkillId = id, targetMetrics = repository.metrics(id))
    }
}
