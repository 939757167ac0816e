/*
 * Tags requests to the query endpoint with a qn parameter that names the GraphQL operation. For a
 * JSON body it copies the body into a buffer and parses it with Gson. It takes operationName if
 * present, or else derives a name from the query text, and appends the result to the URL. Every
 * other request is passed on unchanged.
 */
package com.bridalix.arch.net

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class BffInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The path must match exactly, and requests to other paths proceed as a rebuilt copy with
        // the same contents.
        if (BFF_QUERY_PATH == request.url().uri().path) {
            val body = request.body()
            if (
                    body?.contentType()?.type()?.let {
                        "application/json".contains(it, ignoreCase = true)
                    } == true
            ) {
                val buffer = Buffer()
                body.writeTo(buffer)
                val json = buffer.readUtf8()
                // Malformed JSON makes Gson throw, and intercept does not catch the exception.
                val model = Gson().fromJson(json, JsonObject::class.java)
                val operationName = when {
                    model == null -> null
                    model.has("operationName") -> {
                        val operationName = model.get("operationName")?.takeIf { !it.isJsonNull }?.asString
                        operationName
                    }
                    model.has("query") -> {
                        val queryEl = model.get("query")
                                ?.asString
                                ?.trimStart()
                        val queryEl2: String? = queryEl?.let {
                            // Example: in query getUser($id: ID) { user } the space is at 5 and
                            // the brace at 23, so the text between them is getUser($id: ID) and
                            // the name becomes getUser.
                            val spaceIndex = it.indexOf(" ")
                            if (spaceIndex <= -1) return@let null
                            // the opening brace is searched only after the first space
                            val braceIndex = it.indexOf("{", spaceIndex)
                            // Text with no space, or with no brace after the space, such as the
                            // shorthand { user }, yields null.
                            if (braceIndex <= -1) return@let null
                            val queryEl2 = it
                                    .substring(
                                            startIndex = spaceIndex + 1,
                                            endIndex = braceIndex
                                    )
                            if (queryEl2.contains("(")) {
                                val operationName = queryEl2
                                        .substring(
                                                startIndex = 0,
                                                endIndex = queryEl2.indexOf("(")
                                        )
                                        .trim()
                                operationName
                            } else {
                                queryEl2.trim()
                            }
                        }
                        queryEl2
                    }
                    else -> null
                } ?: ""

                // addQueryParameter appends, so an existing qn stays and a second one is added.
                val newUrl = request.url().newBuilder().addQueryParameter("qn", operationName).build()
                builder.url(newUrl)
            }
        }
        return chain.proceed(
                builder.build()
        )
    }

    companion object {
        private const val BFF_QUERY_PATH = "/api/gquery"
    }

}
