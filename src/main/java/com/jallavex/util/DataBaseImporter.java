package com.jallavex.util;

import android.content.Context;

import com.jallavex.DAOFActory.SQliteDAOFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataBaseImporter 
{
	
	private final static String TAG = FileUtils.class.getSimpleName();
	public static String DB_FILEPATH = "/data/data/com.jallavex.koshermexico/databases/"+SQliteDAOFactory.DATABASE_NAME;
	private File archivoBDInternte;
	private Context contexto;
	
	
	public DataBaseImporter(File archivo)
	{
		archivoBDInternte = archivo;
	}
	
	
	/**
	 * Overwrites the database file at DB_FILEPATH with the given file. Returns false only when
	 * that file does not exist; copy failures surface as IOException.
	 */
	public boolean importDatabase() throws IOException
	{
		boolean hecho=false;
		
		 File f1 = archivoBDInternte;
	            
	    File f2 = new File(DB_FILEPATH);
	    
	     if(f1.exists())
	        {
	        	FileUtils.copyFile(new FileInputStream(f1), new FileOutputStream(f2));
	        	hecho = true;
	        }
	        
		return hecho;
	}
	
}
