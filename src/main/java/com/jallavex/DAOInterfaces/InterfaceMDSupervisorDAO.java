/*
 * Declares the storage operations for MasterData_Supervisor entities. It has no filtered queries.
 * Its existence check and its name lookup take a plain String rather than an entity, which matches
 * the single nombre field the entity carries besides its id.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.MasterData_Supervisor;

import java.util.Collection;

public interface InterfaceMDSupervisorDAO {

    /** CrearS **/
    long insertSupervisor(MasterData_Supervisor supervisorEntidad);

    /** Borrar **/
    boolean deleteSupervisor(MasterData_Supervisor supervisorEntidad);
    boolean existeSupervisorByNombre(String nombre);

    /** Actualizar **/
    boolean updateSupervisor(MasterData_Supervisor supervisorEntidad);

    /** Recuperar **/
    MasterData_Supervisor findSupervisor(long idSupervisor);
    MasterData_Supervisor findSupervisorByNombre(String nombre);

    Collection<?> selectSupervisorsTO();

    Cursor selectSupervisorsRS();
}
