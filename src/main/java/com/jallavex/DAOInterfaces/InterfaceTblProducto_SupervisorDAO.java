/*
 * Declares the storage operations for Table_Producto_Supervisor rows, each joining one
 * id_MasterData_Producto with one id_MasterData_Supervisor. findProducto_Supervisor takes two long
 * ids. findSupervisoresByIdProducto returns Strings, the same element type as the supervisor list
 * in MasterData_Producto.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.Table_Producto_Supervisor;

import java.util.ArrayList;
import java.util.Collection;

public interface InterfaceTblProducto_SupervisorDAO {

    /** CrearS **/
    long insertProducto_Supervisor(Table_Producto_Supervisor superEnti);

    /** Borrar **/
    boolean deleteProducto_Supervisor(Table_Producto_Supervisor superEnti);
    boolean existeSupervisor(Table_Producto_Supervisor superEnti);

    /** Actualizar **/
    boolean updateSupervisor(Table_Producto_Supervisor superEnti);

    /** Recuperar **/
    Table_Producto_Supervisor findProducto_Supervisor(long idProdSuper, long idSuper);
    Collection<?> selectTable_Producto_SupervisorsTO();
    ArrayList<String> findSupervisoresByIdProducto(long idProduto);

    Cursor selectSupervisorsRS();
}
