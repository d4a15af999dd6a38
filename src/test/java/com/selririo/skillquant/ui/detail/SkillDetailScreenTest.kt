/*
 * Checks the skill detail screen against the real skills.csv. The free tier hides the median and
 * hourly rate, a hand-built pro state reveals them, and the salary chip swaps the charted series.
 */
package com.selririo.skillquant.ui.detail

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test

import com.selririo.skillquant.data.SkillRepository

class SkillDetailScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val repository = SkillRepository()

    @Test
    fun freeTierShowsAverageOnlyAndTheLast90Points() {
        // Content builds its own view model, whose tier starts as free.
        rule.setContent { SkillDetailScreen(repository, "kotlin", "US").Content() }
        rule.onNodeWithText("Kotlin").assertExists()
        rule.onNodeWithText("Average salary: $128,000").assertExists()
        rule.onNodeWithText("Median salary and freelance rate come with Pro").assertExists()
        rule.onNodeWithText("Median salary: $124,000").assertDoesNotExist()
        // Kotlin's chart is expected to describe 90 points on the free tier, against 100 with pro
        // below.
        rule.onNodeWithContentDescription("Trend chart, 90 points").assertExists()
    }

    @Test
    fun proTierShowsMedianHourlyRateAndTheWholeSeries() {
        val screen = SkillDetailScreen(repository, "kotlin", "US")
        val metrics = repository.metrics("kotlin")!!
        // The view model offers no way to change the tier, so the test builds a pro state itself
        // and feeds it straight to the card items.
        val state = mutableStateOf(SkillDetailUiState(metrics = metrics, userTier = "pro"))
        rule.setContent {
            LazyColumn {
                item { SalaryCardItem(metrics, screen, state) }
                item { SkillDetailCardItem(metrics, SkillDetailViewModel(repository, "kotlin"), state) }
            }
        }
        rule.onNodeWithText("Median salary: $124,000").assertExists()
        rule.onNodeWithText("Freelance rate: $85 per hour").assertExists()
        rule.onNodeWithContentDescription("Trend chart, 100 points").assertExists()
    }

    @Test
    fun salaryChipSwitchesToTheSalarySeries() {
        rule.setContent { SkillDetailScreen(repository, "python", "US").Content() }
        // Python's demand series is shown first, with 12 points; selecting the salary chip
        // switches the chart to its 4 points.
        rule.onNodeWithContentDescription("Trend chart, 12 points").assertExists()
        rule.onNodeWithText("💰 Salary").performClick()
        rule.onNodeWithText("💰 Salary").assertIsSelected()
        rule.onNodeWithContentDescription("Trend chart, 4 points").assertExists()
    }
}
