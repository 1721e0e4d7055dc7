/*
 * Declares the storage operations for Table_Supervisor_Establecimiento rows, each joining one
 * id_MasterData_Supervisor with one id_MasterData_Establecimiento. findSupervisor_Establecimiento
 * takes parameters named idSuper and idEstablecimiento, in that order.
 * findSupervisoresByIdEstablecimineto returns its matches as Strings in an ArrayList.
 */
package com.jallavex.DAOInterfaces;

import android.database.Cursor;

import com.jallavex.DAOTablas.Table_Supervisor_Establecimiento;

import java.util.ArrayList;
import java.util.Collection;

public interface InterfaceTblSupervisor_EstablecimientoDAO {

    /** CrearS **/
    long insertSupervisor_Establecimiento(Table_Supervisor_Establecimiento superEnti);

    /** Borrar **/
    boolean deleteSupervisor_Establecimiento(Table_Supervisor_Establecimiento superEnti);
    boolean existeSupervisor(Table_Supervisor_Establecimiento superEnti);

    /** Actualizar **/
    boolean updateSupervisor(Table_Supervisor_Establecimiento superEnti);

    /** Recuperar **/
    Table_Supervisor_Establecimiento findSupervisor_Establecimiento(long idSuper, long idEstablecimiento);
    Collection<?> selectTable_Supervisor_EstablecimientosTO();
    ArrayList<String> findSupervisoresByIdEstablecimineto(long idEstablecimiento);

    Cursor selectSupervisorsRS();
}
