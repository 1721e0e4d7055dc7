/*
 * Declares the storage operations for MasterData_Marca entities: insert, delete, update, an
 * existence check, and lookups by id, by a String and by filter. The filter takes two Strings plus
 * an untyped ArrayList and comes in two forms: selectMarcasFiltro returns a Collection, while
 * selectMarcasFiltroBuscador returns a Cursor.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.MasterData_Marca;

import java.util.ArrayList;
import java.util.Collection;

public interface InterfaceMDMarcaDAO {

    /** CrearS **/
    long insertMarca(MasterData_Marca marcaEntidad);

    /** Borrar **/
    boolean deleteMarca(MasterData_Marca marcaEntidad);
    boolean existeMarcaEnBD(MasterData_Marca marcaEntidad);
    MasterData_Marca findMarcaEnDB(MasterData_Marca enti);

    /** Actualizar **/
    boolean updateMarca(MasterData_Marca marcaEntidad);

    /** Recuperar **/
    MasterData_Marca findMarca(long idMarca);
    MasterData_Marca findMarcaByRfc(String rfc);
    Collection<?> selectMarcasFiltro(String Marca, String Categoria, ArrayList<?> Supervisores);
    Collection<?> selectMarcasTO();
    Cursor selectMarcasFiltroBuscador(String Marca, String Categoria, ArrayList<?> Supervisores);

    Cursor selectMarcasRS();
}
