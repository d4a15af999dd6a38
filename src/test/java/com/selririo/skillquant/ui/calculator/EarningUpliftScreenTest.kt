/*
 * Exercises the calculator against the real skills.csv. The target field starts disabled, and
 * choosing current skills then a target shows the change in pay as an arrowed percentage.
 */
package com.selririo.skillquant.ui.calculator

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import org.junit.Rule
import org.junit.Test

import com.selririo.skillquant.data.SkillRepository

class EarningUpliftScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Each name in current is clicked in order, toggling it on; the field is then opened and the
     * target picked from it.
     */
    private fun choose(current: List<String>, target: String) {
        rule.setContent { EarningUpliftScreen(SkillRepository(), "US").Content() }
        current.forEach { rule.onNodeWithText(it).performClick() }
        rule.onNodeWithText("Pick a skill…").performClick()
        // The current-skills row also holds a clickable chip with the target's name, so the last
        // match is taken.
        rule.onAllNodes(hasText(target) and hasClickAction()).onLast().performClick()
    }

    @Test
    fun targetFieldIsDisabledWithoutCurrentSkills() {
        rule.setContent { EarningUpliftScreen(SkillRepository(), "US").Content() }
        rule.onNodeWithText("Pick a skill…").assertIsNotEnabled()
        rule.onNodeWithText("Choose your current skills first.").assertExists()
    }

    @Test
    fun higherPayingTargetShowsTheRise() {
        choose(listOf("SQL", "React"), "Rust")
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("Rust"))).assertExists()
        // SQL and React average 106,500; against Rust's 142,000 that is 35,500 × 100 / 106,500 =
        // 33.33, shown to one decimal.
        rule.onNodeWithText("↑ +33.3%").assertExists()
        rule.onNodeWithText("Current avg: $106,500").assertExists()
        rule.onNodeWithText("Target salary: $142,000").assertExists()
    }

    @Test
    fun lowerPayingTargetShowsTheFall() {
        choose(listOf("Rust"), "SQL")
        // With Rust alone, currentAvg equals Rust's 142,000.
        rule.onNodeWithText("↓ -31.0%").assertExists()
    }
}
