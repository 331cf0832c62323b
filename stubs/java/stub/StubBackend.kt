// Stand-in for the app's backend server, for tests and local runs only. It listens on 127.0.0.1
// over HTTPS and serves every endpoint the app calls, computed from stubs/data.json plus in-memory
// state (sessions, adult password, watch times, purchases marked by tests).
package stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.text.Normalizer
import java.time.DateTimeException
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Start with [StubBackend.start]; point the app at [baseUrl] (pref `baseUrl`) or [edge] (provider
 * edge). The key pair comes from the keystore the build writes (system property `stub.keystore`).
 */
class StubBackend private constructor(
    private val data: Data,
    port: Int,
    keystore: File,
    password: CharArray,
) {
    private val executor = Executors.newFixedThreadPool(4) { Thread(it, "stub-backend").apply { isDaemon = true } }
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    val port: Int get() = server.address.port
    val edge: String get() = "localhost:$port"
    val baseUrl: String get() = "https://$edge"

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val random = SecureRandom()
    private val sessions = ConcurrentHashMap<String, Grant>()
    private val refreshes = ConcurrentHashMap<String, Grant>()
    private val parpass = ConcurrentHashMap<Int, String>()
    private val validated = ConcurrentHashMap.newKeySet<Int>()
    private val watched = ConcurrentHashMap<String, Int>()
    private val bought = ConcurrentHashMap.newKeySet<String>()
    private val items = data.vods.withIndex().flatMap { (i, v) -> v.items(1000 * (i + 1)) }.associateBy { it.name }

    /** Each call as `host:port METHOD /path`: which address (provider edge) the app reached. */
    val calls: MutableList<String> = CopyOnWriteArrayList()

    /** How long each token renewal waits before it answers, as on a slow network; tests set it. */
    @Volatile var renewDelayMillis = 0L

    /** Purchase e-mails asked for (`email/vod`); asking does not buy. */
    val purchaseRequests: MutableList<String> = CopyOnWriteArrayList()

    init {
        val ks = KeyStore.getInstance("PKCS12").apply { keystore.inputStream().use { load(it, password) } }
        val kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(ks, password) }
        val ssl = SSLContext.getInstance("TLS", "SunJSSE").apply { init(kmf.keyManagers, null, null) }
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.executor = executor
        server.createContext("/") { handle(it) }
        server.start()
    }

    /** Marks [vod] bought for [email]; the only way anything becomes bought. */
    fun markBought(email: String, vod: String) {
        bought += "$email/$vod"
    }

    fun stop() {
        server.stop(0)
        executor.shutdown()
    }

    private class Reply(val code: Int, val type: String = "application/json", val bytes: ByteArray = ByteArray(0))

    private class Call(ex: HttpExchange) {
        val method: String = ex.requestMethod
        val host: String = ex.requestHeaders.getFirst("Host")
        val path = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }
        val body: JsonObject by lazy {
            val text = ex.requestBody.reader().readText()
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }

        fun at(verb: String, vararg parts: String) = method == verb && path.size == parts.size &&
            parts.indices.all { parts[it] == "*" || parts[it] == path[it] }

        fun str(key: String): String? = body.get(key)?.takeUnless { it.isJsonNull }?.asString

        private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
    }

    private fun handle(ex: HttpExchange) {
        calls += "${ex.requestHeaders.getFirst("Host")} ${ex.requestMethod} ${ex.requestURI.rawPath}"
        val reply = try {
            route(Call(ex))
        } catch (e: RuntimeException) {
            val badRequest = e is IllegalArgumentException || e is IllegalStateException ||
                e is UnsupportedOperationException || e is JsonParseException || e is DateTimeException
            fail(if (badRequest) 400 else 500, e.toString())
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        ex.responseBody.use { it.write(reply.bytes) }
    }

    private fun route(c: Call): Reply {
        val p = c.path
        return when {
            c.at("POST", "auth") -> when {
                c.body.has("username") -> login(c)
                c.body.has("token") -> renew(c)
                else -> fail(400, "expected {username, password} or {token}")
            }
            c.at("PUT", "auth") -> logout(c)
            c.at("GET", "providers") -> json(data.providers.map {
                mapOf("edge" to "${it.host ?: "localhost"}:$port", "origin" to it.origin, "name" to it.name)
            })
            c.at("GET", "categories") -> authed(c) { categories(it, c) }
            c.at("GET", "channels", "*", "guide") -> authed(c) { guide(it, p[1], c) }
            c.at("GET", "channels", "*") ->
                authed(c) { u -> channel(u, p[1])?.let { json(channelDto(it, c)) } ?: fail(404) }
            c.at("GET", "self", "accounts") -> authed(c) { json(account(it)) }
            c.at("PUT", "self", "accounts") -> authed(c) { setParpass(it, c.str("parpass")) }
            c.at("POST", "email", "confirmation") -> authed(c) { confirmEmail(it, c.query["email"]) }
            c.at("GET", "drm", "licenses") -> authed(c) {
                json(listOf("fairplay", "playready", "widevine").associateWith { data.drm[it]?.let(baseUrl::plus) })
            }
            c.at("GET", "vod", "categories", "*", "1") -> owner(c, p[2]) { vodRows(it) }
            c.at("GET", "app", "metadata", "*", "1", "*") ->
                owner(c, p[2]) { u -> info(u, p[4])?.let { json(it) } ?: fail(404) }
            c.at("GET", "app", "search", "*") -> authed(c) { u -> json(search(u, p[2])) }
            c.at("PUT", "profile-vod", "*", "1", "vod", "watching", "*") ->
                owner(c, p[1]) { watch(it, p[5], c) }
            c.at("POST", "email", "purchase") -> purchase(c)
            c.at("GET", "accounts", "tvod", "*", "*") ->
                if ("${p[2]}/${p[3]}" !in bought) fail(404, "not bought") else json(mapOf("email" to p[2], "vod" to p[3]))
            c.at("GET", "apks", "update-stb.xml") -> Reply(200, "application/xml",
                ("<update><version>${data.updateVersion}</version>" +
                    "<url>$baseUrl/apks/app-stb-v${data.updateVersion}.apk</url></update>").toByteArray())
            c.at("GET", "apks", "app-stb-v${data.updateVersion}.apk") ->
                Reply(200, "application/vnd.android.package-archive", Media.apk(data.updateVersion))
            c.method == "GET" && p.firstOrNull() in setOf("logo", "images") -> image(p)
            c.method == "GET" && p.size >= 5 && p[0] == "media" && p[3] == "a" -> media(c)
            else -> fail(404)
        }
    }

    // --- accounts and tokens ---

    private fun login(c: Call): Reply {
        val name = c.str("username")
        val user = data.users.firstOrNull {
            (it.username == name || it.email.equals(name, true)) && it.password == c.str("password")
        } ?: return fail(401, "invalid credentials")
        val rtoken = newToken()
        refreshes[rtoken] = Grant(user.id, System.currentTimeMillis() + data.refreshLifetime * 1000L)
        val grant = issue(user)
        return json(sessionFields(user, grant) + mapOf("email" to user.email, "name" to user.name,
            "rating" to user.rating.toString(), "rtoken" to rtoken, "username" to user.username))
    }

    private fun renew(c: Call): Reply {
        Thread.sleep(renewDelayMillis)
        val user = c.str("token")?.let { live(refreshes, it) }
            ?: return fail(403, "unknown or expired refresh token")
        return json(sessionFields(user, issue(user)) + mapOf("rating" to user.rating))
    }

    private fun logout(c: Call): Reply {
        val grant = c.str("rtoken")?.let { refreshes.remove(it) }
        val session = c.str("token")?.let { sessions.remove(it) }
        val id = (grant ?: session)?.userId ?: return fail(403, "unknown session")
        return json(mapOf("id" to id))
    }

    private fun issue(user: User): Pair<String, Long> {
        val token = newToken()
        val expires = System.currentTimeMillis() + data.tokenLifetime * 1000L
        sessions[token] = Grant(user.id, expires)
        return token to expires / 1000
    }

    private fun sessionFields(user: User, grant: Pair<String, Long>) = mapOf(
        "economic" to user.economic, "expire" to grant.second, "lifetime" to data.tokenLifetime,
        "parental" to user.parental, "parpass" to parpassOf(user), "svod" to user.svod,
        "token" to grant.first, "validated_email" to (user.id in validated || user.validated))

    private fun newToken() = ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun live(map: MutableMap<String, Grant>, token: String): User? {
        val grant = map[token] ?: return null
        if (grant.expires < System.currentTimeMillis()) {
            map.remove(token)
            return null
        }
        return data.users.first { it.id == grant.userId }
    }

    private fun authed(c: Call, then: (User) -> Reply): Reply =
        c.query["t"]?.let { live(sessions, it) }?.let(then) ?: fail(403, "unknown or expired token")

    private fun owner(c: Call, email: String, then: (User) -> Reply): Reply =
        authed(c) { if (it.email.equals(email, true)) then(it) else fail(403, "token of another account") }

    /** The server keeps the adult password as the SHA-1 hex of the PIN. */
    private fun parpassOf(user: User) = parpass[user.id] ?: sha1(user.parpass)

    private fun sha1(pin: String) = java.security.MessageDigest.getInstance("SHA-1")
        .digest(pin.toByteArray(Charsets.ISO_8859_1)).joinToString("") { "%02x".format(it) }

    private fun account(u: User) = mapOf("email" to u.email, "id" to u.id, "username" to u.username,
        "parpass" to parpassOf(u), "validated_email" to (u.id in validated || u.validated))

    private fun setParpass(user: User, value: String?): Reply {
        if (value == null || !value.matches(Regex("\\d{4,8}"))) return fail(400, "parpass must be 4 to 8 digits")
        parpass[user.id] = sha1(value)
        return Reply(204)
    }

    private fun confirmEmail(user: User, email: String?): Reply {
        if (email == null || !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return fail(400, "bad e-mail")
        validated += user.id
        return Reply(204)
    }

    // --- live TV ---

    private fun visible(user: User) = data.channels.filter { it.pkg in user.packages }.sortedBy { it.number }

    private fun channel(user: User, key: String) =
        visible(user).firstOrNull { it.id.toString() == key || slug(it.name) == key }

    private fun categories(user: User, c: Call): Reply {
        val channels = visible(user)
        return json(data.categories.mapNotNull { cat ->
            val list = channels.filter { cat.id in it.categories }
            if (list.isEmpty()) null else mapOf("id" to cat.id, "name" to cat.name, "rating" to cat.rating,
                "favicon" to "/logo/categories/${cat.id}.png", "channels" to list.map { ch ->
                    channelDto(ch, c) + mapOf("gid" to "g${ch.id}", "uid" to slug(ch.name),
                        "tvgid" to "${slug(ch.name)}.tv", "categories" to ch.categories)
                })
        })
    }

    /** The stream is on the address the call came to (the picked provider's edge). */
    private fun channelDto(ch: Channel, c: Call) = mapOf("id" to ch.id, "number" to ch.number, "name" to ch.name,
        "logo" to "/logo/channels/${ch.id}.png", "poster" to "/images/${slug(ch.name)}_thumbnail.png_640_360",
        "hls" to "https://${c.host}/media/c/${slug(ch.name)}/a/playlist.m3u8", "dash" to "", "guide" to slug(ch.name),
        "rating" to ch.rating, "aonly" to ch.aonly)

    /** Programmes overlapping [start, stop): each channel's shows repeat back to back from the epoch. */
    private fun guide(user: User, key: String, c: Call): Reply {
        val ch = channel(user, key) ?: return fail(404)
        val now = Instant.now().epochSecond
        val from = c.query["start"]?.let(::instant) ?: now
        val to = c.query["stop"]?.let(::instant) ?: (now + 86400)
        require(to - from <= 8 * 86400) { "window longer than 8 days" }
        val cycle = ch.shows.sumOf { it.min } * 60L
        var t = from - Math.floorMod(from, cycle)
        var round = t / cycle
        val category = data.categories.first { it.id == ch.categories[0] }.name
        val out = mutableListOf<Map<String, Any?>>()
        while (t < to) {
            for (show in ch.shows) {
                val end = t + show.min * 60L
                if (end > from && t < to) out += mapOf("title" to show.title, "subtitle" to "Ep. ${round % 1000 + 1}",
                    "start" to GUIDE_DATE.format(Instant.ofEpochSecond(t)),
                    "stop" to GUIDE_DATE.format(Instant.ofEpochSecond(end)),
                    "desc" to show.desc, "category" to category, "rating" to ch.rating.toString())
                t = end
            }
            round++
        }
        return json(out)
    }

    // --- video on demand ---

    private fun catalogue(user: User) = data.vods.filter { user.svod || it.price != "0" }

    private fun watchedOf(user: User, item: Item) = watched["${user.email}/${item.name}"] ?: 0

    private fun vodDto(user: User, item: Item) = mapOf("episodeNumber" to item.episode, "idMultimedia" to item.id,
        "multimediaTitle" to item.title, "name" to item.name, "portugueseTitle" to item.vod.title,
        "portuguese_title" to item.vod.title, "seasonNumber" to item.season, "selling" to (item.vod.price != "0"),
        "time" to watchedOf(user, item).toString(),
        "videoDuration" to item.seconds.toString(), "video_duration" to item.seconds.toString())

    private fun top(v: Vod) = items.getValue(v.name)

    private fun vodRows(user: User): Reply {
        val vods = catalogue(user)
        val watching = items.values.filter { it.playable && it.vod in vods && watchedOf(user, it) in 1..<it.seconds }
        val rows = vods.groupBy { it.category }.map { (cat, list) ->
            mapOf("theme" to slug(cat), "title" to cat, "vods" to list.map { vodDto(user, top(it)) })
        }
        val first = mapOf("theme" to "watching", "title" to "Continuar assistindo",
            "vods" to watching.map { vodDto(user, it) })
        return json(if (watching.isEmpty()) rows else listOf(first) + rows)
    }

    private fun search(user: User, term: String): List<Map<String, Any?>> {
        val q = fold(term)
        return catalogue(user).filter { v -> listOf(v.title, v.original, v.genre).any { q in fold(it) } }
            .map { vodDto(user, top(it)) }
    }

    /**
     * VODFullInfo of a film, a series or one episode; a series and an episode carry the series'
     * seasons map (the player looks the next episode up in it), the episodes inside it do not.
     */
    private fun info(user: User, name: String, inSeasons: Boolean = false): Map<String, Any?>? {
        val item = items[name]?.takeIf { it.vod in catalogue(user) } ?: return null
        val v = item.vod
        val seasons = if (v.seasons == null || inSeasons) null else v.seasons.withIndex().associate { (s, eps) ->
            "${s + 1}" to eps.indices.associate { e -> "${e + 1}" to info(user, "${v.name}-s${s + 1}e${e + 1}", true) }
        }
        val summary = v.synopsis.substringBefore(". ").let { if (it.endsWith('.')) it else "$it." }
        val metadata = mapOf("ageRating" to v.age, "audio" to (listOf(v.lang) + v.dubs.orEmpty()).joinToString(", "),
            "boxOffice" to "", "category" to v.category, "episodeNumber" to item.episode, "id" to item.id,
            "originalLanguage" to v.lang, "genres" to listOf(mapOf("name" to v.genre)), "originalTitle" to v.original,
            "portugueseTitle" to v.title, "portugueseTitleEpisode" to (if (item.episode.isEmpty()) "" else item.title),
            "season" to item.season, "synopsis" to v.synopsis, "synopsisSummary" to summary, "year" to v.year)
        return mapOf("ageRating" to v.age, "available" to "true", "originalTitle" to v.original,
            "portugueseTitle" to item.title, "commercial_charge" to v.price, "seasons" to seasons, "id" to item.id,
            "idMultimedia" to item.id, "metadata" to metadata, "multimedia" to null, "name" to item.name,
            "playlist" to if (item.playable) "$baseUrl/media/v/${item.name}/a/playlist.m3u8" else null,
            "selling" to (v.price != "0"), "size" to (v.seasons?.sumOf { it.size } ?: 1), "synopsis" to v.synopsis,
            "synopsisSummary" to summary, "year" to v.year, "video_duration" to item.seconds.toString(),
            "watching_time" to watchedOf(user, item).toString())
    }

    private fun watch(user: User, name: String, c: Call): Reply {
        val item = items[name]?.takeIf { it.playable && it.vod in catalogue(user) } ?: return fail(404)
        val time = c.body.get("time")?.asInt ?: return fail(400, "time missing")
        if (time !in 0..item.seconds) return fail(400, "time outside 0..${item.seconds}")
        watched["${user.email}/$name"] = time
        return Reply(204)
    }

    private fun purchase(c: Call): Reply {
        val email = c.query["email"]
        val vod = c.query["movie_name"]?.let { items[it] }?.vod
        if (data.users.none { it.email == email }) return fail(400, "unknown e-mail")
        if (vod == null || vod.price == "0") return fail(404, "not for sale")
        purchaseRequests += "$email/${vod.name}"
        return Reply(204)
    }

    // --- media ---

    private fun image(p: List<String>): Reply {
        val file = p.last()
        val key = p.joinToString("/")
        if (key == "logo/main-logo.png") return png(400, 120, key)
        Regex("logo/(channels|categories)/(\\d+)\\.png").matchEntire(key)?.let { m ->
            val id = m.groupValues[2].toLong()
            val known = if (m.groupValues[1] == "channels") data.channels.any { it.id.toLong() == id }
            else data.categories.any { it.id == id }
            return if (known) png(128, 128, key) else fail(404)
        }
        val m = Regex("(.+)_thumbnail\\.png_(\\d{1,4})_(\\d{1,4})").matchEntire(file) ?: return fail(404)
        val (name, w, h) = m.destructured
        if (p.size != 2 || (name !in items && data.channels.none { slug(it.name) == name })) return fail(404)
        return png(w.toInt().coerceIn(1, 1920), h.toInt().coerceIn(1, 1080), name)
    }

    private fun png(w: Int, h: Int, seed: String) = Reply(200, "image/png", Media.png(w, h, seed))

    /** `/media/{v|c}/{name}/a/playlist.m3u8`, `.../a/{track}.m3u8` and `.../a/{track}/{n}.{ts|vtt}`. */
    private fun media(c: Call): Reply {
        val p = c.path
        val ch = if (p[1] == "c") data.channels.firstOrNull { slug(it.name) == p[2] } else null
        val item = if (p[1] == "v") items[p[2]]?.takeIf { it.playable } else null
        if (ch == null && item == null) return fail(404)
        val lang = item?.vod?.lang ?: "pt"
        val dubs = item?.vod?.dubs.orEmpty()
        val subs = item?.vod?.subs.orEmpty()
        val tracks = listOf("video") + (listOf(lang) + dubs).map { "audio-$it" } + subs.map { "subs-$it" }
        val m3u8 = "application/vnd.apple.mpegurl"
        if (p.size == 5 && p[4] == "playlist.m3u8") {
            val token = c.query["t"]
            val user = token?.let { live(sessions, it) }
            if (user == null && (item != null || token != null)) return fail(403, "unknown or expired token")
            val allowed = user == null || (ch != null && ch in visible(user)) ||
                (item != null && item.vod in catalogue(user))
            if (!allowed) return fail(403, "not in this account's catalogue")
            if (item != null && item.vod.price != "0" && "${user!!.email}/${item.vod.name}" !in bought) {
                return fail(403, "not bought")
            }
            return Reply(200, m3u8, Media.multivariant(lang, dubs, subs, ch?.aonly == true).toByteArray())
        }
        val track = p[4].removeSuffix(".m3u8")
        if (track !in tracks) return fail(404)
        if (p.size == 5) {
            return Reply(200, m3u8, Media.mediaPlaylist(track, item?.seconds, Instant.now().epochSecond).toByteArray())
        }
        val n = p.getOrNull(5)?.substringBefore('.')?.toLongOrNull() ?: return fail(404)
        if (p.size != 6 || n < 0 || (item != null && n * Media.SEG >= item.seconds)) return fail(404)
        val type = if (track.startsWith("subs-")) "text/vtt" else "video/mp2t"
        return Reply(200, type, Media.segment(track, n, item?.title ?: ch!!.name))
    }

    private fun json(body: Any?) = Reply(200, bytes = gson.toJson(body).toByteArray())

    private fun fail(code: Int, message: String = "not found") =
        Reply(code, bytes = gson.toJson(mapOf("message" to message)).toByteArray())

    companion object {
        /** Date format of guide `start`/`stop`, in both directions: ISO-8601 with the JVM zone's offset. */
        val GUIDE_DATE: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZoneId.systemDefault())

        /**
         * Starts a stand-in on a free port (or `-Dstub.port`), reading `-Dstub.data` (default
         * stubs/data.json) and `-Dstub.keystore` (default target/stub-tls/server.p12).
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = Integer.getInteger("stub.port", 0)): StubBackend {
            val data = File(System.getProperty("stub.data", "stubs/data.json")).reader()
                .use { Gson().fromJson(it, Data::class.java) }
            val keystore = File(System.getProperty("stub.keystore", "target/stub-tls/server.p12"))
            val password = System.getProperty("stub.keystorePassword", "stub-pass").toCharArray()
            return StubBackend(data, port, keystore, password)
        }

        private val XMLTV: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmssZ")

        /**
         * Guide window bounds: XMLTV `yyyyMMddHHmmss Z` (no offset = UTC), ISO-8601 (no offset = UTC;
         * 'T' or a space) or epoch seconds.
         */
        private fun instant(s: String): Long {
            Regex("(\\d{14}) ?([+-]\\d{4})?").matchEntire(s.trim())?.let { m ->
                return OffsetDateTime.parse(m.groupValues[1] + m.groupValues[2].ifEmpty { "+0000" }, XMLTV).toEpochSecond()
            }
            if (s.all(Char::isDigit)) return s.toLong()
            val iso = s.trim().replace(' ', 'T')
            val zoned = Regex(".*([+-]\\d\\d:\\d\\d|Z)$").matches(iso)
            return OffsetDateTime.parse(if (zoned) iso else iso + "Z").toEpochSecond()
        }

        private fun slug(s: String) = fold(s).replace(Regex("[^a-z0-9]+"), "-").trim('-')

        private fun fold(s: String) =
            Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
    }
}

