/*
 * Stores, finds and searches product category rows (an id and a category text) in an SQLite
 * database on Android. The constructor opens the database through the factory and sets the table
 * name. Each lookup runs a query into the inherited `cursor` field and fills the inherited
 * `Columnas` array, then a private mapping helper reads the cursor's current row by looking up
 * column indexes from `Columnas`, so a helper is only correct right after a query that set both.
 * The single-row methods catch exceptions, log them and return -1, false or null, while the filter
 * and list methods let exceptions through; methods that return a `Cursor` leave it open for the
 * caller.
 */
package com.jallavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOInterfaces.InterfaceMDCategoriaProdDAO;
import com.jallavex.DAOTablas.MasterData_CategoriaProd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MasterData_CategoriaProdDAO extends BaseDAO implements InterfaceMDCategoriaProdDAO{

    private static final String TAG = MasterData_CategoriaProdDAO.class.getSimpleName();
    /**
     * Split into `Columnas` for `query()` calls and pasted verbatim into raw SELECTs; the order
     * matters because the mapping helpers read position 0 as the id and position 1 as the
     * category.
     */
    private String NombresCalumnas= "_id,categoria";

    /**
     * Constructor de la clase
     * @param NomrebBaseDeDatos
     * @param contexto
     */
    public MasterData_CategoriaProdDAO(String NomrebBaseDeDatos, Context contexto){
        super(NomrebBaseDeDatos,contexto);
        // The database is obtained from the factory using only the context; the name parameter is
        // kept in `NombrebaseDatos` but is not passed to the factory here.
        db= SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
        NombreTabla = MasterData_CategoriaProd.getTableName();
        NombrebaseDatos = NomrebBaseDeDatos;
    }


    /**
     * Only `categoria` is put, so the database assigns `_id` on insert, and an update never
     * changes the row's id.
     */
    private ContentValues generarContenValue(MasterData_CategoriaProd o){
        ContentValues Valores= new ContentValues();
        Valores.put("categoria", o.getCategoria());
        return Valores;
    }

    @Override
    public long insertCategoriaProd(MasterData_CategoriaProd o) {
        // Stays -1 when the insert throws; otherwise it holds the row id returned by SQLite.
        long numero=-1;
        try {
            ContentValues Valores=generarContenValue(o);
            // `insertOrThrow` raises on a constraint failure instead of returning -1, so such
            // failures reach the catch block and the method returns -1.
            numero = db.insertOrThrow(NombreTabla, "", Valores);

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "insertQRCode()-->"+ ex.toString());
        }
        return numero;
    }

    @Override
    public boolean deleteCategoriaProd(MasterData_CategoriaProd o) {
        boolean result = false;
        try {
            long id=o.getId_MasterData_CategoriaProd();
            String[] argumentos_Where={Long.toString(id)};
            int columnaseliminadas = db.delete(NombreTabla, "_id = ?", argumentos_Where);
            // True only when at least one row with the object's id was removed; zero deleted rows
            // or an exception give false.
            result=(columnaseliminadas == 0) ?  false :  columnaseliminadas > 0;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return result;
    }

    @Override
    public MasterData_CategoriaProd findCategoriaProd(long id) {
        MasterData_CategoriaProd result=null;
        try {
            // A blank object is made up front and filled by the helper; it is replaced by null
            // when no row matches.
            result = new MasterData_CategoriaProd();
            Columnas= new String[3];
            // The split replaces the array made on the previous line, leaving the two names "_id"
            // and "categoria".
            Columnas= NombresCalumnas.split(",");
            argumentos = new String[1];
            argumentos[0] = Long.toString(id);
            cursor = db.query(NombreTabla,  Columnas, "_id = ?", argumentos, null, null, null);
            boolean encontroelprimero=cursor.moveToFirst();
            // Starting at 0 makes the helper read `_id` first and then `categoria`.
            int indiceColumna=0;
            if(encontroelprimero){
                asignarDatosACategoriaProd(result,indiceColumna);
            }
            else{
                result=null;
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            result=null;
        }
        return result;
    }

    @Override
    public MasterData_CategoriaProd findCategoriaProdEnDB(MasterData_CategoriaProd o) {
        MasterData_CategoriaProd result=null;
        try {
            result = new MasterData_CategoriaProd();
            Columnas= new String[3];
            Columnas= NombresCalumnas.split(",");
            argumentos = new String[1];
            argumentos[0] = o.getCategoria();
            // Matches the exact category text; if several rows share it, only the first row
            // returned is mapped, and with no ORDER BY that row is not fixed.
            cursor = db.query(NombreTabla,  Columnas, "categoria = ? ", argumentos, null, null, null);
            boolean encontroelprimero=cursor.moveToFirst();
            int indiceColumna=0;
            if (encontroelprimero) {
                asignarDatosACategoriaProd(result, indiceColumna);
            } else {
                result = null;
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
            result=null;
        }
        return result;

    }

    @Override
    public boolean updateCategoriaProd(MasterData_CategoriaProd o) {
        // Starts true and becomes false when no row has the object's id (update returns 0) or when
        // the update throws.
        boolean result = true;
        try {
            ContentValues Valores= generarContenValue(o);

            String[] argumento = { Long.toString( o.getId_MasterData_CategoriaProd() ) };
            int numero = db.update(NombreTabla, Valores, "_id = ?", argumento);
           if(numero<=0){
               result=false;
           }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i(TAG,  "-->updateQRCode()" + ex.toString());
            result=false;
        }
        return result;
    }
    @Override
    public MasterData_CategoriaProd findCategoriaProdByRfc(String rfc) {
        // Returns null for any argument.
        return null;
    }

    @Override
    public boolean existeCategoriaProdEnBD(MasterData_CategoriaProd o) {
        boolean encontroelprimero=false;
        try {
            Columnas= new String[6];
            Columnas= NombresCalumnas.split(",");
            argumentos = new String[1];
            argumentos[0] = o.getCategoria();
            cursor = db.query(NombreTabla,  Columnas, "categoria = ? ", argumentos, null, null, null);
            // The answer is whether `moveToFirst` found a row, that is, whether at least one row
            // has exactly this category text.
            encontroelprimero=cursor.moveToFirst();
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return encontroelprimero;
    }

    @Override
    public Cursor selectCategoriaProdsRS() {
        try {

            Columnas=NombresCalumnas.split(",");

            String query = "Select "+ NombresCalumnas +" FROM "+ NombreTabla;

            cursor = db.rawQuery(query, null);

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i(TAG, "-->selectComprobantesRS()"+ex.toString());
        }
        return cursor;
    }

    @Override
    public Collection<?> selectCategoriaProdsFiltro(String Marca, String Categoria, ArrayList Supervisores) {

        List<MasterData_CategoriaProd> result=new ArrayList<MasterData_CategoriaProd>();
        List<String> argumentosQuery = new ArrayList<String>();
        Columnas=NombresCalumnas.split(",");

        String query = "Select "+ NombresCalumnas +" FROM "+ NombreTabla;
        String filtroidSupervisor = " t2.id_Supervisor IN(%s) ";
        String filtroMarca = " t1.descCmp1Marca LIKE ? ";
        String filtroCategoria= " t1.descCmp2Categoria LIKE ?";
        String AND=" AND ";
        String OR=" OR ";
        // The categories of the products that pass the filters.
        String SELECCIONAR_LOS_100_PRODUCTOS =" SELECT  DISTINCT t3._id,t3.categoria   " +
                "FROM MasterData_Producto t1 " +
                "INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto " +
                "INNER JOIN MasterData_categoriaprod t3 ON t3.categoria = t1.descCmp2Categoria " +
                "LIMIT 100";

        // Has no WHERE clause, so the conditions added later extend the ON clause of the last
        // inner join, which for inner joins filters rows the same way a WHERE would. Unlike the
        // default query, it has no LIMIT.
        String PRIMEROS_100_REGISTROS_DE_BUSQUEDA = " SELECT  DISTINCT t3._id,t3.categoria  " +
                "FROM MasterData_Producto t1 " +
                "INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto " +
                "INNER JOIN MasterData_categoriaprod t3 ON t3.categoria = t1.descCmp2Categoria " ;

        // The default branch runs only when both texts are empty and exactly three supervisors are
        // given; it binds no arguments and ignores the supervisor ids.
        if(Marca.equals("") && Categoria.equals("") && Supervisores!=null && Supervisores.size()==3){
            query=SELECCIONAR_LOS_100_PRODUCTOS;
        }
        else {
            query = PRIMEROS_100_REGISTROS_DE_BUSQUEDA;

            /** ya que todaviaa no le agregamos nada*/
            query = query+ AND;

            // With the same text, the two LIKE filters are grouped in parentheses, so the join and
            // the supervisor filter still apply to both.
            if (!Marca.equals("") && !Categoria.equals("") && Marca.trim().equals(Categoria.trim())) {
                // Example: Marca and Categoria both "leche" give "( t1.descCmp1Marca LIKE ? OR
                // t1.descCmp2Categoria LIKE ?)" with the arguments "%leche%" and "%leche%".
                filtroMarca = " (" + filtroMarca;
                filtroCategoria = filtroCategoria + ") ";
            }

            if (!Marca.equals("")){
                query = query+ filtroMarca;
                // The pattern wraps the text in `%` so it matches anywhere in the brand; Marca
                // "ab" becomes "%ab%".
                argumentosQuery.add("%" + Marca + "%");
                if(Marca.trim().equals(Categoria.trim())) {
                    // Joining with OR here pairs with the parentheses added above.
                    query = query + OR;
                }else{
                    query = query + AND;
                }
            }
            if (!Categoria.equals("")) {
                query = query+ filtroCategoria;
                argumentosQuery.add("%" + Categoria + "%");
                // The supervisor filter that follows always joins with AND.
                query = query + AND;
            }
            if (Supervisores!=null ) {
                // Supervisor values are written into the SQL text through their `toString` output
                // rather than bound; for example, the list [3, 7] builds "3,7," and the trim below
                // turns it into "3,7".
                String conacatenados = "";
                for (int i = 0; i < Supervisores.size(); i++) {
                    conacatenados += "" + Supervisores.get(i) + ",";
                }
                // The guard keeps an empty list from being cut; in that case the filter becomes
                // "IN()".
                if (conacatenados.length() > 0) {
                    conacatenados = conacatenados.substring(0, conacatenados.length()-1);
                }
                query = query + String.format(filtroidSupervisor, conacatenados);
                query=query+AND;
            }
            // Every step adds a trailing connector, so the last one is removed here. Example:
            // empty Marca and Categoria with null Supervisores leave only the base query plus
            // "AND", which is stripped, so every joined category is returned.
            query = query.trim();
            if(query.endsWith("AND")) {
                query=query.substring(0,query.length()-3);
            }else if(query.endsWith("OR")){
                query=query.substring(0,query.length()-2);
            }
        }
        // Runs even when no arguments were collected, in which case an empty array is bound.
        cursor = db.rawQuery(query, argumentosQuery.toArray(new String[0]));
        Log.i(TAG,  "Ejecutamos el siguinete query"+query);
        // `moveToFirst` returns true when the query produced at least one row.
        boolean noesta = cursor.moveToFirst();
        if (noesta){
            while (!cursor.isAfterLast()) {
                MasterData_CategoriaProd o = new MasterData_CategoriaProd();
                int indiceColumna = 0;
                // The mapping looks up columns by the names in `Columnas`, set at the start of
                // this method, so the selected columns must come back as `_id` and `categoria`.
                asignarDatosACategoriaProdAndSupervisor(o, indiceColumna);
                result.add(o);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return  result;
    }



    @Override
    public Cursor selectCategoriaProdsFiltroBuscador(String Marca, String CategoriaProd, ArrayList Supervisores) {

        List<MasterData_CategoriaProd> result=new ArrayList<MasterData_CategoriaProd>();
        Columnas=NombresCalumnas.split(",");

        // Three SELECTs over the same join match brand, category or description; UNION drops rows
        // repeated across them.
        String query="SELECT  DISTINCT t1._id AS _id ,t1.descCmp0Descripcion AS descCmp0Descripcion ,t1.descCmp1Marca AS descCmp1Marca ,t1.descCmp2Categoria AS descCmp2Categoria ,t1.descCmp3PorDefinir AS descCmp3PorDefinir ,t1.status AS status   FROM MasterData_Categoria t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto " +
                " AND " +
                " t1.descCmp1Marca LIKE ? " +
                " UNION " +
                " SELECT  DISTINCT t1._id AS _id ,t1.descCmp0Descripcion AS descCmp0Descripcion ,t1.descCmp1Marca AS descCmp1Marca ,t1.descCmp2Categoria AS descCmp2Categoria ,t1.descCmp3PorDefinir AS descCmp3PorDefinir ,t1.status AS status   FROM MasterData_Categoria t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto " +
                "  AND " +
                " t1.descCmp2Categoria LIKE ? " +
                " UNION " +
                " SELECT  DISTINCT t1._id AS _id ,t1.descCmp0Descripcion AS descCmp0Descripcion ,t1.descCmp1Marca AS descCmp1Marca ,t1.descCmp2Categoria AS descCmp2Categoria ,t1.descCmp3PorDefinir AS descCmp3PorDefinir ,t1.status AS status   FROM MasterData_Categoria t1 INNER JOIN Table_Producto_Supervisor t2 ON t1._id = t2.id_Producto " +
                "  AND " +
                " t1.descCmp0Descripcion LIKE ? ";

        // All three placeholders bind the same pattern built from Marca; for example, "sol" gives
        // "%sol%" three times.
        String patron = "%" + Marca + "%";
        String[] argumentosQuery = { patron, patron, patron };

        cursor = db.rawQuery(query, argumentosQuery);
        Log.i(TAG,  "Ejecutamos el siguinete query"+query);
        // The cursor is returned open, and the caller must close it.
        return  cursor;
    }

    @Override
    public Collection<?> selectCategoriaProdsTO() {
        List<MasterData_CategoriaProd> result=new ArrayList<MasterData_CategoriaProd>();
        Columnas=NombresCalumnas.split(",");

        // With no selection, every row of the table is read; an empty table yields an empty list.
        cursor = db.query(NombreTabla,  Columnas, null, null, null, null, null);
        boolean found = cursor.moveToFirst();
        if (found){
            while(!cursor.isAfterLast()){
                MasterData_CategoriaProd o = new MasterData_CategoriaProd();
                int indiceColumna=0;
                asignarDatosACategoriaProd(o, indiceColumna);
                result.add(o);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return  result;
    }

    /**
     * Deletes by a plain int id, widened to long, using the same true/false rule as
     * `deleteCategoriaProd`.
     */
    public boolean deleteQRCodeByID(int id_MasterDataQRCode){
        boolean result = false;
        try {
            long id=id_MasterDataQRCode;
            String[] argumentos_Where={Long.toString(id)};
            int columnaseliminadas = db.delete(NombreTabla, "_id = ?", argumentos_Where);
            result=(columnaseliminadas == 0) ?  false :  columnaseliminadas > 0;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Builds the same query as `selectCategoriaProdsRS`, and the caller must close the returned
     * cursor in the same way.
     */
    public Cursor selectQRCodesRS() {
        try {
            Columnas=NombresCalumnas.split(",");
            String query = "Select " + NombresCalumnas + " FROM "+ NombreTabla;
            cursor = db.rawQuery(query, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i(TAG, "-->selectQRCodesRS()"+ex.toString());
        }
        return cursor;
    }


    /**
     * Reads the current row of the shared cursor. `indiceColumna` is the starting position in
     * `Columnas`, and it is incremented only locally; callers pass 0, so the id is read first and
     * then the category.
     */
    private void asignarDatosACategoriaProdAndSupervisor(MasterData_CategoriaProd o, int indiceColumna) {
        int index = cursor.getColumnIndex(Columnas[indiceColumna++]);
        o.setId_MasterData_CategoriaProd(cursor.getLong(index));
        index = cursor.getColumnIndex(Columnas[indiceColumna++]);
        o.setCategoria(cursor.getString(index));
    }

    /**
     * Same mapping as the helper above. It depends on the cursor being positioned on a row and on
     * `Columnas` holding the names from `NombresCalumnas`.
     */
    private void asignarDatosACategoriaProd(MasterData_CategoriaProd o, int indiceColumna) {
        int index = cursor.getColumnIndex(Columnas[indiceColumna++]);
        o.setId_MasterData_CategoriaProd(cursor.getLong(index));
        index = cursor.getColumnIndex(Columnas[indiceColumna++]);
        o.setCategoria(cursor.getString(index));
    }
}
