package com.ralvevan.jianyansdk.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * This class defines the interface for encoding byte buffers as Strings.
 */
public abstract class ByteEncoder {
	/**
	 * Set by setOutput at the start of each encode. endLine and subclasses write through it, so it
	 * is only meaningful while encode runs.
	 */
	protected PrintStream out;

	/**
	 * Consumes buf: on return, its position equals its limit in both branches.
	 */
	private byte[] toByteArray(ByteBuffer buf) {
		byte[] data = null;
		if (buf.hasArray()) {
			byte[] tmp = buf.array();
			// The backing array is reused only when it holds exactly the remaining bytes. A partly
			// read buffer, or a view into a larger array, is copied instead.
			if (tmp.length == buf.capacity() && tmp.length == buf.remaining()) {
				// The caller then gets the buffer's own array, not a copy. The cast below makes
				// the call go through Buffer.position, which also links on runtimes where
				// ByteBuffer has no position(int) of its own.
				data = tmp;
				((Buffer) buf).position(buf.limit()); // Mark the whole
														// buffer as
														// read
			}
		}
		if (data == null) {
			data = new byte[buf.remaining()];
			buf.get(data);
		}
		return data;
	}

	protected abstract int bytesPerAtom();

	protected abstract int bytesPerLine();

	/**
	 * This method is called by encode() and encodeAsLines() after all the
	 * data has been written.
	 * 
	 * @param aStream
	 *            The OutputStream to write to.
	 */
	protected void encodeBufferEnd(OutputStream aStream) {
	}

	/**
	 * This method is called by encode() at the start of every line.
	 * 
	 * @param aStream
	 *            the initial OutputStream.
	 * @param nBytes
	 *            the number of bytes to be written to the line, (not including
	 *            the newline).
	 */
	protected void encodeLinePrefix(OutputStream aStream, int nBytes) {
	}

	/**
	 * encodeAtom - Encode one atom of input.
	 * 
	 * @param p
	 *            Byte array to be encoded
	 */
	protected abstract void encodeAtom(OutputStream outStream, byte p[],
			int start, int i) throws IOException;

	/**
	 * This method is called by encode() at the end of a line.
	 * 
	 * @param aStream
	 *            the initial OutputStream.
	 */
	protected void endLine(OutputStream aStream) {
		// PrintStream records write failures in its error flag instead of throwing, so a failed
		// line end is not reported.
		out.println();
	}

	/**
	 * Encode the <B>ByteBuffer</B> into a String.
	 * 
	 * @param b
	 *            the ByteBuffer to read from.
	 * @return the encoded String.
	 * @exception Error
	 *                Encoding failed.
	 */
	public String encodeBufferToString(ByteBuffer b) {
		return encodeBufferToString(toByteArray(b));
	}

	/**
	 * Encode the <B>byte array</B> into a String.
	 * 
	 * @param aBuffer
	 *            the buffer to read from.
	 * @return the encoded String.
	 * @exception Error
	 *                Encoding failed.
	 */
	public String encodeBufferToString(byte aBuffer[]) {
		ByteArrayOutputStream outStream;
		ByteArrayInputStream inStream;

		outStream = new ByteArrayOutputStream();
		inStream = new ByteArrayInputStream(aBuffer);

		try {
			encode(inStream, outStream);
			// ISO-8859-1 maps each output byte to exactly one char, so the string length equals
			// the number of encoded bytes.
			return (outStream.toString("8859_1")); // ISO Latin 1
		} catch (Exception ex) {
		}

		// Every failure in encode or in the conversion ends here as an unchecked Error.
		throw new Error("CharacterEncoder.encode internal error");
	}

	/**
	 * Encode bytes from the input stream, and write them as text characters to
	 * the output stream. This method will run until it exhausts the input
	 * stream, but does not end a final line that is shorter than
	 * bytesPerLine().
	 * 
	 * @param inStream
	 *            the source InputStream
	 * @param outStream
	 *            where to write the text characters.
	 * @exception IOException
	 *                on I/O errors.
	 */
	public void encode(InputStream inStream, OutputStream outStream)
			throws IOException {
		int j;
		int numBytes;
		// Holds one line's worth of input; readChunk fills it completely unless the input ends
		// first.
		byte tmpbuffer[] = new byte[bytesPerLine()];

		setOutput(outStream);

		for (;;) {
			numBytes = readChunk(inStream, tmpbuffer);
			// Empty input writes no line prefix and no atom, only encodeBufferEnd.
			if (numBytes == 0) {
				break;
			}
			encodeLinePrefix(outStream, numBytes);
			// With bytesPerAtom 3 and a 10-byte chunk, atoms start at 0, 3 and 6, and the last
			// call gets the single leftover byte at 9.
			for (j = 0; j < numBytes; j += bytesPerAtom()) {
				if ((j + bytesPerAtom()) <= numBytes) {
					encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
				} else {
					encodeAtom(outStream, tmpbuffer, j, (numBytes) - j);
				}
			}
			// A short chunk can only be the last one, so the loop stops without endLine. With
			// bytesPerLine 57, 60 bytes give a 57-byte line with endLine and then a 3-byte line
			// without one. Exactly 57 bytes give one ended line, and then a 0-byte read stops the
			// loop.
			if (numBytes < bytesPerLine()) {
				break;
			} else {
				endLine(outStream);
			}
		}
		encodeBufferEnd(outStream);
	}

