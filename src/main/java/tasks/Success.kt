/*
 * Holds one value and hands it, together with c, straight to f.
 */
package tasks

import a2.p_2
import zc.b_2
import zc.c_2

data class Success(val data: Any?): WorkerProvider {
    override fun createWorker(): p_2 {
        return p_2.a()
    }

    override fun <R> createWorkerForParams(f: c_2<Any?, b_2<R>, Any?>, c: b_2<R>): Any? {
        return f(data, c)
    }
}
