/*
 * SQLite implementation of the DAO factory. createBaseDatosOrOpenConnection sets up state for the
 * whole class: the context, one open helper and one writable connection, all kept in static fields
 * and so shared by every instance. Each getter then builds a new DAO from the database name and
 * the stored context. The getters never touch the helper or the connection themselves.
 */
package com.jallavex.DAOFActory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jallavex.dao.MasterData_CategoriaDAO;
import com.jallavex.dao.MasterData_CategoriaProdDAO;
import com.jallavex.dao.MasterData_EstablecimientoDAO;
import com.jallavex.dao.MasterData_MarcaDAO;
import com.jallavex.dao.MasterData_ProductoDAO;
import com.jallavex.dao.MasterData_SupervisorDAO;
import com.jallavex.dao.MasterData_ZonaDAO;
import com.jallavex.dao.Table_Categoria_EstablecimientoDAO;
import com.jallavex.dao.Table_Producto_SupervisorDAO;
import com.jallavex.dao.Table_Supervisor_EstablecimientoDAO;

public class SQliteDAOFactory  extends  DAOFactory{
    /**
     * Passed to the helper; raising it makes the next open of an existing file run onUpgrade,
     * which replays crearTablas.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Public and non-final, so any code can change the file name later calls use. The helper keeps
     * the name it was built with, while each DAO created afterwards gets the new one.
     */
    public static String DATABASE_NAME = "KosherMexico.db";
    private static Context ContextoSqliteFactory =null;
    private static   SQLiteOpenHelperMercuryCBB usdbh = null;
    private static SQLiteDatabase db = null;


    /**
     * Must run before any getter: it stores the context every DAO is built with, and until then
     * the getters pass null. The helper is created once; the connection is reused while it is
     * open and opened again once it was closed. A later call also replaces the stored context. The
     * first open runs onCreate or onUpgrade as needed.
     */
    public static SQLiteDatabase createBaseDatosOrOpenConnection(Context contexto){
        ContextoSqliteFactory = contexto;
        if (usdbh==null){
            // The helper is built with the first context passed in. Later calls replace
            // ContextoSqliteFactory, but the helper keeps that first context.
            usdbh = new SQLiteOpenHelperMercuryCBB(contexto, DATABASE_NAME, null, DATABASE_VERSION);
        }
        if (db==null || !db.isOpen()){
            db = usdbh.getWritableDatabase();
        }

        return  db;
    }

    @Override
    public MasterData_ProductoDAO getMasterData_ProductoDAO() {

        // Each call constructs a new DAO rather than returning a cached one; every getter below
        // does the same.
        return new MasterData_ProductoDAO(DATABASE_NAME,ContextoSqliteFactory);
    }

    @Override
    public MasterData_SupervisorDAO getMasterData_SupervisorDAO() {

        return new MasterData_SupervisorDAO(DATABASE_NAME,ContextoSqliteFactory);
    }

    @Override
    public Table_Producto_SupervisorDAO getTable_Producto_SupervisorDAO() {

        return new Table_Producto_SupervisorDAO(DATABASE_NAME,ContextoSqliteFactory);
    }

    @Override
    public MasterData_CategoriaDAO getMasterData_CategoriaDAO() {

        return new MasterData_CategoriaDAO(DATABASE_NAME,ContextoSqliteFactory);
    }

    @Override
    public MasterData_EstablecimientoDAO getMasterData_EstablecimientoDAO() {

        return new MasterData_EstablecimientoDAO(DATABASE_NAME,ContextoSqliteFactory);
    }

    @Override
    public Table_Categoria_EstablecimientoDAO getTable_Categoria_EstablecimientoDAO() {

        return new Table_Categoria_EstablecimientoDAO(DATABASE_NAME,ContextoSqliteFactory);
    }

    @Override
    public MasterData_ZonaDAO getMasterData_ZonaDAO() {

        return new MasterData_ZonaDAO(DATABASE_NAME,ContextoSqliteFactory);
    }

    @Override
    public Table_Supervisor_EstablecimientoDAO getTable_Supervisor_EstablecimientoDAO() {

        return new Table_Supervisor_EstablecimientoDAO(DATABASE_NAME,ContextoSqliteFactory);
    }

    @Override
    public MasterData_CategoriaProdDAO getMasterData_CategoriaProdDAO() {

        return new MasterData_CategoriaProdDAO(DATABASE_NAME,ContextoSqliteFactory);
    }

    @Override
    public MasterData_MarcaDAO getMasterData_MarcaDAO() {

        return new MasterData_MarcaDAO(DATABASE_NAME,ContextoSqliteFactory);
    }
}
