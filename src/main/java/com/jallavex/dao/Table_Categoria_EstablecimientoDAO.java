/*
 * Stores and reads rows of a link table that pairs a category id with an establishment id, using
 * the SQLite connection obtained in the constructor. Each row is addressed by both ids together,
 * and every write or lookup except the full-table read turns failures into a sentinel result (-1,
 * false or null) after logging. The lookup methods share the inherited Columnas, argumentos and
 * cursor fields. They must first fill Columnas and position cursor before asignarDatosAProducto
 * copies the current row into an object.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceTblCategoria_EstablecimientoDAO;
import com.jallavex.DAOTablas.Table_Categoria_Establecimiento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Table_Categoria_EstablecimientoDAO extends BaseDAO implements InterfaceTblCategoria_EstablecimientoDAO {
    private static final String TAG = Table_Categoria_EstablecimientoDAO.class.getSimpleName();
    /**
     * Comma-separated column names; splitting gives exactly two entries, and asignarDatosAProducto
     * relies on that order: category first, establishment second.
     */
    private String NombresCalumnas = "id_Categoria,id_Establecimento";

    /**
     * Opens the connection through the factory with the context, not the database name; the name
     * is only stored in NombrebaseDatos.
     */
    public Table_Categoria_EstablecimientoDAO(String NomrebBaseDeDatos, Context contexto) {
        super(NomrebBaseDeDatos, contexto);
        db = SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
        NombreTabla = Table_Categoria_Establecimiento.getTableName();
        NombrebaseDatos = NomrebBaseDeDatos;
    }


    /**
     * Maps the object's two ids onto the column names used by every WHERE clause in this class.
     */
    private ContentValues generarContenValue(Table_Categoria_Establecimiento producto_supervisor) {
        ContentValues Valores = new ContentValues();

        Valores.put("id_Categoria", producto_supervisor.getId_MasterData_Categoria());
        Valores.put("id_Establecimento", producto_supervisor.getId_MasterData_Establecimiento());
        return Valores;
    }


    /**
     * Returns the new row id on success, or -1 when insertOrThrow raises, for example on a
     * constraint violation.
     */
    @Override
    public long insertCategoria_Establecimiento(Table_Categoria_Establecimiento producto_supervisor) {
        long Resultado;
        try {
            ContentValues Valores = generarContenValue(producto_supervisor);
            Resultado = db.insertOrThrow(NombreTabla, "", Valores);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "insertComprobante()-->" + e.toString());
            Resultado = -1;
        }

        return Resultado;
    }

    /**
     * Removes only the rows whose category and establishment ids both match; the ids are bound as
     * strings through the ? placeholders.
     */
    @Override
    public boolean deleteCategoria_Establecimiento(Table_Categoria_Establecimiento producto_supervisor) {
        boolean deleteSuccessful = false;

        try {

            String[] argumentos = {Long.toString(producto_supervisor.getId_MasterData_Categoria()), Long.toString(producto_supervisor.getId_MasterData_Establecimiento())};
            int columnaseliminadas = db.delete(NombreTabla, "id_Categoria = ? AND id_Establecimento = ?", argumentos);
            // Reduces to count > 0, so no matching row gives false, as does an exception, since
            // the flag starts false.
            deleteSuccessful = columnaseliminadas != 0 && columnaseliminadas > 0;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "deleteComprobante()-->" + e.toString());
        }
        return deleteSuccessful;
    }

    /**
     * For (4, 9) the query binds ["4","9"] and returns an object holding 4 and 9 if such a row
     * exists, otherwise null; any exception also gives null.
     */
    @Override
    public Table_Categoria_Establecimiento findCategoria_Establecimiento(long IdProducto, long IdSupervisor) {
        Table_Categoria_Establecimiento expedidoen;
        try {

            expedidoen = new Table_Categoria_Establecimiento();
            Columnas = new String[3];
            // The split result replaces the three-slot array with a two-element array of the
            // column names.
            Columnas = NombresCalumnas.split(",");

            argumentos = new String[2];
            argumentos[0] = Long.toString(IdProducto);
            argumentos[1] = Long.toString(IdSupervisor);

            cursor = db.query(NombreTabla, Columnas, "id_Categoria = ? AND id_Establecimento = ?", argumentos, null, null, null);
            boolean encontroelprimero = cursor.moveToFirst();

            if (encontroelprimero) {

                // Reads from the shared cursor, which moveToFirst has just placed on the first
                // match.
                asignarDatosAProducto(expedidoen, 0);
            } else {
                expedidoen = null;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            expedidoen = null;
        }
        return expedidoen;
    }

    /**
     * Matches rows by the same two ids that generarContenValue writes; the result is true only
     * when at least one row was matched.
     */
    @Override
    public boolean updateSupervisor(Table_Categoria_Establecimiento producto_supervisor) {
        boolean updateSuccessful = true;
        try {
            ContentValues Valores = generarContenValue(producto_supervisor);
            String[] argumentos = {Long.toString(producto_supervisor.getId_MasterData_Categoria()), Long.toString(producto_supervisor.getId_MasterData_Establecimiento())};
            long lineasActualizadas = db.update(NombreTabla, Valores, "id_Categoria = ? AND id_Establecimento = ?", argumentos);
            updateSuccessful = lineasActualizadas > 0;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "-->updateComprobante()" + e.toString());
            updateSuccessful = false;
        }

        return updateSuccessful;
    }

    /**
     * Gathers the establishment-id column as strings for every row with the given category id. No
     * matches give an empty list, while an exception gives null.
     */
    @Override
    public ArrayList<String> findSupervisoresByIdProducto(long idProducto) {
        ArrayList<String> arraySupervisores = new ArrayList<String>();


        try {

            Columnas = new String[3];
            Columnas = NombresCalumnas.split(",");

            argumentos = new String[1];
            argumentos[0] = Long.toString(idProducto);

            cursor = db.query(NombreTabla, Columnas, "id_Categoria = ?", argumentos, null, null, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    int id = cursor.getColumnIndex(Columnas[0]),
                            supervisor = cursor.getColumnIndex(Columnas[1]);

                    // Only the second column is collected; the id index from the line above is not
                    // read.
                    arraySupervisores.add(cursor.getString(supervisor));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            arraySupervisores = null;
        }
        return arraySupervisores;
    }

    /**
     * Always returns null.
     */
    @Override
    public Cursor selectSupervisorsRS() {

        return null;
    }

    /**
     * Reads every row into objects; unlike the other lookups it has no try block, so query errors
     * reach the caller.
     */
    @Override
    public Collection<?> selectTable_Categoria_EstablecimientosTO() {
        List<Table_Categoria_Establecimiento> receptores = new ArrayList<Table_Categoria_Establecimiento>();
        Columnas = NombresCalumnas.split(",");
        cursor = db.query(NombreTabla, Columnas, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Table_Categoria_Establecimiento receptor = new Table_Categoria_Establecimiento();
                asignarDatosAProducto(receptor,0);
                receptores.add(receptor);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return receptores;
    }

    /**
     * Deletes every row for one category id, whatever its establishment, widening the int to long
     * before binding it.
     */
    public boolean deleteComprobanteByID(int id_comprobante) {
        boolean deleteSuccessful = false;
        long Id = id_comprobante;
        try {
            String[] argumentos = {Long.toString(Id)};
            int columnaseliminadas = db.delete(NombreTabla, "id_Categoria = ?", argumentos);
            deleteSuccessful = columnaseliminadas != 0 && columnaseliminadas > 0;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "deleteComprobanteByID()-->" + e.toString());
        }
        return deleteSuccessful;
    }


    /**
     * Copies the current cursor row, starting at Columnas[indiceColumna] and taking the next name
     * after it. It must run only while cursor sits on a row and Columnas holds the split names.
     */
    private void asignarDatosAProducto(Table_Categoria_Establecimiento producto_supervisor, int indiceColumna) {
        producto_supervisor.setId_MasterData_Categoria(cursor.getLong(cursor.getColumnIndex(Columnas[indiceColumna++])));
        producto_supervisor.setId_MasterData_Establecimiento(cursor.getLong(cursor.getColumnIndex(Columnas[indiceColumna++])));
    }

    /**
     * True when at least one row has both ids; an exception yields false. The cursor is closed
     * before returning.
     */
    @Override
    public boolean existeSupervisor(Table_Categoria_Establecimiento productosupervisor) {
        boolean encontroelprimero;

        try {

            Columnas = new String[3];
            Columnas = NombresCalumnas.split(",");

            argumentos = new String[2];
            argumentos[0] = Long.toString(productosupervisor.getId_MasterData_Categoria());
            argumentos[1] = Long.toString(productosupervisor.getId_MasterData_Establecimiento());

            cursor = db.query(NombreTabla, Columnas, "id_Categoria =? AND id_Establecimento = ?", argumentos, null, null, null);
            encontroelprimero = cursor.moveToFirst();

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            encontroelprimero = false;
        }

        return encontroelprimero;
    }
}
