/*
 * Draws a card with two filter chips that switch between the demand and salary trends, and a line
 * chart of the chosen series below them. A chip click only calls the view model's selectTrend;
 * which chip is shown as selected, which data is charted and which colour is used are all read
 * back from state.value.selectedTrend. The chart therefore changes only once the view model
 * updates that state. The userTier string in the same state decides whether the charted series is
 * cut to its last 90 points.
 */
package com.selririo.skillquant.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selririo.skillquant.domain.model.SkillMetrics
import com.selririo.skillquant.ui.components.TrendChart
import com.selririo.skillquant.ui.theme.neutralBlue
import com.selririo.skillquant.ui.theme.positiveGreen

/**
 * بطاقة الاتجاه: فلاتر الطلب / الراتب، و
 * [TrendChart] يعرض بيانات الاتجاه المختار.
 *
 * **التفاصيل البصرية:**
 * - Surface: [CardDefaults.cardColors] — [colorScheme.surface].
 * - [RoundedCornerShape] 16.dp.
 * - Padding: 16.dp (mod. هنا).
 * - Row horizontal arrangement: spacedBy(8.dp) بين الفلاتر.
 * - LineColor: [positiveGreen] (طلب) أو [neutralBlue] (راتب).
 *
 * **الفئة free:** نأخذ آخر 90 نقطة فقط من الاتجاه.
 *
 * -- يُعرض كـ item منفصل داخل LazyColumn في [SkillDetailScreen].
 */
@Composable
internal fun LazyItemScope.SkillDetailCardItem(
    metrics: SkillMetrics,
    viewModel: SkillDetailViewModel,
    state: State<SkillDetailUiState>
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ─── فلاتر الاتجاه (demand / salary) ───
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The selected flag comes from the shared state, not local chip state, so the chip
                // always mirrors the trend the view model reports.
                FilterChip(
                    selected = state.value.selectedTrend == TrendType.DEMAND,
                    onClick = { viewModel.selectTrend(TrendType.DEMAND) },
                    label = { Text("📈 Demand") }
                )
                FilterChip(
                    selected = state.value.selectedTrend == TrendType.SALARY,
                    onClick = { viewModel.selectTrend(TrendType.SALARY) },
                    label = { Text("💰 Salary") }
                )
            }

            // Keeps a fixed gap between the filter row and the chart.
            Spacer(Modifier.height(12.dp))

            // ─── بيانات الرسم البياني يعتمد على الاتجاه المختار ───
            val trendData = when (state.value.selectedTrend) {
                // The when is used as a value without an else branch, so it must cover every
                // TrendType; a new enum value would fail to compile here and in the colour choice
                // below.
                TrendType.DEMAND -> {
                    // Only the exact tier "free" is trimmed; "pro" or any other value gets the
                    // full series.
                    if (state.value.userTier == "free") {
                        // A 365-point series gives points 276 to 365 (the newest, if the list is
                        // in time order); a series of 90 points or fewer is returned whole.
                        metrics.demandTrend.takeLast(90)
                    } else {
                        metrics.demandTrend
                    }
                }
                TrendType.SALARY -> {
                    // Uses the same free-tier rule as the demand branch, applied to the salary
                    // series.
                    if (state.value.userTier == "free") {
                        metrics.salaryTrend.takeLast(90)
                    } else {
                        metrics.salaryTrend
                    }
                }
            }

            // The data and line colour are both keyed on the same selectedTrend read, so demand is
            // always green and salary always blue.
            TrendChart(
                dataPoints = trendData,
                lineColor = when (state.value.selectedTrend) {
                    TrendType.DEMAND -> positiveGreen
                    TrendType.SALARY -> neutralBlue
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
