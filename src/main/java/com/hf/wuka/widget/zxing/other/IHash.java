/*
 * Two encode operations on pairs of byte arrays, one returning bytes and one a String.
 */
package com.hf.wuka.widget.zxing.other;

public interface IHash {
	public byte[] encode(byte[] source, byte[] bytes);

	public String encodeHex(byte[] bytes, byte[] source);
}
