package com.selririo.skillquant.ui.calculator

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selririo.skillquant.ui.theme.negativeRed
import com.selririo.skillquant.ui.theme.positiveGreen
import com.selririo.skillquant.util.toSalaryString

/**
 * Holds the shared UI state and the view model so that the composable content below can read the
 * current and target skills and hand both to the menu items.
 */
internal class TargetSkillCardContent(
    private val state: State<EarningUpliftUiState>,
    private val viewModel: EarningUpliftViewModel,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "Target Skill to Learn",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = "Pick one skill not in your current set.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )

            Spacer(Modifier.height(8.dp))

            // Remembered so the menu's open or closed flag survives recomposition. The same holder
            // goes to the trailing icon and to the menu items, so any change they make to it opens
            // or closes this menu.
            val expanded = remember { mutableStateOf(false) }
            // Recomputed on every recomposition from the state. With an empty current skill set,
            // the field is disabled and the menu cannot open, because onExpandedChange ANDs the
            // request with this flag.
            val canPickTarget = state.value.currentSkillIds.isNotEmpty()
            // Looks up the chosen target by id. If targetSkillId matches no skill in allSkills,
            // for example because none is chosen yet, the placeholder text is shown instead.
            val targetName = state.value.allSkills
                .firstOrNull { it.id == state.value.targetSkillId }
                ?.name
                ?: "Pick a skill…"

            ExposedDropdownMenuBox(
                expanded = expanded.value,
                // The menu only opens once the user has current skills.
                onExpandedChange = { expanded.value = it && canPickTarget },
            ) {
                // A read-only text field that only serves as the menu anchor, so onValueChange
                // ignores input. The anchor stays enabled even when the field is disabled, and
                // opening is blocked in onExpandedChange instead.
                OutlinedTextField(
                    value = targetName,
                    onValueChange = {},
                    modifier = Modifier
                        .menuAnchor(
                            type = MenuAnchorType.PrimaryNotEditable,
                            enabled = true,
                        )
                        .fillMaxWidth(),
                    enabled = canPickTarget,
                    readOnly = true,
                    shape = RoundedCornerShape(12.dp),
                    trailingIcon = {
                        TargetFieldIcon(expanded = expanded)
                    },
                    supportingText = {
                        TargetFieldSupportingText(
                            canPickTarget = canPickTarget,
                        )
                    },
                )

                // Tapping outside or pressing back triggers onDismissRequest, which resets the
                // shared flag so the menu closes.
                ExposedDropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    // Receives the same state, view model and expanded holder used by the anchor
                    // above.
                    TargetSkillMenuItems(
                        state = state,
                        viewModel = viewModel,
                        expanded = expanded,
                    )
                }
            }
        }
    }
}

/**
 * Implements a composable function type taking a ColumnScope, so an instance can be passed
 * directly as card content. The sign, prefix and absolute percent arrive precomputed from the
 * caller rather than being derived here.
 */
internal class EarningUpliftCardContent(
    private val increase: Double,
    private val percentPrefix: String,
    private val absPercent: Double,
    private val currentAvg: Long,
    private val screen: EarningUpliftScreen,
    private val state: State<EarningUpliftUiState>
) : @Composable (ColumnScope) -> Unit {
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

            // Both the arrow and the colour test increase >= 0, so zero change counts as a rise
            // and shows "↑" in positiveGreen.
            val arrow = if (increase >= 0) "↑" else "↓"
            val color = if (increase >= 0) positiveGreen else negativeRed
            // The prefix and absolute value are joined as given. For example, with percentPrefix
            // "+" and absPercent 12.5 on a positive increase, the text reads "↑ +12.5%".
            Text(
                "$arrow $percentPrefix$absPercent%",
                color = color, fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.displaySmall
            )
            Spacer(Modifier.height(4.dp))
            // Requires targetMetrics to be non-null whenever this card is composed; otherwise the
            // !! here throws a NullPointerException. The same holds for the target salary line
            // below.
            Text(
                "salary change if you learn ${state.value.targetMetrics!!.skillName}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            // Both salaries are formatted with the same screen.location, so the current and target
            // figures use one locale format.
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
