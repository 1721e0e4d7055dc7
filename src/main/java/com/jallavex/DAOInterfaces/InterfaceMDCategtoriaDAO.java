/*
 * Declares the storage operations for MasterData_Categoria entities: insert, delete, update, an
 * existence check, and lookups by id and by a String in two forms, one with LIKE in its name.
 * Filtered queries take two Strings and an untyped ArrayList and return either a Collection or a
 * Cursor.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.MasterData_Categoria;

import java.util.ArrayList;
import java.util.Collection;

public interface InterfaceMDCategtoriaDAO {

    /** CrearS **/
    long insertCategoria(MasterData_Categoria categoriaEntidad);

    /** Borrar **/
    boolean deleteCategoria(MasterData_Categoria categoriaEntidad);
    boolean existeCategoriaEnBD(MasterData_Categoria categoriaEntidad);
    MasterData_Categoria findCategoriaEnDB(MasterData_Categoria enti);

    /** Actualizar **/
    boolean updateCategoria(MasterData_Categoria categoriaEntidad);

    /** Recuperar **/
    MasterData_Categoria findCategoria(long idCategoria);
    MasterData_Categoria findCategoriaByNombre(String rfc);
    MasterData_Categoria findCategoriaByNombreLIKE(String rfc);
    Collection<?> selectCategoriasFiltro(String Marca, String Categoria, ArrayList<?> Supervisores);
    Collection<?> selectCategoriasTO();
    Cursor selectCategoriasFiltroBuscador(String Marca, String Categoria, ArrayList<?> Supervisores);

    Cursor selectCategoriasRS();
}
