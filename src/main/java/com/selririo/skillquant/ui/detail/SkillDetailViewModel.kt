/*
 * Holds one skill's detail state: its metrics, looked up once at construction, the user's tier and
 * which trend series is selected.
 */
package com.selririo.skillquant.ui.detail

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.selririo.skillquant.data.SkillRepository
import com.selririo.skillquant.domain.model.SkillMetrics

enum class TrendType { DEMAND, SALARY }

/** The program has no purchase flow, so the tier stays "free". */
data class SkillDetailUiState(
    val metrics: SkillMetrics? = null,
    val userTier: String = "free",
    val selectedTrend: TrendType = TrendType.DEMAND,
)

class SkillDetailViewModel(repository: SkillRepository, skillId: String) {
    private val mutableState = mutableStateOf(SkillDetailUiState(metrics = repository.metrics(skillId)))
    val state: State<SkillDetailUiState> = mutableState

    /**
     * Only the selected trend can change after construction; metrics and tier keep their first
     * values.
     */
    fun selectTrend(type: TrendType) {
        mutableState.value = mutableState.value.copy(selectedTrend = type)
    }
}
