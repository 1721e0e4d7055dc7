/*
 * Holds an in-memory product catalogue, with category and brand lists, and moves it to and from
 * SQLite. ParserJsonProductos fills the full list through addProducto. popularBaseDeDatos then
 * writes each product through DAOs from SQliteDAOFactory, inserting products and supervisor names
 * only when absent and linking each pair in an association table. filtrarBaseDeDatos asks
 * ComandControllerProducto for a filtered list and stores it as either the full or the filtered
 * list, and getProductos(boolean) chooses which one to return.
 */
package com.jallavex.koshermexico.pojos;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jallavex.DAOFActory.DAOFactory;
import com.jallavex.DAOFActory.SQliteDAOFactory;
import com.jallavex.DAOTablas.MasterData_Producto;
import com.jallavex.DAOTablas.MasterData_Supervisor;
import com.jallavex.DAOTablas.Table_Producto_Supervisor;
import com.jallavex.controller.ComandControllerProducto;
import com.jallavex.dao.MasterData_ProductoDAO;
import com.jallavex.dao.MasterData_SupervisorDAO;
import com.jallavex.dao.Table_Producto_SupervisorDAO;

import java.util.ArrayList;

public class DBProductos {

    private static final String TAG = DBProductos.class.getSimpleName();

    private Context contexto;

    /**
     * Full product list: filled by addProducto, replaced by setProductos or by an unfiltered
     * refresh in filtrarBaseDeDatos, and the only list popularBaseDeDatos writes to the database.
     */
    private ArrayList<Producto> listaProductosALL = new ArrayList<Producto>();
    /**
     * Result of the last filtered query, returned by getProductos(false) and never written to the
     * database.
     */
    private ArrayList<Producto> listaProductosFILTRADO = new ArrayList<Producto>();

    /**
     * Only stored and handed back here; ParserJsonProductos sets both with a header entry,
     * "Categorias" or "Marcas", as element zero.
     */
    private ArrayList<String> categorias = new ArrayList<String>();
    private ArrayList<String> marcas = new ArrayList<String>();


    public DBProductos(Context contexto){
        this.contexto = contexto;
    }

    public void popularBaseDeDatos(){

        try {
            Log.i(TAG,"Empezamos a popular la base de datos");

            SQliteDAOFactory.createBaseDatosOrOpenConnection(contexto);
            //Obtener el DAO correspondiente
            DAOFactory factoryMercuryCBB = SQliteDAOFactory.getDAOFactory(DAOFactory.SQLITE);


            //Insertar todos los productos en la BD
            int contador = 0;
            for (Producto producto : listaProductosALL) {
                //Primeramente insertar el PRODUCTO si es que no existe.
                MasterData_ProductoDAO masterDataReceptorDao =
                        factoryMercuryCBB.getMasterData_ProductoDAO();

                MasterData_Producto masterDataProducto =
                        new MasterData_Producto();
                masterDataProducto.setDescCmp0Descripcion(producto.getDescCmp0Descripcion());
                masterDataProducto.setDescCmp1Marca(producto.getDescCmp1Marca());
                masterDataProducto.setDescCmp2Categoria(producto.getDescCmp2Categoria());
                masterDataProducto.setDescCmp3PorDefinir(producto.getDescCmp3PorDefinir());
                masterDataProducto.setStatus(true);

                long id_producto;
                // An existing product reuses its stored id, so running the load twice does not
                // duplicate product rows.
                if (!masterDataReceptorDao.existeProductoEnBD(masterDataProducto)) {
                    id_producto = masterDataReceptorDao.insertProducto(masterDataProducto);
                }else{
                    id_producto = masterDataReceptorDao.findProductoEnDB(masterDataProducto).getId_MasterData_Producto();
                }

                //Recorremos todos los supervisores del producto

                for (String supervisor : producto.getArraylistSupervisores()) {
                    //primeramente insertar los supervisores
                    MasterData_SupervisorDAO masterDataSupervisorDao =
                            factoryMercuryCBB.getMasterData_SupervisorDAO();
                    MasterData_Supervisor masterDataSupervisor =
                            new MasterData_Supervisor();
                    masterDataSupervisor.setNombre(supervisor);
                    long id_supervisor;
                    // Supervisors are matched by name alone, so one name listed under many
                    // products maps to a single shared supervisor row.
                    if(!masterDataSupervisorDao.existeSupervisorByNombre(masterDataSupervisor.getNombre())){
                        id_supervisor = masterDataSupervisorDao.insertSupervisor(masterDataSupervisor);
                    }else{
                        MasterData_Supervisor supervisorTemporal = masterDataSupervisorDao.
                                findSupervisorByNombre(masterDataSupervisor.getNombre());
                        id_supervisor = supervisorTemporal.getId_MasterData_Supervisor();
                    }

                    // The link is skipped only when both ids are -1L; in every other case the pair
                    // goes on to the association table.
                    if(id_producto == -1L && id_supervisor == -1L){
                        //No se hace nada con este supervisor
                    }else{
                        //insertar los Productos-Supervisores en la tabla que los asocia.
                        Table_Producto_SupervisorDAO table_Producto_SupervisorDAO =
                                factoryMercuryCBB.getTable_Producto_SupervisorDAO();
                        Table_Producto_Supervisor producto_supervisor =
                                new Table_Producto_Supervisor();
                        producto_supervisor.setId_MasterData_Producto(id_producto);
                        producto_supervisor.setId_MasterData_Supervisor(id_supervisor);

                        // Checking first keeps one row per product-supervisor pair even if the
                        // same product appears twice in the list.
                        if(!table_Producto_SupervisorDAO.existeSupervisor(producto_supervisor)) {
                            table_Producto_SupervisorDAO.insertProducto_Supervisor(producto_supervisor);
                        }
                    }
                }

                contador ++;
                // Progress is logged every 100 products, e.g. after the 100th and the 200th, never
                // for the remainder.
                if(contador % 100 == 0){
                    Log.i(TAG,"LLevamos un total de "+ contador +"productos en la base de datos");
                }
            }

        }catch(Exception e)
        {
            // Any exception stops the whole loop; rows already inserted stay, and the caller is
            // not told because the error is only logged.
            Log.e(TAG,"Excepcion--> "+ e.toString());
        }
    }

