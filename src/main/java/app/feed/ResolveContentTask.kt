/*
 * Runs a suspending content request built from the task's url and passes its outcome through a
 * response creator and a numbered mapper. The api holder supplies both the network object (first)
 * and a provider function (second). The request lives in a suspend lambda, so it only runs when
 * BaseResponseCreator.execute invokes it.
 */
package app.feed

import android.support.v4.media.session.b_2
import app.dialog.DialogUtils
import app.holder.TaggedHolder
import app.mapper.ResultMapper
import app.net.CallbackLambda
import app.network.SocialMediaApi
import app.response.BaseResponseCreator
import app.response.DirectResponseCreator
import app.text.UrlBuilder

class ResolveContentTask(
    val api: TaggedHolder,
    val url: String
) {

    suspend operator fun invoke(): Any {

        val promise = api.second as () -> Any
        val responseCreator = DirectResponseCreator(promise)

        val mapper = ResultMapper(24)

        val task = suspend {

            val it = api.first as SocialMediaApi

            // The raw url is appended directly after the decoded prefix to form the request link.
            val link = UrlBuilder.create(b_2.p("aHR0cHM6Ly9zdG9yeS1kbC5jb20vYXBpL2dldENvbnRlbnQucGhwP3VybD0="))
                .append(url)
                .toString()
            val id = b_2.p("c2RsX2dldFN0b3JpZXM=")

            val callback = CallbackLambda(23, it, link)

            DialogUtils.fetch(it, id, link, parser = callback)
        }

        return BaseResponseCreator.execute(responseCreator, mapper, task)
    }
}
