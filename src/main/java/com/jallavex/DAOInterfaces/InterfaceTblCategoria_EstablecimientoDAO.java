/*
 * Declares the storage operations for Table_Categoria_Establecimiento rows, each pairing an
 * id_MasterData_Categoria with an id_MasterData_Establecimiento. findCategoria_Establecimiento
 * needs two long ids to identify a row. findSupervisoresByIdProducto returns plain Strings in an
 * ArrayList rather than entities.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.Table_Categoria_Establecimiento;

import java.util.ArrayList;
import java.util.Collection;

public interface InterfaceTblCategoria_EstablecimientoDAO {

    /** CrearS **/
    long insertCategoria_Establecimiento(Table_Categoria_Establecimiento superEnti);

    /** Borrar **/
    boolean deleteCategoria_Establecimiento(Table_Categoria_Establecimiento superEnti);
    boolean existeSupervisor(Table_Categoria_Establecimiento superEnti);

    /** Actualizar **/
    boolean updateSupervisor(Table_Categoria_Establecimiento superEnti);

    /** Recuperar **/
    Table_Categoria_Establecimiento findCategoria_Establecimiento(long idProdSuper, long idSuper);
    Collection<?> selectTable_Categoria_EstablecimientosTO();
    ArrayList<String> findSupervisoresByIdProducto(long idProduto);

    Cursor selectSupervisorsRS();
}
