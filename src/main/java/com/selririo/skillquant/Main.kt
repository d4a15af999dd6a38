/*
 * Starts a desktop Compose window that shows a chip row above one screen at a time. The first
 * command-line argument, or "US" when none is given, becomes the location handed to whichever
 * screen is shown. App keeps one repository and its skill list for its lifetime. A chip click
 * writes a skill id or CALCULATOR into chosen, and the recomposition that follows swaps the screen
 * below.
 */
package com.selririo.skillquant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

import com.selririo.skillquant.data.SkillRepository
import com.selririo.skillquant.ui.calculator.EarningUpliftScreen
import com.selririo.skillquant.ui.detail.SkillDetailScreen

private const val CALCULATOR = "calculator"

fun main(args: Array<String>) {
    // firstOrNull keeps an empty argument list from throwing, and any arguments after the first
    // are ignored.
    val location = args.firstOrNull() ?: "US"
    application {
        Window(onCloseRequest = ::exitApplication, title = "Skill market value") {
            MaterialTheme { App(location) }
        }
    }
}

/** A row to choose a skill's detail screen or the calculator, and the chosen screen under it. */
@Composable
fun App(location: String) {
    // remember keeps one repository, and so one read of skills.csv, across recompositions of App.
    val repository = remember { SkillRepository() }
    val skills = remember { repository.allSkills() }
    // Starts on the first skill, so the list must hold at least one entry or first() throws.
    var chosen by remember { mutableStateOf(skills.first().id) }
    Column {
        Row(modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            skills.forEach { skill ->
                FilterChip(selected = chosen == skill.id, onClick = { chosen = skill.id }, label = { Text(skill.name) })
            }
            FilterChip(
                selected = chosen == CALCULATOR,
                onClick = { chosen = CALCULATOR },
                label = { Text("Earning uplift calculator") },
            )
        }
        // A new screen object is built on each recomposition, so state that must last lives in
        // what each screen remembers.
        if (chosen == CALCULATOR) {
            EarningUpliftScreen(repository, location).Content()
        } else {
            SkillDetailScreen(repository, chosen, location).Content()
        }
    }
}
