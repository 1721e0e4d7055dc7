/*
 * Declares the storage operations for MasterData_Establecimiento entities. Other interfaces here
 * return a Collection from their Filtro query, but selectEstablecimientosFiltro returns a Cursor,
 * and there is no separate Buscador variant. Callers therefore iterate the cursor and close it
 * themselves.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.MasterData_Establecimiento;

import java.util.ArrayList;
import java.util.Collection;

public interface InterfaceMDEstablecimientoDAO {

    /** CrearS **/
    long insertEstablecimiento(MasterData_Establecimiento establecimientoEntidad);

    /** Borrar **/
    boolean deleteEstablecimiento(MasterData_Establecimiento establecimientoEntidad);
    boolean existeEstablecimientoEnBD(MasterData_Establecimiento establecimientoEntidad);
    MasterData_Establecimiento findEstablecimientoEnDB(MasterData_Establecimiento enti);

    /** Actualizar **/
    boolean updateEstablecimiento(MasterData_Establecimiento establecimientoEntidad);

    /** Recuperar **/
    MasterData_Establecimiento findEstablecimiento(long idEstablecimiento);
    MasterData_Establecimiento findEstablecimientoByRfc(String rfc);
    Cursor selectEstablecimientosFiltro(String idZona, String idCategoria, ArrayList<?> Supervisores);
    Collection<?> selectEstablecimientosTO();
    Cursor selectEstablecimientosRS();
}
