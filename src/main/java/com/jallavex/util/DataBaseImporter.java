package com.jallavex.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.koshermexico.KosherMexicoApplication2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataBaseImporter 
{
	
	private final static String TAG = DataBaseImporter.class.getSimpleName();
	private File archivoBDInternte;
	private Context contexto;
	
	
	public DataBaseImporter(File archivo)
	{
		archivoBDInternte = archivo;
	}
	
	
	/**
	 * Overwrites the database file that SQliteDAOFactory opens with the given file. Returns false
	 * only when that file does not exist; copy failures surface as IOException.
	 */
	public boolean importDatabase() throws IOException
	{
		boolean hecho=false;
		
		 File f1 = archivoBDInternte;
	            
	    // The file that SQliteDAOFactory has open is closed first; the next call reopens it.
	    SQLiteDatabase bd = SQliteDAOFactory.createBaseDatosOrOpenConnection(KosherMexicoApplication2.getContextoApp());
	    File f2 = new File(bd.getPath());
	    bd.close();
	    
	     if(f1.exists())
	        {
	        	FileUtils.copyFile(new FileInputStream(f1), new FileOutputStream(f2));
	        	hecho = true;
	        }
	        
		return hecho;
	}
	
}
