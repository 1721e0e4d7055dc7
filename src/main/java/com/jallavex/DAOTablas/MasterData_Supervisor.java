/*
 * Holds one MasterData_Supervisor row in memory: a long id starting at -1 and a nombre starting as
 * an empty String. Both defaults come from field initializers, so the empty constructor adds
 * nothing.
 */
package com.jallavex.DAOTablas;

public class MasterData_Supervisor {

    private static final String TABLE_NAME = "MasterData_Supervisor";

    private long id_MasterData_Supervisor = -1;
    private String nombre = "";

    public MasterData_Supervisor() {
    }

    public long getId_MasterData_Supervisor() {
        return id_MasterData_Supervisor;
    }

    public void setId_MasterData_Supervisor(long id_MasterData_Supervisor) {
        this.id_MasterData_Supervisor = id_MasterData_Supervisor;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public static String getTableName(){ return TABLE_NAME; }
}