private class Grant(val userId: Int, val expires: Long)

private class Data(
    val tokenLifetime: Int, val refreshLifetime: Int, val updateVersion: Int, val drm: Map<String, String>,
    val providers: List<ProviderData>, val users: List<User>, val categories: List<Category>,
    val channels: List<Channel>, val vods: List<Vod>,
)

/** [host] names the provider's edge on this stand-in's port (localhost or 127.0.0.1 reach it). */
private class ProviderData(val name: String, val origin: String?, val host: String?)

private class User(
    val id: Int, val username: String, val email: String, val name: String, val password: String,
    val parpass: String, val parental: String, val rating: Int, val economic: Boolean, val svod: Boolean,
    val validated: Boolean, val packages: List<String>,
)

private class Category(val id: Long, val name: String, val rating: Long)

private class Channel(
    val id: Int, val number: Long, val name: String, val pkg: String, val rating: Long,
    val aonly: Boolean, val categories: List<Long>, val shows: List<Show>,
)

private class Show(val title: String, val min: Int, val desc: String?)

private class Vod(
    val name: String, val title: String, val original: String, val year: String, val genre: String,
    val category: String, val age: String, val min: Int, val price: String, val lang: String,
    val dubs: List<String>?, val subs: List<String>?, val synopsis: String, val seasons: List<List<String>>?,
) {
    /** The title itself, then (for a series) each episode as `name-sSeE`; ids from [base]. */
    fun items(base: Int): List<Item> {
        val eps = seasons.orEmpty().withIndex().flatMap { (s, titles) ->
            titles.mapIndexed { e, t ->
                Item("$name-s${s + 1}e${e + 1}", t, this, base + (s + 1) * 10 + e + 1, "${s + 1}", "${e + 1}", min * 60)
            }
        }
        val seconds = if (seasons == null) min * 60 else eps.sumOf { it.seconds }
        return listOf(Item(name, title, this, base, "", "", seconds)) + eps
    }
}

/** A film, a series or an episode; only films and episodes play. */
private class Item(
    val name: String, val title: String, val vod: Vod, val id: Int,
    val season: String, val episode: String, val seconds: Int,
) {
    val playable get() = vod.seasons == null || episode.isNotEmpty()
}
