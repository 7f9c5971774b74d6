package com.example

import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.example.data.AppDatabase
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/** Serves each path's body on 127.0.0.1 (other paths answer 404) and returns the base address. */
fun serve(vararg pages: Pair<String, String>): String {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    pages.forEach { (path, body) ->
        server.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
    server.start()
    return "http://127.0.0.1:${server.address.port}"
}

/** stubs/GeminiStub.java, started once, as the README starts it. */
val geminiStub: String by lazy {
    val port = ServerSocket(0).use { it.localPort }
    val java = File(System.getProperty("java.home"), "bin/java").path
    val process = ProcessBuilder(java, "stubs/GeminiStub.java", "$port").redirectErrorStream(true).start()
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    process.inputStream.bufferedReader().readLine() // printed once it listens
    "http://127.0.0.1:$port"
}

/**
 * Robolectric makes a new Application, with new data folders, for each test; these two singletons
 * would keep the first one (and its database and settings) for the rest of the run.
 */
fun forgetSingletons() {
    AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
}
