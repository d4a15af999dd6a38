package com.selririo.skillquant.ui.calculator

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selririo.skillquant.ui.theme.negativeRed
import com.selririo.skillquant.ui.theme.positiveGreen
import com.selririo.skillquant.util.toSalaryString

internal class EarningUpliftCardContent(
    private val increase: Double,
    private val percentPrefix: String,
    private val absPercent: Double,
    private val currentAvg: Long,
    private val screen: EarningUpliftScreen,
    private val state: State<EarningUpliftUiState>
) : @Composable ColumnScope.() -> Unit {
    // Body of the "Projected Impact" card; the card's column scope itself is not used.
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "📊 Projected Impact", fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.height(12.dp))

            // Zero counts as an increase, so an unchanged salary shows an up arrow in green; the
            // arrow and colour must keep the same test.
            val arrow = if (increase >= 0) "↑" else "↓"
            val color = if (increase >= 0) positiveGreen else negativeRed
            // The sign comes only from percentPrefix; absPercent is a Double with default
            // formatting, so 12.0 prints as "12.0%".
            Text(
                "$arrow $percentPrefix$absPercent%",
                color = color, fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.displaySmall
            )
            Spacer(Modifier.height(4.dp))
            // targetMetrics is force-unwrapped here and below, so this card must only be composed
            // while it is non-null, or composition throws NullPointerException.
            Text(
                "salary change if you learn ${state.value.targetMetrics!!.skillName}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            // Both salaries use screen.location, so they share one currency format.
            Text(
                "Current avg: ${currentAvg.toSalaryString(screen.location)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                "Target salary: ${state.value.targetMetrics!!.avgSalary.toSalaryString(screen.location)}",
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
