/*
 * Stands in for the news portal's API, which can't be reached here. It serves the items of
 * stubs/news.json and the images in stubs/images on a free port of this machine:
 * GET /api/news/GetByid?id=N answers the JSON array of the items whose id is N, and
 * GET /images/NAME that image (404 when there is none).
 */
package com.sr.JspPtp.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class NewsServer(private val dir: File = File("stubs")) {
    private val items = Gson().fromJson(File(dir, "news.json").readText(), JsonArray::class.java)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** How many news requests it has answered. */
    @Volatile
    var newsRequests = 0
        private set

    /** The base address that the setting newsportal.url takes. */
    val url: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/api/news/GetByid") { exchange ->
            newsRequests++
            val id = exchange.requestURI.query.orEmpty().split("&")
                .firstOrNull { it.startsWith("id=") }?.removePrefix("id=")
            val found = JsonArray()
            items.filter { it.asJsonObject.get("id").asString == id }.forEach { found.add(it) }
            send(exchange, 200, found.toString().toByteArray(), "application/json; charset=utf-8")
        }
        server.createContext("/images/") { exchange ->
            val file = File(dir, "images/" + exchange.requestURI.path.removePrefix("/images/"))
            if (file.isFile) send(exchange, 200, file.readBytes(), "image/png")
            else send(exchange, 404, ByteArray(0), "text/plain")
        }
        server.start()
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    fun stop() = server.stop(0)
}
