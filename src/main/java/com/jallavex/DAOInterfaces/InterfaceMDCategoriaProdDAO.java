/*
 * Declares the storage contract for MasterData_CategoriaProd records: insert, delete, update, an
 * existence check and several lookups. Results come back in three shapes: a single entity, an
 * untyped Collection, or an Android Cursor, so callers must know which form each method returns.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.MasterData_CategoriaProd;

import java.util.ArrayList;
import java.util.Collection;

public interface InterfaceMDCategoriaProdDAO {

    /** CrearS **/
    long insertCategoriaProd(MasterData_CategoriaProd categoriaEntidad);

    /** Borrar **/
    boolean deleteCategoriaProd(MasterData_CategoriaProd categoriaEntidad);
    boolean existeCategoriaProdEnBD(MasterData_CategoriaProd categoriaEntidad);
    MasterData_CategoriaProd findCategoriaProdEnDB(MasterData_CategoriaProd enti);

    /** Actualizar **/
    boolean updateCategoriaProd(MasterData_CategoriaProd categoriaEntidad);

    /** Recuperar **/
    MasterData_CategoriaProd findCategoriaProd(long idCategoria);
    MasterData_CategoriaProd findCategoriaProdByRfc(String rfc);
    Collection<?> selectCategoriaProdsFiltro(String Marca, String Categoria, ArrayList<?> Supervisores);
    Collection<?> selectCategoriaProdsTO();
    /**
     * A returned Cursor keeps database resources open until it is closed, and closing it is the
     * caller's job.
     */
    Cursor selectCategoriaProdsFiltroBuscador(String Marca, String CategoriaProd, ArrayList<?> Supervisores);

    Cursor selectCategoriaProdsRS();
}
