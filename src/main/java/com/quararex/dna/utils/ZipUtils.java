/*
 * Extracts zip archives through ZipInputStream. unzipAsset writes a bundled asset's first entry to
 * one target file, and unzipFile recreates an on-disk archive's entries under a target directory.
 * Both read through a CheckedInputStream, so a CRC32 of the raw archive bytes consumed can be
 * logged at the end. unzipFile checks each entry path with resolveEntry before creating anything
 * and rejects names that resolve outside the target directory.
 */
package com.quararex.dna.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
	public static void unzipAsset(Context context, String zipFileName, String targetPath) {
		System.out.println("unzip file start");
		BufferedInputStream bufferedInputStream = null;
		try {
			InputStream inputStream = context.getAssets().open(zipFileName);
			CheckedInputStream csumi = new CheckedInputStream(inputStream, new CRC32());
			ZipInputStream zipinputstream = new ZipInputStream(csumi);
			// Data is read through this buffer, but entries are advanced on zipinputstream itself.
			// Reads return -1 once the current entry is exhausted.
			bufferedInputStream = new BufferedInputStream(zipinputstream);
	
			// only the first entry is extracted, written to targetPath itself
			ZipEntry zipentry = zipinputstream.getNextEntry();
			// An empty archive or a directory as the first entry writes nothing, and the finally
			// block still closes the streams.
			if (zipentry == null || zipentry.isDirectory()) {
				return;
			}
				
	        String entryName = zipentry.getName();
	        System.out.println("create unzip file " + entryName);

	        // targetPath names the output file itself, not a directory, and an existing file there
	        // is overwritten.
	        BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(targetPath));
	        try {
                
	        int b;
	        byte[] data = new byte[1024];
	        while ((b = bufferedInputStream.read(data)) != -1) {
                fos.write(data, 0, b);
            }
	        } finally {
            fos.close();
	        }
                
            bufferedInputStream.close();
	        System.out.println("unzinp end, Checksum: " + csumi.getChecksum().getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (bufferedInputStream != null) {
				try {
					bufferedInputStream.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Unlike unzipAsset, I/O errors and rejected entry paths reach the caller, and the input is
	 * closed either way.
	 */
	public static void unzipFile(String zipFileName, String targetPath) throws FileNotFoundException, IOException {
		System.out.println("开始读压缩文件");
		
		FileInputStream fis = new FileInputStream(zipFileName);
		CheckedInputStream csumi = new CheckedInputStream(fis, new CRC32());
		ZipInputStream zipinputstream = new ZipInputStream(csumi);
		BufferedInputStream bi = new BufferedInputStream(zipinputstream);

		ZipEntry zipentry;
		try {
		while ((zipentry = zipinputstream.getNextEntry()) != null) {
            String entryName = zipentry.getName();            
            if(zipentry.isDirectory()){                     		
            	System.out.println("正在创建解压目录 - " + entryName);
            	File decompressDirFile = resolveEntry(targetPath, entryName, bi);
            	if (!decompressDirFile.exists()){	
            		decompressDirFile.mkdirs();
            	}
            }
            else{   
            	System.out.println("正在创建解压文件 - " + entryName);          
                // A file entry's parent directory is not created here. It must already exist, for
                // example from an earlier directory entry, or FileOutputStream throws.
                File decompressFile = resolveEntry(targetPath, entryName, bi);
                BufferedOutputStream bos = new BufferedOutputStream(
                		new FileOutputStream(decompressFile));
                try {
                
                int b;
                byte[] data = new byte[1024];
                while ((b = bi.read(data)) != -1) {
                    bos.write(data, 0, b);
                }
                
                } finally {
                bos.close();
                }
            }
		}
		
		} finally {
		bi.close();
		}
        
        // Reached only when every entry was extracted. The CRC covers the archive bytes read from
        // disk, not the extracted contents.
        System.out.println("Checksum: " + csumi.getChecksum().getValue());
	}

	/**
	 * Builds the output File for an entry and checks that its canonical path stays inside
	 * targetPath. When the check fails, it closes in and throws.
	 */
	private static File resolveEntry(String targetPath, String entryName, InputStream in) throws IOException {
		File out = new File(targetPath + "/" + entryName);
		String basePath = new File(targetPath + "/").getCanonicalPath();
		String outPath = out.getCanonicalPath();
		// Appending the separator stops prefix matches on sibling names. With base /data/out, the
		// path /data/outside/x fails the startsWith test while /data/out/x passes.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		// The base itself is accepted, as for an entry named "./". An entry like "../x" resolves
		// above the base and is rejected.
		if (!outPath.equals(basePath) && !outPath.startsWith(prefix)) {
			in.close();
			throw new IOException("Entry is outside of the target directory: " + entryName);
		}
		return out;
	}
}
