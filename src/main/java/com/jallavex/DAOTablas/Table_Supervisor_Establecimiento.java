/*
 * Holds one row of Table_Supervisor_Establecimiento: an id_MasterData_Supervisor and an
 * id_MasterData_Establecimiento, both long, with the table name exposed statically.
 */
package com.jallavex.DAOTablas;

public class Table_Supervisor_Establecimiento {

    private static final String TABLE_NAME = "Table_Supervisor_Establecimiento";

    private long id_MasterData_Supervisor;
    private long id_MasterData_Establecimiento;

    /**
     * Sets both ids to -1, one through its setter and one by direct assignment. The result is the
     * same either way, because the setter only stores its argument.
     */
    public Table_Supervisor_Establecimiento() {
        this.setId_MasterData_Supervisor(-1);
        this.id_MasterData_Establecimiento = -1;
    }

    public long getId_MasterData_Supervisor() {
        return id_MasterData_Supervisor;
    }

    public void setId_MasterData_Supervisor(long id_MasterData_Supervisor) {
        this.id_MasterData_Supervisor = id_MasterData_Supervisor;
    }

    public long getId_MasterData_Establecimiento() {
        return id_MasterData_Establecimiento;
    }

    public void setId_MasterData_Establecimiento(long id_MasterData_Establecimiento) {
        this.id_MasterData_Establecimiento = id_MasterData_Establecimiento;
    }

    public static String getTableName(){ return TABLE_NAME; }
}
