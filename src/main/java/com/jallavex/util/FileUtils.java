/*
 * Copies one file into another through NIO channels.
 */
package com.jallavex.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils 
{
	/**
	 * Copies the whole input file over the output file and closes both streams, also when the
	 * copy fails.
	 */
	public static void copyFile(FileInputStream fromFile, FileOutputStream toFile) throws IOException
	{
		FileChannel origen = fromFile.getChannel();
		FileChannel destino = toFile.getChannel();
		try
		{
			long copiados = 0;
			long tamano = origen.size();
			while (copiados < tamano)
			{
				// transferTo may move fewer bytes than asked, so the loop resumes at the count
				// already copied: a 10-byte file moved as 6 then 4 asks for 10-6=4 from offset 6
				// on the second pass.
				copiados += origen.transferTo(copiados, tamano - copiados, destino);
			}
		}
		finally
		{
			origen.close();
			destino.close();
		}
	}
}