	/**
	 * Read data chunks from the input stream. The default is to read as many
	 * bytes as it can.
	 * 
	 * @param inStream
	 *            the source InputStream
	 * @param tmpbuffer
	 *            where to put the bytes read
	 * @return number of bytes read.
	 * @exception IOException
	 *                on I/O errors.
	 */
	protected int readChunk(InputStream inStream, byte tmpbuffer[])
			throws IOException {
		int i;
		int ch;

		// Reads byte by byte until the buffer is full or read returns -1. A count below
		// tmpbuffer.length therefore means the input has ended.
		for (i = 0; i < tmpbuffer.length; i++) {
			ch = inStream.read();
			if (ch == -1) {
				break;
			}
			tmpbuffer[i] = (byte) ch;
		}
		return i;
	}

	/**
	 * Set up the output stream.
	 * 
	 * @param aStream
	 *            the output stream.
	 */
	protected void setOutput(OutputStream aStream) {
		// A new PrintStream on every call, so out always targets the stream of the current encode.
		out = new PrintStream(aStream);
	}

	/**
	 * Encode the bytes of the ByteBuffer with encode() and write them as text
	 * characters to the output stream.
	 * 
	 * @param b
	 *            the ByteBuffer to read from.
	 * @param outStream
	 *            where to write the text characters.
	 * @exception IOException
	 *                on I/O errors.
	 */
	public void encodeBufferTo(ByteBuffer b, OutputStream outStream)
			throws IOException {
		// Can't just encode the whole buffer, must give it a byte[]
		InputStream inStream = new ByteArrayInputStream(toByteArray(b));
		encode(inStream, outStream);
	}

	/**
	 * Encode the bytes of the array with encode() and write them as text
	 * characters to the output stream.
	 * 
	 * @param b
	 *            the buffer to read from.
	 * @param outStream
	 *            where to write the text characters.
	 * @exception IOException
	 *                on I/O errors.
	 */
	public void encodeBufferTo(byte b[], OutputStream outStream)
			throws IOException {
		InputStream inStream = new ByteArrayInputStream(b);
		encode(inStream, outStream);
	}

	/**
	 * Encode the <B>ByteBuffer</B> into a String.
	 * 
	 * @param b
	 *            the ByteBuffer to read from.
	 * @return the string.
	 * @exception Error
	 *                Encoding failed.
	 */
	public String encodeBufferAsLines(ByteBuffer b) {
		return encodeBufferAsLines(toByteArray(b));
	}

	/**
	 * Encode the <B>byte array</B> into a String.
	 * 
	 * @param buffer
	 *            the buffer to read from.
	 * @return the string.
	 * @exception Error
	 *                Encoding failed.
	 */
	public String encodeBufferAsLines(byte buffer[]) {
		ByteArrayOutputStream outStream;
		ByteArrayInputStream inStream;

		outStream = new ByteArrayOutputStream();
		inStream = new ByteArrayInputStream(buffer);

		try {
			encodeAsLines(inStream, outStream);
		} catch (Exception e) {
			// Every failure from encodeAsLines becomes an unchecked Error.
			throw new Error("CharacterEncoder.encodeBuffer internal error");
		}

		// Uses the platform default charset, unlike the ISO-8859-1 conversion in
		// encodeBufferToString.
		return outStream.toString();
	}

	/**
	 * encodeAsLines - encode the ByteBuffer into the OutputStream, breaking the
	 * output into lines by bytesPerLine().
	 * 
	 * @param b
	 *            the ByteBuffer to read from.
	 * @exception IOException
	 *                I/O Error.
	 */
	public void encodeBufferAsLinesTo(ByteBuffer b, OutputStream outStream)
			throws IOException {
		// Can't just encode the whole buffer, must give it a byte[]
		InputStream inStream = new ByteArrayInputStream(toByteArray(b));
		encodeAsLines(inStream, outStream);
	}

	/**
	 * encodeAsLines - encode the byte array into the OutputStream, breaking
	 * the output into lines by bytesPerLine().
	 * 
	 * @param b
	 *            the buffer to read from.
	 * @exception IOException
	 *                I/O Error.
	 */
	public void encodeBufferAsLinesTo(byte b[], OutputStream outStream)
			throws IOException {
		InputStream inStream = new ByteArrayInputStream(b);
		encodeAsLines(inStream, outStream);
	}

	/**
	 * Encode bytes from the input stream, and write them as text characters to
	 * the output stream. This method will run until it exhausts the input
	 * stream, and differs from encode in that it will end a final line that
	 * is shorter than bytesPerLine.
	 * 
	 * @param inStream
	 *            the source InputStream
	 * @param outStream
	 *            where to write the text characters.
	 * @exception IOException
	 *                on I/O errors.
	 */
	public void encodeAsLines(InputStream inStream, OutputStream outStream)
			throws IOException {
		int j;
		int numBytes;
		byte tmpbuffer[] = new byte[bytesPerLine()];

		setOutput(outStream);

		for (;;) {
			numBytes = readChunk(inStream, tmpbuffer);
			if (numBytes == 0) {
				break;
			}
			encodeLinePrefix(outStream, numBytes);
			for (j = 0; j < numBytes; j += bytesPerAtom()) {
				if ((j + bytesPerAtom()) <= numBytes) {
					encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
				} else {
					encodeAtom(outStream, tmpbuffer, j, (numBytes) - j);
				}
			}
			// Unlike encode, this also ends the short last line. 60 bytes with bytesPerLine 57
			// give two line ends here, where encode gives one.
			endLine(outStream);
			if (numBytes < bytesPerLine()) {
				break;
			}
		}
		encodeBufferEnd(outStream);
	}
}
