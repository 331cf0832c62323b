// Stand-in for the app's backend server: the generated media it serves (PNG images, HLS playlists
// and tiny segments, the update package). Nothing here decodes as real video; players only fetch it.
package stub

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Locale
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object Media {
    /** Segment length in seconds. */
    const val SEG = 6

    /** A w x h RGB PNG in one colour derived from [seed], with a darker lower third. */
    fun png(w: Int, h: Int, seed: String): ByteArray {
        val c = seed.hashCode()
        fun row(shade: Int) = ByteArray(1 + w * 3) { i ->
            if (i == 0) 0 else ((c shr (16 - 8 * ((i - 1) % 3)) and 0xff) * shade / 4).toByte()
        }
        val light = row(4)
        val dark = row(2)
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { z -> repeat(h) { y -> z.write(if (y < h * 2 / 3) light else dark) } }
        val out = ByteArrayOutputStream()
        DataOutputStream(out).apply {
            write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            chunk("IHDR", ByteArrayOutputStream().also {
                DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) }
            }.toByteArray())
            chunk("IDAT", pixels.toByteArray())
            chunk("IEND", ByteArray(0))
        }
        return out.toByteArray()
    }

    private fun DataOutputStream.chunk(type: String, data: ByteArray) {
        val t = type.toByteArray()
        writeInt(data.size)
        write(t)
        write(data)
        writeInt(CRC32().apply { update(t); update(data) }.value.toInt())
    }

    /**
     * Multivariant playlist. Audio renditions: the original language (NAME="Original") then
     * [dubs]; one SUBTITLES rendition per entry of [subs]. An audio-only stream has no video variant.
     */
    fun multivariant(lang: String, dubs: List<String>, subs: List<String>, audioOnly: Boolean): String {
        val s = StringBuilder("#EXTM3U\n#EXT-X-VERSION:4\n#EXT-X-INDEPENDENT-SEGMENTS\n")
        (listOf(lang) + dubs).forEachIndexed { i, l ->
            val name = if (i == 0) "Original" else language(l)
            val yes = if (i == 0) "YES" else "NO"
            s.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"$name\",LANGUAGE=\"$l\",")
                .append("DEFAULT=$yes,AUTOSELECT=YES,URI=\"audio-$l.m3u8\"\n")
        }
        subs.forEach { l ->
            s.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"sub\",NAME=\"${language(l)}\",LANGUAGE=\"$l\",")
                .append("DEFAULT=NO,AUTOSELECT=NO,URI=\"subs-$l.m3u8\"\n")
        }
        if (audioOnly) {
            return s.append("#EXT-X-STREAM-INF:BANDWIDTH=128000,CODECS=\"mp4a.40.2\"\naudio-$lang.m3u8\n").toString()
        }
        val subGroup = if (subs.isEmpty()) "" else ",SUBTITLES=\"sub\""
        return s.append("#EXT-X-STREAM-INF:BANDWIDTH=1200000,RESOLUTION=1280x720,")
            .append("CODECS=\"avc1.64001f,mp4a.40.2\",AUDIO=\"aud\"$subGroup\nvideo.m3u8\n").toString()
    }

    /** Media playlist of [track]: whole ([seconds] long) with an end, or live ([seconds] null) at [nowSec]. */
    fun mediaPlaylist(track: String, seconds: Int?, nowSec: Long): String {
        val ext = if (track.startsWith("subs-")) "vtt" else "ts"
        val first = if (seconds == null) nowSec / SEG - 4 else 0
        val count = if (seconds == null) 5 else (seconds + SEG - 1) / SEG
        val s = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEG\n#EXT-X-MEDIA-SEQUENCE:$first\n")
        if (seconds != null) s.append("#EXT-X-PLAYLIST-TYPE:VOD\n")
        for (n in first until first + count) {
            val len = if (seconds == null) SEG else minOf(SEG.toLong(), seconds - n * SEG).toInt()
            s.append("#EXTINF:$len.000,\n$track/$n.$ext\n")
        }
        if (seconds != null) s.append("#EXT-X-ENDLIST\n")
        return s.toString()
    }

    /** Segment [n]: a few MPEG-TS null packets, or a WebVTT cue naming [title] and the time. */
    fun segment(track: String, n: Long, title: String): ByteArray {
        if (!track.startsWith("subs-")) {
            return ByteArray(188 * 4) { i -> byteArrayOf(0x47, 0x1f, -1, 0x10).getOrElse(i % 188) { -1 } }
        }
        fun t(sec: Long) = "%02d:%02d:%02d.000".format(sec / 3600, sec / 60 % 60, sec % 60)
        val from = n * SEG
        return ("WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:0,LOCAL:00:00:00.000\n\n${t(from)} --> ${t(from + SEG)}\n" +
            "$title [${track.removePrefix("subs-")}] ${t(from).dropLast(4)}\n").toByteArray()
    }

    /** The update package named by the update XML: a small zip, not an installable APK. */
    fun apk(version: Int): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("stand-in.txt"))
            it.write("update package of the backend stand-in, version $version\n".toByteArray())
        }
        return out.toByteArray()
    }

    private fun language(code: String) =
        Locale(code).getDisplayLanguage(Locale("pt")).replaceFirstChar { it.titlecase() }
}
