/*
 * Reads LF-terminated lines from a file stream through an 8192-byte buffer, where pos and end mark
 * the unread bytes. readLine first looks for a line feed inside the buffer, and falls back to a
 * LineBuffer only when a line crosses a refill. Both readLine and close lock on the stream.
 */
package app.diskcache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class LineReader implements Closeable
{
    public LineReader(FileInputStream in, Charset charset)
    {
        // throw null raises a NullPointerException when the charset is missing.
        if (charset == null) throw null;
        // Only Charsets.US_ASCII is accepted.
        if (!charset.equals(Charsets.US_ASCII)) throw new IllegalArgumentException("Unsupported encoding");
        this.in = in;
        this.charset = charset;
        buf = new byte[8192];
    }

    public final String readLine() throws IOException
    {
        synchronized (this.in)
        {
            if (buf == null)
            {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end)
            {
                int i = in.read(buf, 0, buf.length);
                if (i == -1) throw new EOFException();
                pos = 0;
                end = i;
            }
            for (int i = pos; i != end; ++i)
            {
                if (buf[i] == 10)
                {
                    // Strips a carriage return just before the line feed; a line feed at pos gives
                    // an empty string.
                    int j = (i == pos || buf[i - 1] != 13) ? i : i - 1;
                    String s = new String(buf, pos, j - pos, charset.name());
                    pos = i + 1;
                    return s;
                }
            }
            // No line feed is buffered, so copy the rest and keep refilling; the extra 80 bytes
            // leave room for the rest of the line.
            LineBuffer outBuffer = new LineBuffer(this, end - pos + 80);
            while (true)
            {
                outBuffer.write(buf, pos, end - pos);
                // Marks the buffer empty before reading, so if read throws, the next call refills
                // instead of returning bytes already copied.
                end = -1;
                int i = in.read(buf, 0, buf.length);
                // If the stream ends without a line feed, the partial line is dropped and
                // EOFException is thrown.
                if (i == -1) throw new EOFException();
                pos = 0;
                end = i;
                for (int j = 0; j != end; ++j)
                {
                    if (buf[j] == 10)
                    {
                        if (j != pos) outBuffer.write(buf, pos, j - pos);
                        pos = j + 1;
                        return outBuffer.toString();
                    }
                }
            }
        }
    }

    public final void close() throws IOException
    {
        synchronized (in)
        {
            // A null buf is the closed flag, so a second close does nothing and readLine then
            // throws.
            if (buf != null)
            {
                buf = null;
                in.close();
            }
        }
    }

    public final Charset charset;
    public byte[] buf;
    public int end;
    public final InputStream in;
    public int pos;
}