    public void filtrarBaseDeDatos(String Marca,String Categoria,ArrayList Supervisores,boolean actulizarCache){

        // Empty brand and category with exactly three supervisors counts as the unfiltered case:
        // the result replaces the full list only when actulizarCache is true, and with false
        // nothing changes. Every other combination stores the result as the filtered list. A null
        // Marca or Categoria throws here.
        if(Marca.equals("")  && Categoria.equals("") && Supervisores!= null && Supervisores.size() == 3 ){
            if(actulizarCache) {
                ArrayList<Producto> listaProductosBD = (ArrayList<Producto>) ComandControllerProducto.getInstanceComandController(contexto).filtrarProductos(Marca,Categoria,Supervisores);
                this.listaProductosALL = listaProductosBD;
            }
            //No Regresamos nada
        }else {
            //TEnemos que guardar todo en la BD FILTRADA
            ArrayList<Producto> listaProductosBD = (ArrayList<Producto>) ComandControllerProducto.getInstanceComandController(contexto).filtrarProductos(Marca,Categoria,Supervisores);
            this.listaProductosFILTRADO = listaProductosBD;
        }
    }

    /**
     * Same filters, but the controller's Cursor is returned directly; actulizarCache is unused, no
     * list changes, and the caller must close the cursor.
     */
    public Cursor filtrarBaseDeDatosBuscador(String Marca,String Categoria,ArrayList Supervisores,boolean actulizarCache) {
        Cursor cursor = ComandControllerProducto.getInstanceComandController(contexto).filtrarProductosBuscador(Marca, Categoria, Supervisores);
        return cursor;
    }

    //Getter y Setters
    //region Get3Set3
    public void addProducto(Producto producto){
        listaProductosALL.add(producto);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter this object's state.
     */
    public ArrayList<Producto> getProductos(boolean regresarTodos) {
        if(regresarTodos){ return listaProductosALL; }
        else {return listaProductosFILTRADO;}
    }

    /**
     * Stores the reference rather than a copy, so later addProducto calls append to the caller's
     * list.
     */
    public void setProductos(ArrayList<Producto> productos) {
        this.listaProductosALL = productos;
    }


    public ArrayList<String> getCategorias() {
        return categorias;
    }

    public void setCategorias(ArrayList<String> categorias) {
        this.categorias = categorias;
    }

    public ArrayList<String> getMarcas() {
        return marcas;
    }

    public void setMarcas(ArrayList<String> marcas) {
        this.marcas = marcas;
    }
    //endregion

}
