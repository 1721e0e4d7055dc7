/*
 * Stores and reads rows of a link table that pairs a product id with a supervisor id over an
 * SQLite connection opened in the constructor. Rows are identified by the id pair, and each method
 * except the full-table read catches exceptions, logs them and returns -1, false or null. The
 * lookups reuse the inherited Columnas, argumentos and cursor fields. asignarDatosAProducto reads
 * whatever row that shared cursor is on, so callers set Columnas and move the cursor before
 * calling it.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceTblProducto_SupervisorDAO;
import com.jallavex.DAOTablas.Table_Producto_Supervisor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Table_Producto_SupervisorDAO extends BaseDAO implements InterfaceTblProducto_SupervisorDAO {
    private static final String TAG = Table_Producto_SupervisorDAO.class.getSimpleName();
    /**
     * Split on commas into two names; the order, product then supervisor, decides which setter
     * gets which column in asignarDatosAProducto.
     */
    private String NombresCalumnas = "id_Producto,id_Supervisor";

    /**
     * The connection comes from the factory via the context; the passed database name is only kept
     * in NombrebaseDatos.
     */
    public Table_Producto_SupervisorDAO(String NomrebBaseDeDatos, Context contexto) {
        super(NomrebBaseDeDatos, contexto);
        db = SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
        NombreTabla = Table_Producto_Supervisor.getTableName();
        NombrebaseDatos = NomrebBaseDeDatos;
    }


    /**
     * Puts both ids under the same column names that the WHERE clauses below match on.
     */
    private ContentValues generarContenValue(Table_Producto_Supervisor producto_supervisor) {
        ContentValues Valores = new ContentValues();

        Valores.put("id_Producto", producto_supervisor.getId_MasterData_Producto());
        Valores.put("id_Supervisor", producto_supervisor.getId_MasterData_Supervisor());
        return Valores;
    }


    /**
     * Yields the inserted row id, or -1 if insertOrThrow throws, such as for a duplicate key or a
     * missing table.
     */
    @Override
    public long insertProducto_Supervisor(Table_Producto_Supervisor producto_supervisor) {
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
     * Deletes only rows matching both the product and the supervisor id, passed as bound string
     * arguments.
     */
    @Override
    public boolean deleteProducto_Supervisor(Table_Producto_Supervisor producto_supervisor) {
        boolean deleteSuccessful = false;

        try {

            String[] argumentos = {Long.toString(producto_supervisor.getId_MasterData_Producto()), Long.toString(producto_supervisor.getId_MasterData_Supervisor())};
            int columnaseliminadas = db.delete(NombreTabla, "id_Producto = ? AND id_Supervisor = ?", argumentos);
            // True only when at least one row was removed; a thrown exception leaves the initial
            // false.
            deleteSuccessful = columnaseliminadas != 0 && columnaseliminadas > 0;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "deleteComprobante()-->" + e.toString());
        }
        return deleteSuccessful;
    }

    /**
     * findProducto_Supervisor(7, 2) binds ["7","2"] and fills a new object from the first match.
     * It returns null when nothing matches or the query throws.
     */
    @Override
    public Table_Producto_Supervisor findProducto_Supervisor(long IdProducto, long IdSupervisor) {
        Table_Producto_Supervisor expedidoen;
        try {

            expedidoen = new Table_Producto_Supervisor();
            Columnas = new String[3];
            // Replaces the three-slot array with the two names from the split.
            Columnas = NombresCalumnas.split(",");

            argumentos = new String[2];
            argumentos[0] = Long.toString(IdProducto);
            argumentos[1] = Long.toString(IdSupervisor);

            cursor = db.query(NombreTabla, Columnas, "id_Producto = ? AND id_Supervisor = ?", argumentos, null, null, null);
            boolean encontroelprimero = cursor.moveToFirst();

            if (encontroelprimero) {

                // The shared cursor was just moved to the first matching row, which this copies.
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
     * Uses the pair as both the values written and the match condition, returning true only when
     * some row had that pair; exceptions give false.
     */
    @Override
    public boolean updateSupervisor(Table_Producto_Supervisor producto_supervisor) {
        boolean updateSuccessful = true;
        try {
            ContentValues Valores = generarContenValue(producto_supervisor);
            String[] argumentos = {Long.toString(producto_supervisor.getId_MasterData_Producto()), Long.toString(producto_supervisor.getId_MasterData_Supervisor())};
            long lineasActualizadas = db.update(NombreTabla, Valores, "id_Producto = ? AND id_Supervisor = ?", argumentos);
            updateSuccessful = lineasActualizadas > 0;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "-->updateComprobante()" + e.toString());
            updateSuccessful = false;
        }

        return updateSuccessful;
    }

    /**
     * Returns the supervisor ids, read as strings, of every row for the product. The list is empty
     * if none match and null if the query fails.
     */
    @Override
    public ArrayList<String> findSupervisoresByIdProducto(long idProducto) {
        ArrayList<String> arraySupervisores = new ArrayList<String>();


        try {

            Columnas = new String[3];
            Columnas = NombresCalumnas.split(",");

            argumentos = new String[1];
            argumentos[0] = Long.toString(idProducto);

            cursor = db.query(NombreTabla, Columnas, "id_Producto = ?", argumentos, null, null, null);

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    int id = cursor.getColumnIndex(Columnas[0]),
                            supervisor = cursor.getColumnIndex(Columnas[1]);

                    // Only the supervisor column index is used for the value added.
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
     * Builds one object per table row; errors from query propagate because there is no catch here.
     */
    @Override
    public Collection<?> selectTable_Producto_SupervisorsTO() {
        List<Table_Producto_Supervisor> receptores = new ArrayList<Table_Producto_Supervisor>();
        Columnas = NombresCalumnas.split(",");
        cursor = db.query(NombreTabla, Columnas, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Table_Producto_Supervisor receptor = new Table_Producto_Supervisor();
                asignarDatosAProducto(receptor,0);
                receptores.add(receptor);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return receptores;
    }

    /**
     * Removes every row of the given product id, for any supervisor.
     */
    public boolean deleteComprobanteByID(int id_comprobante) {
        boolean deleteSuccessful = false;
        long Id = id_comprobante;
        try {
            String[] argumentos = {Long.toString(Id)};
            int columnaseliminadas = db.delete(NombreTabla, "id_Producto = ?", argumentos);
            deleteSuccessful = columnaseliminadas != 0 && columnaseliminadas > 0;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "deleteComprobanteByID()-->" + e.toString());
        }
        return deleteSuccessful;
    }


    /**
     * Reads two columns of the current cursor row in Columnas order, advancing indiceColumna after
     * each. Valid only while the shared cursor is on a row.
     */
    private void asignarDatosAProducto(Table_Producto_Supervisor producto_supervisor, int indiceColumna) {
        producto_supervisor.setId_MasterData_Producto(cursor.getLong(cursor.getColumnIndex(Columnas[indiceColumna++])));
        producto_supervisor.setId_MasterData_Supervisor(cursor.getLong(cursor.getColumnIndex(Columnas[indiceColumna++])));
    }

    /**
     * Reports whether any row has both ids; query failures count as not found.
     */
    @Override
    public boolean existeSupervisor(Table_Producto_Supervisor productosupervisor) {
        boolean encontroelprimero;

        try {

            Columnas = new String[3];
            Columnas = NombresCalumnas.split(",");

            argumentos = new String[2];
            argumentos[0] = Long.toString(productosupervisor.getId_MasterData_Producto());
            argumentos[1] = Long.toString(productosupervisor.getId_MasterData_Supervisor());

            cursor = db.query(NombreTabla, Columnas, "id_Producto =? AND id_Supervisor = ?", argumentos, null, null, null);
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
