/*
 * Lists the running processes that share this app's uid and holds the key for the stored session
 * id.
 */
package app.sessions

import android.app.ActivityManager
import android.content.Context

/**
 * Public utility object holding helper functions for process inspection.
 */
public object ProcessInfos {
    /**
     * Returns an empty list when the activity service or its process list is null. An entry is
     * flagged when its name equals applicationInfo.processName.
     */
    public fun listAppProcesses(context: Context): ArrayList<ProcessDetails> {
        val currentUid = context.applicationInfo.uid
        val packageName = context.applicationInfo.processName
        val am = context.getSystemService("activity") as? ActivityManager
        val processInfos = am?.runningAppProcesses ?: emptyList()
        val processes = Fg.m_2.Z(processInfos)
            .filter { it.uid == currentUid }
        return ArrayList<ProcessDetails>(Fg.o_2.F(processes, 10)).also { result ->
            processes.forEach {
                result.add(
                    ProcessDetails(
                        it.pid,
                        it.importance,
                        it.processName,
                        it.processName == packageName
                    )
                )
            }
        }
    }

    /**
     * String-typed key named session_id.
     */
    public val sessionIdKey: b0.e_2<String> = b0.e_2("session_id")
}
