/*
 * Keeps the SQLite connection, table and database names, and the cursor, argument and column
 * arrays that subclass DAOs share across their queries; the constructor opens the database through
 * the factory, openConnection reopens it only when null or closed, and closeConnection closes it
 * only when open.
 */
package com.jallavex.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallavex.DAOFActory.SQliteDAOFactory;

public	class	BaseDAO {
	
	  protected SQLiteDatabase db = null;
	  protected String NombreTabla = "";
	  protected String NombrebaseDatos ="";
	  protected Cursor cursor = null;
	  
      protected String[] argumentos = null;
      protected String[] Columnas = null;
      
    	public BaseDAO(String NomrebBaseDeDatos,Context contexto) {
    		db = SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
    		NombrebaseDatos  = NomrebBaseDeDatos;
    	}
    	
    	public	 void openConnection(Context contexto) {
			if((db == null ) || (!db.isOpen())){
				db = SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
			}
		}
		
		public	 void  closeConnection() {
			if(db != null && db.isOpen()) {
				db.close();
		    }
		}
}
