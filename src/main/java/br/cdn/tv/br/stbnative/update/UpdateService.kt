/*
 * Downloads the update descriptor XML from the server at baseUrl and turns it into a Resource of
 * Update. getXml makes a synchronous OkHttp call that blocks the calling thread, then parses the
 * body with a Simple XML Persister. A network failure, a non-success status and an unreadable body
 * all give an error resource with null data.
 */
package br.cdn.tv.br.stbnative.update

import br.cdn.tv.br.stbnative.utils.Resource

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

import org.simpleframework.xml.core.Persister

class UpdateService(
    val baseUrl:String
) {
    fun getXml(): Resource<Update> {
        // baseUrl is used as is, so a trailing slash on it yields a double slash before apks.
        val url  = "$baseUrl/apks/update-stb.xml"
        return try {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(url)
                .removeHeader("user-agent")
                .addHeader(
                    "User-Agent",
                    "cdntv-stb/1.4.3")
                .build()
            // execute blocks until the response arrives, and only IOException from it is caught
            // below.
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                // string() reads the whole body once and closes it.
                val xmlString = response.body?.string()
                val update = parseUpdateFromResponse(xmlString)
                // An answer that is not a readable update file is a failed check, not an update.
                if (update != null) Resource.success(update) else Resource.error("Erro na requisição", null)
            } else {
                // Closing frees the connection, since the body is never read on this path.
                response.close()
                Resource.error("Erro na requisição", null)
            }
        } catch (exception: IOException) {
            Resource.error("Erro na requisição: ${exception.message}", null)
        }
    }


    /**
     * Gives null for a null body and for any exception the Persister throws while reading.
     */
    private fun parseUpdateFromResponse(responseBody: String?): Update? {
        responseBody?.let { xmlString ->
            try {
                val serializer = Persister()
                val xmlReader = xmlString.reader()
                return serializer.read(Update::class.java, xmlReader)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }


}
