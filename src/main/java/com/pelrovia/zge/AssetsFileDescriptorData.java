package com.pelrovia.zge;

import java.io.FileDescriptor;

/**
 * Where a raw data pack lies: the apk's descriptor, and the pack's offset and length in it.
 * The engine reads these fields; FD stays null while no pack was opened.
 */
public class AssetsFileDescriptorData
{
	public FileDescriptor FD = null;
	public long Offset = 0;
	public long Length = 0;
}
