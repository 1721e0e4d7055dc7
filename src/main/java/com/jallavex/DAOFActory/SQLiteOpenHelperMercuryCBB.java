/*
 * Builds the SQLite schema for the database this helper opens. The schema has seven master tables
 * (products, supervisors, categories, establishments, zones, product categories and brands) and
 * three link tables joining them, with an index on every link column. Both onCreate and onUpgrade
 * hand the database to crearTablas. It runs each CREATE in its own try block, so one failure is
 * logged and the remaining statements still run. The shared field sqlCreate holds the statement in
 * progress.
 */
package com.jallavex.DAOFActory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class  SQLiteOpenHelperMercuryCBB extends SQLiteOpenHelper {

    private static final String TAG = SQLiteOpenHelperMercuryCBB.class.getSimpleName();

    /**
     * Scratch buffer for the SQL being executed. crearTablas overwrites it before every execSQL
     * and empties it at the end, so it carries nothing between calls.
     */
    String sqlCreate="";

    public SQLiteOpenHelperMercuryCBB(Context contexto, String nombre, SQLiteDatabase.CursorFactory factory, int version){
        super(contexto, nombre, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database has no earlier version, so both version arguments are passed as 0.
        crearTablas(db,0,0);
    }

    private void crearTablas(SQLiteDatabase db,int versionAnterior,int versionNueva){

        sqlCreate = "PRAGMA foreign_keys=ON;";
        db.execSQL(sqlCreate);

//Tabla Producto

        try{
            // SQLite does not enforce the declared NVARCHAR length; these columns get TEXT
            // affinity, so the 0 puts no limit on stored strings. status is 0 when an insert
            // leaves it out.
            sqlCreate = "CREATE TABLE [MasterData_Producto] " +
                    "([_id] INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL," +
                    "[descCmp0Descripcion] NVARCHAR(0)   NULL," +
                    "[descCmp1Marca] NVARCHAR(0)  NULL," +
                    "[descCmp2Categoria] NVARCHAR(0)  NULL," +
                    "[descCmp3PorDefinir] NVARCHAR(0)  NULL," +
                    "[status] INTEGER DEFAULT 0" +
                    ")";

            db.execSQL(sqlCreate);
        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [MasterData_Producto]" + e.toString());
        }

        //TABLA SUPERVISOR
        try{
            sqlCreate="CREATE TABLE [MasterData_Supervisor] ("+
                    "[_id] INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"+
                    "[nombre] NVARCHAR(0)   NULL"+
                    ");";

            db.execSQL(sqlCreate);
        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [MasterData_Supervisor]" + e.toString());
        }

        //TABLA PRODUCTO_SUPERVISOR
        try{
            // The composite primary key stores each product-supervisor pair at most once. Deleting
            // either parent row removes its link rows through the cascades. The two indexes share
            // this try block, so if the table statement fails, the indexes are not attempted
            // either.
            sqlCreate="CREATE TABLE [Table_Producto_Supervisor] ("+
                    "[id_Producto] INTEGER   NOT NULL,"+
                    "[id_Supervisor] INTEGER NOT  NULL,"+
                    "FOREIGN KEY(id_Producto) REFERENCES MasterData_Producto(_id) ON DELETE CASCADE,"+
                    "FOREIGN KEY(id_Supervisor) REFERENCES MasterData_Supervisor(_id) ON DELETE CASCADE,"+
                    "PRIMARY KEY ( id_Producto, id_Supervisor)"+
                    ");";
            db.execSQL(sqlCreate);
            sqlCreate="CREATE INDEX prodcutoindex ON Table_Producto_Supervisor(id_Producto);";
            db.execSQL(sqlCreate);
            sqlCreate="CREATE INDEX supervisorindex ON Table_Producto_Supervisor(id_Supervisor);";
            db.execSQL(sqlCreate);
        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [Table_Producto_Supervisor]" + e.toString());
        }


        //TABLA CATEGORIA
        try{
            sqlCreate="CREATE TABLE [MasterData_Categoria] ("+
                    "[_id] INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"+
                    "[nombre_categoria] NVARCHAR(0)   NULL"+
                    ");";
            db.execSQL(sqlCreate);
        }catch (Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [MasterData_Categoria]" + e.toString());
        }


        //TABLA CATEGORIA_ESTABLECIMIENTO
        try{
            // Unlike the product-supervisor link, this table declares no primary key, so repeated
            // category-establishment pairs are accepted. Its foreign key points at
            // MasterData_Establecimiento, which is created further down; SQLite resolves
            // foreign-key targets when rows are written, not when the table is created.
            sqlCreate="CREATE TABLE [Table_Categoria_Establecimiento] ("+
                    "[id_Categoria] INTEGER   NOT NULL,"+
                    "[id_Establecimento] INTEGER   NOT NULL,"+
                    "FOREIGN KEY(id_categoria) REFERENCES MasterData_Categoria(_id) ON DELETE CASCADE,"+
                    "FOREIGN KEY(id_Establecimento) REFERENCES MasterData_Establecimiento(_id) ON DELETE CASCADE"+
                    ");";
            db.execSQL(sqlCreate);
        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [Table_Categoria_Establecimiento]" + e.toString());
        }

        //INDICES
        try{
            // These indexes have their own try block, so they are still attempted when the table
            // statement above has failed.
            sqlCreate="CREATE INDEX categoriaindex ON Table_Categoria_Establecimiento(id_Categoria);";
            db.execSQL(sqlCreate);
            sqlCreate="CREATE INDEX establecimientoindex ON Table_Categoria_Establecimiento(id_Establecimento);";
            db.execSQL(sqlCreate);

        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar indices"+ e.toString());
        }


        //TABLA ESTABLECIMIENTO
        try{
            // latitude and longitude are declared DECIMAL(9,6), which SQLite stores with NUMERIC
            // affinity rather than as fixed-point. Deleting a zone cascades to its establishments
            // and from there into both establishment link tables.
            sqlCreate="CREATE TABLE [MasterData_Establecimiento] ("+
                    "[_id] INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,"+
                    "[id_zona] INTEGER NOT NULL,"+
                    "[nombre_establecimiento] NVARCHAR(0)   NULL,"+
                    "[imagen] NVARCHAR(0)   NULL,"+
                    "[telefono] NVARCHAR(0)   NULL,"+
                    "[direccion] NVARCHAR(0)   NULL,"+
                    "[descripcion] NVARCHAR(0)   NULL,"+
                    "[latitude] DECIMAL(9,6)   NULL,"+
                    "[longitude] DECIMAL(9,6)   NULL,"+
                    "FOREIGN KEY(id_zona) REFERENCES MasterData_Zona(_id) ON DELETE CASCADE"+
                    ");";
            db.execSQL(sqlCreate);
        }catch (Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [MasterData_Establecimiento]" + e.toString());
        }


        //TABLA SUPERVISOR-ESTABLECIMIENTO
        try{
            sqlCreate="CREATE TABLE [Table_Supervisor_Establecimiento] ("+
                    "[id_Supervisor] INTEGER   NOT NULL,"+
                    "[id_Establecimiento] INTEGER   NOT NULL,"+
                    "FOREIGN KEY(id_Supervisor) REFERENCES MasterData_Supervisor(_id) ON DELETE CASCADE,"+
                    "FOREIGN KEY(id_Establecimiento) REFERENCES MasterData_Establecimiento(_id) ON DELETE CASCADE"+
                    ");";
            db.execSQL(sqlCreate);
        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [Table_Supervisor_Establecimiento]" + e.toString());
        }

        //INDICES
        try{
            sqlCreate="CREATE INDEX supervisorcateindex ON Table_Supervisor_Establecimiento(id_Supervisor);";
            db.execSQL(sqlCreate);
            sqlCreate="CREATE INDEX establecimientocateindex ON Table_Supervisor_Establecimiento(id_Establecimiento);";
            db.execSQL(sqlCreate);

        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar Indices"+ e.toString());
        }


        //TABLA ZONA
        try{
            sqlCreate="CREATE TABLE [MasterData_Zona] ("+
                    "[_id] INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL,"+
                    "[nombre_zona] NVARCHAR(0) NULL"+
                    ");";
            db.execSQL(sqlCreate);
        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [MasterData_Zona]" + e.toString());
        }

        //TABLA CATEGORIAS PROD
        try{
            sqlCreate="CREATE TABLE [MasterData_categoriaprod] ("+
                    "[_id] INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL,"+
                    "[categoria] NVARCHAR(0) NULL"+
                    ");";
            db.execSQL(sqlCreate);
        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [MasterData_categoriaprod]" + e.toString());
        }

        //TABLA MARCAS
        try{
            sqlCreate="CREATE TABLE [MasterData_marca] ("+
                    "[_id] INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL,"+
                    "[marca] NVARCHAR(0) NULL"+
                    ");";
            db.execSQL(sqlCreate);
        }catch(Exception e){
            Log.e(TAG, "ERROR: al generar Tabla [MasterData_marca]" + e.toString());
        }




        // Clears the last statement so the field holds no SQL text once schema creation finishes.
        sqlCreate="";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
        // Replays the whole creation sequence. Tables that already exist make their CREATE fail,
        // and each failure is only logged, so an upgrade adds tables that are missing but leaves
        // existing tables and their columns unchanged.
        crearTablas(db,versionAnterior,versionNueva);
    }
}
