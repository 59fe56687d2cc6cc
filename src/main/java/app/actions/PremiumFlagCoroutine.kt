/*
 * Suspend function object that casts the repository's store to DatabaseHolder and hands its string
 * value to that holder's handler.
 */
package app.actions

import app.db.DatabaseHolder
import kotlinx.coroutines.CoroutineScope

class PremiumFlagCoroutine(val settings: SettingsRepository, val value: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = settings.store as DatabaseHolder

        holder.handler.handle(value)
    }
}
