/*
 * Declares the storage operations for MasterData_Zona entities, including two String lookups, one
 * with LIKE in its name, and filtered queries returned as a Collection or a Cursor. Both String
 * lookups return a single MasterData_Zona, so a String matching several rows can yield at most one
 * of them.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.MasterData_Zona;

import java.util.ArrayList;
import java.util.Collection;

public interface InterfaceMDZonaDAO {

    /** CrearS **/
    long insertZona(MasterData_Zona zonaEntidad);

    /** Borrar **/
    boolean deleteZona(MasterData_Zona zonaEntidad);
    boolean existeZonaEnBD(MasterData_Zona zonaEntidad);
    MasterData_Zona findZonaEnDB(MasterData_Zona enti);

    /** Actualizar **/
    boolean updateZona(MasterData_Zona zonaEntidad);

    /** Recuperar **/
    MasterData_Zona findZona(long idZona);
    MasterData_Zona findZonaByNombre(String rfc);
    MasterData_Zona findZonaByNombreLIKE(String rfc);
    Collection<?> selectZonasFiltro(String Marca, String Categoria, ArrayList<?> Supervisores);
    Collection<?> selectZonasTO();
    Cursor selectZonasFiltroBuscador(String Marca, String Categoria, ArrayList<?> Supervisores);

    Cursor selectZonasRS();
}
