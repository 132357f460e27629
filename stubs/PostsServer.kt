// Stand-in for the posts server (a WordPress posts API), which cannot be reached from here: an HTTP
// server on 127.0.0.1 that answers posts?include=IDS&per_page=N&orderby=include from posts.json
// beside this file, and serves the files under files/ that those posts link to ({base} in
// posts.json stands for its own address).
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder

class PostsServer(private val folder: File = File("stubs")) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/posts") { exchange ->
            val query = (exchange.requestURI.rawQuery ?: "").split("&").associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val posts = JsonParser.parseString(File(folder, "posts.json").readText().replace("{base}", baseUrl))
                .asJsonArray.map { it.asJsonObject }.associateBy { it.get("id").asInt }
            val answer = JsonArray()
            // orderby is ignored: results always follow the include order, as WordPress gives only
            // for orderby=include.
            query["include"].orEmpty().split(",").mapNotNull { posts[it.trim().toIntOrNull()] }
                .take(query["per_page"]?.toIntOrNull() ?: 10).forEach(answer::add)
            send(exchange, 200, "application/json", answer.toString().toByteArray())
        }
        server.createContext("/files/") { exchange ->
            val file = File(folder, "files/" + File(exchange.requestURI.path).name)
            if (file.isFile) send(exchange, 200, URLConnection.guessContentTypeFromName(file.name), file.readBytes())
            else send(exchange, 404, "text/plain", "Not found".toByteArray())
        }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String?, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type ?: "application/octet-stream")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    fun start(): PostsServer = apply { server.start() }

    fun stop() = server.stop(0)
}
