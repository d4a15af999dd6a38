/*
 * Builds the earning uplift calculator. It shows a card of chips for the skills the user has now
 * and a card for picking a target skill. Once both are set, a third card compares the target's
 * average salary with the current mean. Every chip and menu click goes to EarningUpliftViewModel,
 * and the state it replaces recomposes the screen. The dropdown pieces below read the same state,
 * and the menu offers only skills not already chosen as current.
 */
package com.selririo.skillquant.ui.calculator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToLong

import com.selririo.skillquant.data.SkillRepository

class EarningUpliftScreen(private val repository: SkillRepository, val location: String) {
    @Composable
    fun Content() {
        // The view model is remembered without keys, so choices last while the calculator stays
        // shown and reset when App shows a skill screen and then comes back.
        val viewModel = remember { EarningUpliftViewModel(repository) }
        val state = viewModel.state
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("Your current skills", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // A second click on a chip removes that skill again, which also changes
                        // currentAvg.
                        state.value.allSkills.forEach { skill ->
                            FilterChip(
                                selected = skill.id in state.value.currentSkillIds,
                                onClick = { viewModel.toggleCurrentSkill(skill.id) },
                                label = { Text(skill.name) },
                            )
                        }
                    }
                }
            }
            Card(modifier = Modifier.fillMaxWidth()) { with(TargetSkillCardContent(state, viewModel)) { Content() } }

            val target = state.value.targetMetrics
            // Both checks keep the division below away from a missing target and from an empty
            // current set, where currentAvg is 0.
            if (target != null && state.value.currentSkillIds.isNotEmpty()) {
                val currentAvg = state.value.currentAvg
                // Multiplying by 100.0 first makes the division floating point, so fractions
                // survive: 142,000 against 106,500 gives 33.33.
                val increase = (target.avgSalary - currentAvg) * 100.0 / currentAvg
                // An exact zero counts as a rise and gets "+".
                val percentPrefix = if (increase >= 0) "+" else "-"
                // Keeps one decimal: 33.33 times 10 rounds to 333, and 333 / 10.0 gives 33.3.
                val absPercent = (abs(increase) * 10).roundToLong() / 10.0
                Card(modifier = Modifier.fillMaxWidth()) {
                    EarningUpliftCardContent(increase, percentPrefix, absPercent, currentAvg, this@EarningUpliftScreen, state)(this)
                }
            }
        }
    }
}

@Composable
internal fun TargetFieldIcon(expanded: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
}

@Composable
internal fun TargetFieldSupportingText(canPickTarget: Boolean) {
    if (!canPickTarget) Text("Choose your current skills first.")
}

/** One item per skill outside the current set; a click makes it the target and closes the menu. */
@Composable
internal fun TargetSkillMenuItems(
    state: State<EarningUpliftUiState>,
    viewModel: EarningUpliftViewModel,
    expanded: MutableState<Boolean>,
) {
    // The candidates are recomputed on each recomposition, so adding a skill to the current set
    // drops it from the menu.
    state.value.allSkills.filter { it.id !in state.value.currentSkillIds }.forEach { skill ->
        DropdownMenuItem(
            text = { Text(skill.name) },
            onClick = {
                viewModel.selectTarget(skill.id)
                expanded.value = false
            },
        )
    }
}
