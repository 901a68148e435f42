package com.ralvevan.jianyansdk.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

/**
 * Base for text-to-bytes decoders. Subclasses supply atom and line sizes and override decodeAtom.
 * Without an override, the first decodeAtom call throws StreamExhaustedException, so the output is
 * empty.
 */
public abstract class ByteDecoder {

	protected abstract int bytesPerAtom();

	protected abstract int bytesPerLine();

	/**
	 * Called once before decoding starts.
	 */
	protected void decodeStart(PushbackInputStream pb, OutputStream aStream) {
	}

	/**
	 * Called once after the input has been exhausted.
	 */
	protected void decodeEnd(PushbackInputStream pb, OutputStream aStream) {
	}

	/**
	 * Decode the given input/output streams. Decoding goes on line by line
	 * until decodeAtom throws a StreamExhaustedException.
	 * 
	 * @param inStream
	 *            the InputStream.
	 * @param outStream
	 *            where to put the decoded bytes.
	 * @exception IOException
	 *                I/O exception.
	 */
	public void decode(InputStream inStream, OutputStream outStream)
			throws IOException {
		int j;

		PushbackInputStream iStream = new PushbackInputStream(inStream);

		decodeStart(iStream, outStream);
		try {
			// Only StreamExhaustedException leaves this loop normally. Any other IOException from
			// a subclass propagates, and decodeEnd is skipped.
			while (true) {
				int i = getLineLimit(iStream, outStream);
				// Worked example with bytesPerAtom 4. A limit of 72 runs the loop up to j=68,
				// which is then a full atom. A limit of 70 stops at j=68 and hands the last atom
				// only 2 bytes.
				for (j = 0; (j + bytesPerAtom()) < i; j += bytesPerAtom()) {
					decodeAtom(iStream, outStream, bytesPerAtom());
					bytesPerAtom();
				}
				if ((j + bytesPerAtom()) == i) {
					decodeAtom(iStream, outStream, bytesPerAtom());
					bytesPerAtom();
				} else {
					decodeAtom(iStream, outStream, i - j);
				}
				afterLine(iStream, outStream);
			}

		}

		catch (StreamExhaustedException e) {
			decodeEnd(iStream, outStream);
		}
	}

	/**
	 * Default line length. Subclasses may override it to take the length from the stream instead.
	 */
	protected int getLineLimit(PushbackInputStream iStream,
			OutputStream outStream) {
		return bytesPerLine();
	}

	/**
	 * Called after each decoded line.
	 */
	protected void afterLine(PushbackInputStream aStream, OutputStream bStream) {
	}

	/**
	 * Read up to the wanted number of bytes into p, starting at start.
	 * 
	 * @param byteswanted
	 *            the number of bytes desired.
	 * @return the number of bytes read, or -1 if the stream ended before the
	 *         first byte.
	 */
	protected int readBytes(InputStream inStream, byte p[], int start,
			int byteswanted) throws IOException {
		int nextbyte = 0;
		int i = 0;
		for (i = 0; i < byteswanted; i++) {
			nextbyte = inStream.read();
			if (nextbyte == -1) {
				// -1 only when nothing was read at all. A short read returns its count, so callers
				// must compare it with byteswanted.
				if (i == 0) {
					return -1;
				} else {
					return i;
				}
			}
			p[i + start] = (byte) nextbyte;
		}
		return byteswanted;

	}

	/**
	 * Decode one "atom's" worth of data, by the number of bytes in that atom.
	 * By default it throws StreamExhaustedException, which ends decoding.
	 */
	protected void decodeAtom(PushbackInputStream inStream,
			OutputStream outStream, int atomSize) throws IOException {
		throw new StreamExhaustedException();
	}

	/**
	 * Decode the given string into bytes.
	 * 
	 * @param inString
	 *            the string to decode.
	 * @exception IOException
	 *                I/O exception.
	 */
	public byte decodeBuffer(String inString)[] throws IOException {
		byte inBuf[] = new byte[inString.length()];
		ByteArrayOutputStream outStream;

		// This getBytes overload keeps only the low 8 bits of each char, so only characters up to
		// U+00FF pass through unchanged.
		inString.getBytes(0, inString.length(), inBuf, 0);
		ByteArrayInputStream inStream = new ByteArrayInputStream(inBuf);
		outStream = new ByteArrayOutputStream();

		decode(inStream, outStream);
		return outStream.toByteArray();

	}

	/**
	 * Decode the given input stream into bytes.
	 * 
	 * @param inStream
	 *            the stream to decode.
	 * @exception IOException
	 *                I/O exception.
	 */
	public byte decodeBuffer(InputStream inStream)[] throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		decode(inStream, outStream);
		return outStream.toByteArray();
	}

	/**
	 * Decode the given string into a ByteBuffer.
	 * 
	 * @param inString
	 *            the string to decode.
	 * @exception IOException
	 *                I/O exception.
	 */
	public ByteBuffer decodeBufferToByteBuffer(String inString)
			throws IOException {
		// The result wraps the decoded array itself, with position 0 and limit equal to its
		// length.
		return ByteBuffer.wrap(decodeBuffer(inString));
	}

	/**
	 * Decode the given input stream into a ByteBuffer.
	 * 
	 * @param in
	 *            the stream to decode.
	 * @exception IOException
	 *                I/O exception.
	 */
	public ByteBuffer decodeBufferToByteBuffer(InputStream in)
			throws IOException {
		return ByteBuffer.wrap(decodeBuffer(in));
	}
}
