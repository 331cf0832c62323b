/*
 * Collects the bytes of a line that spans several LineReader reads, then decodes them with the
 * reader's charset.
 */
package app.diskcache;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream
{
    public LineBuffer(LineReader reader, int length)
    {
        super(length);
        this.reader = reader;
    }

    public final String toString()
    {
        int i = count;
        // Drops one trailing carriage return so CRLF lines decode like LF lines.
        if (i > 0 && buf[i - 1] == 13) i--;
        try
        {
            return new String(buf, 0, i, reader.charset.name());
        } catch (UnsupportedEncodingException x)
        {
            throw new AssertionError(x);
        }
    }

    public final LineReader reader;
}
