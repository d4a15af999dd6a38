/*
 * Shows a skill's salary card in a lazy list, passing the metrics' salary figures, the screen
 * location and a pro flag to SalaryCard.
 */
package com.selririo.skillquant.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.selririo.skillquant.domain.model.SkillMetrics

/** Domain Model المصدر: [SkillMetrics] للمتوسط / الوسيط / أجر الساعة. */
@Composable
internal fun LazyItemScope.SalaryCardItem(
    metrics: SkillMetrics,
    screen: SkillDetailScreen,
    state: State<SkillDetailUiState>,
) {
    // isPro is true only when userTier is exactly "pro"; any other string gives false.
    SalaryCard(
        avgSalary = metrics.avgSalary,
        medianSalary = metrics.medianSalary,
        freelanceHourlyRate = metrics.freelanceHourlyRate,
        isPro = state.value.userTier == "pro",
        location = screen.location,
    )
}
