/*
 * An in-memory output stream that keeps bytes in a list of blocks instead of one array, so growing
 * never copies what was already written. write and readFrom fill the current block and call
 * allocateBlock for the next one; count is the total stored and blockStart the offset of the
 * current block within that total. toByteArray, writeTo and the stream view walk the blocks in
 * order up to count. reset rewinds and keeps the blocks for reuse, and bufferStream reads a whole
 * input into a buffer and returns it as a stream.
 */
package com.ixvavel.sixninexiu.common.util.animation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrowableByteBuffer extends OutputStream {
  private static final byte[] EMPTY_BYTES = new byte[0];
  /**
   * Index of currentBlock in blocks; count - blockStart is always the write position inside
   * currentBlock.
   */
  private int blockIndex;
  private int blockStart;
  private byte[] currentBlock;
  private int count;

  private final List<byte[]> blocks = new ArrayList<>();

  public GrowableByteBuffer() {
    this(1024);
  }

  /**
   * Moves to the next block: after reset it reuses an existing one, otherwise it appends one at
   * least double the last. Example: default 1024, writing 1500 bytes fills block 0, then
   * allocateBlock(1500) makes max(2048, 1500 - 0) = 2048 bytes with blockStart 1024.
   */
  private void allocateBlock(int minSize) {
    if (blockIndex < blocks.size() - 1) {
      blockStart += currentBlock.length;
      currentBlock = blocks.get(++blockIndex);
    } else {
      int newBlockSize;
      if (currentBlock == null) {
        newBlockSize = minSize;
        blockStart = 0;
      } else {
        newBlockSize = Math.max(currentBlock.length << 1, minSize - blockStart);
        blockStart += currentBlock.length;
      }
      blockIndex++;
      currentBlock = new byte[newBlockSize];
      blocks.add(currentBlock);
    }
  }

  /**
   * Wraps each block, trimmed to the bytes actually written, and chains them; an empty buffer
   * gives an EmptyInputStream. The streams read the block arrays in place, so later writes show
   * through.
   */
  private InputStream toInputStream() {
    if (count == 0) {
      return new EmptyInputStream();
    }
    int remainingBytes = count;
    List<ByteArrayInputStream> bytesList = new ArrayList<>(blocks.size());
    for (byte[] bytes : blocks) {
      int length = Math.min(bytes.length, remainingBytes);
      bytesList.add(new ByteArrayInputStream(bytes, 0, length));
      remainingBytes -= length;
      if (remainingBytes == 0) {
        break;
      }
    }
    return new SequenceInputStream(Collections.enumeration(bytesList));
  }

  /**
   * Size is the first block's capacity; 0 is allowed, and the first byte written then allocates a
   * 1-byte block.
   */
  public GrowableByteBuffer(int size) {
    if (size < 0) {
      throw new IllegalArgumentException("Negative initial size: " + size);
    }
    synchronized (this) {
      allocateBlock(size);
    }
  }

  /**
   * Reads until end of stream, filling the free space of the current block and moving to a new
   * block whenever one is full; returns the bytes read by this call, 0 if the input was already at
   * end.
   */
  public synchronized int readFrom(InputStream in) throws IOException {
    int offset = count - blockStart;
    int lastRead = in.read(currentBlock, offset, currentBlock.length - offset);
    int totalRead = 0;
    while (lastRead != -1) {
      totalRead += lastRead;
      offset += lastRead;
      count += lastRead;
      if (offset == currentBlock.length) {
        allocateBlock(count + 1);
        offset = 0;
      }
      lastRead = in.read(currentBlock, offset, currentBlock.length - offset);
    }
    return totalRead;
  }

  /**
   * Copies the used part of each block in order into one array; the shared empty array is returned
   * when nothing was written.
   */
  public synchronized byte[] toByteArray() {
    if (count == 0) {
      return EMPTY_BYTES;
    }
    byte[] newBuffer = new byte[count];
    int pos = 0;
    int remainingBytes = count;
    for (byte[] bytes : blocks) {
      int length = Math.min(bytes.length, remainingBytes);
      System.arraycopy(bytes, 0, newBuffer, pos, length);
      pos += length;
      remainingBytes -= length;
      if (remainingBytes == 0) {
        break;
      }
    }
    return newBuffer;
  }

  public synchronized int size() {
    return count;
  }

  @Override
  public String toString() {
    // Decodes with the platform default charset.
    return new String(toByteArray());
  }

  public String toStringWithCharset(String charset) throws UnsupportedEncodingException {
    return new String(toByteArray(), charset);
  }

  @Override
  public void close() throws IOException {
  }

  /**
   * Rewinds to the first block but keeps all blocks, so later writes reuse them through
   * allocateBlock.
   */
  public synchronized void reset() {
    count = 0;
    blockStart = 0;
    blockIndex = 0;
    currentBlock = blocks.get(blockIndex);
  }

  public synchronized void writeTo(OutputStream out) throws IOException {
    int remainingBytes = count;
    for (byte[] bytes : blocks) {
      int length = Math.min(bytes.length, remainingBytes);
      out.write(bytes, 0, length);
      remainingBytes -= length;
      if (remainingBytes == 0) {
        break;
      }
    }
  }

  @Override
  public void write(byte[] b, int off, int len) {
    // Rejects ranges outside b; the (off + len) < 0 test catches int overflow.
    if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
      throw new IndexOutOfBoundsException();
    }
    if (len == 0) {
      return;
    }
    // Copies in pieces: each pass fills what is left of the current block, then allocates one
    // sized for newcount. count changes only after all bytes are copied.
    synchronized (this) {
      int newcount = count + len;
      int remaining = len;
      int inBufferPos = count - blockStart;
      while (remaining > 0) {
        int part = Math.min(remaining, currentBlock.length - inBufferPos);
        System.arraycopy(b, off + len - remaining, currentBlock, inBufferPos, part);
        remaining -= part;
        if (remaining > 0) {
          allocateBlock(newcount);
          inBufferPos = 0;
        }
      }
      count = newcount;
    }
  }

  @Override
  public synchronized void write(int b) {
    int inBufferPos = count - blockStart;
    // The current block is full exactly when the position equals its length.
    if (inBufferPos == currentBlock.length) {
      allocateBlock(count + 1);
      inBufferPos = 0;
    }
    currentBlock[inBufferPos] = (byte) b;
    count += 1;
  }

  /**
   * Reads the whole input into memory so the bytes can be read again as a stream; the input is not
   * closed here.
   */
  public static InputStream bufferStream(InputStream in) throws IOException {
    GrowableByteBuffer buffer = new GrowableByteBuffer();
    buffer.readFrom(in);
    return buffer.toInputStream();
  }
}
