/*
 * Declares the storage operations for MasterData_Producto entities, whose description setters
 * strip accents before storing. Lookups take an id, a String, or the filter triple of two Strings
 * and an untyped ArrayList. The filter is offered both as a Collection and as a Cursor, and single
 * lookups return one entity.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.MasterData_Producto;

import java.util.ArrayList;
import java.util.Collection;

public interface InterfaceMDProductoDAO {

    /** CrearS **/
    long insertProducto(MasterData_Producto productoEntidad);

    /** Borrar **/
    boolean deleteProducto(MasterData_Producto productoEntidad);
    boolean existeProductoEnBD(MasterData_Producto productoEntidad);
    MasterData_Producto findProductoEnDB(MasterData_Producto enti);

    /** Actualizar **/
    boolean updateProducto(MasterData_Producto productoEntidad);

    /** Recuperar **/
    MasterData_Producto findProducto(long idPoducto);
    MasterData_Producto findProductoByRfc(String rfc);
    Collection<?> selectProductosFiltro(String Marca, String Categoria, ArrayList<?> Supervisores);
    Collection<?> selectProductosTO();
    Cursor selectProductosFiltroBuscador(String Marca, String Categoria, ArrayList<?> Supervisores);

    Cursor selectProductosRS();
}
