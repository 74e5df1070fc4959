/*
 * Wraps an HTTP entity whose body is deflate-encoded and hands out a decompressing stream. It
 * chooses between zlib-wrapped and raw deflate data by test-inflating the first bytes of the body.
 * getContent peeks at up to six bytes, tries to inflate one byte from them with a zlib-format
 * Inflater, then pushes the bytes back so the returned stream starts at the start of the body.
 */
package com.nornetia.gameplus.network.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class DeflateDecompressingEntity extends DecompressingEntity {

    /**
     * Creates a new {@link DeflateDecompressingEntity}.
     *
     * @param entity The entity to decompress.
     */
    public DeflateDecompressingEntity(final HttpEntity entity) {
        super(entity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InputStream getContent() throws IOException {

        // the wrapped entity's getContent() decides about repeatability
        InputStream wrappedin = wrappedEntity.getContent();

        // The pushback capacity of 6 matches headerbytes, so every peeked byte can be unread.
        PushbackInputStream pushbackStream = new PushbackInputStream(wrappedin, 6);
        byte[] headerbytes = new byte[6];
        int n = pushbackStream.read(headerbytes);

        if (n == -1) {
            throw new IOException("Unable to read the response");
        }

        byte[] prependbytes = new byte[1];

        Inflater inf = new Inflater();
        int readedBytes = 0;
        try {
            // Inflating into a one-byte array only tests whether the header parses; a
            // DataFormatException here means the bytes are not a zlib header.
            while ((readedBytes = inf.inflate(prependbytes)) == 0) {
                if (inf.finished()) {
                    throw new IOException("Unable to read the response");
                }
                // A stream asking for a preset dictionary still has a valid zlib header, so the
                // loop stops and the zlib path is taken.
                if (inf.needsDictionary()) {
                    break;
                }
                if (inf.needsInput()) {
                    inf.setInput(headerbytes);
                }
            }
            if (readedBytes == -1) {
                throw new IOException("Unable to read the response");
            }
            // Rewinds the n peeked bytes so the new stream decodes the body from its first byte.
            pushbackStream.unread(headerbytes, 0, n);
            return new InflaterInputStream(pushbackStream);
        } catch (DataFormatException e) {
            // not a zlib stream: fall back to raw deflate
            pushbackStream.unread(headerbytes, 0, n);
            // The nowrap Inflater reads deflate data that has no zlib header or checksum.
            InputStream in = new InflaterInputStream(pushbackStream, new Inflater(true));

            return in;
        } finally {
            // Frees the native memory of the probe Inflater on every path; each returned stream
            // uses its own Inflater.
            inf.end();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Header getContentEncoding() {

        /* This HttpEntityWrapper has dealt with the Content-Encoding. */
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getContentLength() {

        // length of decompressed content is not known
        return -1;
    }
}
