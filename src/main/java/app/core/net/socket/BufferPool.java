/*
 * Keeps one direct ByteBuffer per instance number for video (2 MB) and audio (32 KB), allocated
 * only when a caller asks with create set. Before allocating, each getter pulls a free buffer of
 * the matching size class out of bufferPool. Nothing in this class adds to that list; buffers
 * enter it only through the public field. Both getters are synchronized on the pool.
 */
package app.core.net.socket;

import android.util.LongSparseArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * 按实例号缓存直接内存缓冲区（大 2MB / 小 32KB），优先复用空闲缓冲区
 */
public class BufferPool {
	public LongSparseArray<ByteBuffer> videoBuffers = new LongSparseArray<>();
	public LongSparseArray<ByteBuffer> audioBuffers = new LongSparseArray<>();
	public ArrayList<ByteBuffer> bufferPool = new ArrayList<>();

	public synchronized ByteBuffer getVideoBuffer(long instanceNo, boolean create) {
		// 2097152 bytes is 2 MB; takeFree classifies large buffers by this exact capacity, so the
		// two values must stay equal.
		int capacity = 2097152;
		ByteBuffer ret = videoBuffers.get(instanceNo);
		// With create false a missing entry yields null; an existing entry is returned whatever
		// create is.
		if (create && ret == null) {
			ByteBuffer freeBuffer = takeFree(true);
			ret = freeBuffer == null ? ByteBuffer.allocateDirect(capacity) : freeBuffer;
			videoBuffers.put(instanceNo, ret);
		}
		return ret;
	}

	/**
	 * Same as getVideoBuffer but for 32 KB buffers; a large free buffer is never handed out here.
	 */
	public synchronized ByteBuffer getAudioBuffer(long instanceNo, boolean create) {
		int capacity = 32768;
		ByteBuffer ret = audioBuffers.get(instanceNo);
		if (create && ret == null) {
			ByteBuffer freeBuffer = takeFree(false);
			ret = freeBuffer == null ? ByteBuffer.allocateDirect(capacity) : freeBuffer;
			audioBuffers.put(instanceNo, ret);
		}
		return ret;
	}

	/**
	 * Not synchronized itself but changes bufferPool, so callers hold the pool lock as the getters
	 * do. Any capacity other than 2097152 counts as small, so a 65536 buffer would be handed to
	 * audio.
	 */
	public final ByteBuffer takeFree(boolean matchLarge) {
		int nextIndex = 0;
		while (nextIndex < bufferPool.size()) {
			ByteBuffer buffer = bufferPool.get(nextIndex);
			boolean bufferLarge = buffer.capacity() == 2097152;
			if (bufferLarge == matchLarge) {
				// Returning right after remove means the index shift never affects the scan.
				bufferPool.remove(nextIndex);
				return buffer;
			}
			nextIndex++;
		}
		return null;
	}
}
