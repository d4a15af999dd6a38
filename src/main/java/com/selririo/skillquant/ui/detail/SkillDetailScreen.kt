/*
 * Shows one skill's name, a salary card and a detail card in a lazy list, backed by a
 * SkillDetailViewModel built from the repository and skill id. SalaryCard always prints the
 * average salary. It adds the median and hourly rate only when isPro is true, and formats each
 * amount in the location's currency.
 */
package com.selririo.skillquant.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.selririo.skillquant.data.SkillRepository
import com.selririo.skillquant.util.toSalaryString

class SkillDetailScreen(
    private val repository: SkillRepository,
    private val skillId: String,
    val location: String,
) {
    @Composable
    fun Content() {
        // The view model is keyed on skillId because App reuses this call site for every skill.
        // Without the key, the first skill's view model would stay when another chip is chosen.
        val viewModel = remember(skillId) { SkillDetailViewModel(repository, skillId) }
        val state = viewModel.state
        // An id with no metrics renders nothing.
        val metrics = state.value.metrics ?: return
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                Text(metrics.skillName, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            }
            // The helpers get the screen itself, with its location, and the state object rather
            // than a snapshot of its value.
            item { SalaryCardItem(metrics, this@SkillDetailScreen, state) }
            item { SkillDetailCardItem(metrics, viewModel, state) }
        }
    }
}

@Composable
internal fun SalaryCard(
    avgSalary: Long,
    medianSalary: Long,
    freelanceHourlyRate: Long,
    isPro: Boolean,
    location: String,
) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Salary", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            Text("Average salary: ${avgSalary.toSalaryString(location)}", style = MaterialTheme.typography.bodyLarge)
            // Otherwise a note stands in for the two paid figures.
            if (isPro) {
                Text("Median salary: ${medianSalary.toSalaryString(location)}")
                Text("Freelance rate: ${freelanceHourlyRate.toSalaryString(location)} per hour")
            } else {
                Text(
                    "Median salary and freelance rate come with Pro",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
