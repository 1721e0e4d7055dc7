/*
 * Holds one MasterData_Zona row in memory: a long id and a zona String, with the table name
 * exposed through the static getTableName.
 */
package com.jallavex.DAOTablas;

public class MasterData_Zona {

    private static final String TABLE_NAME = "MasterData_Zona";

    private long id_MasterData_Zona;
    private String zona;

    /**
     * Starts with id -1 and an empty zona; the setters accept any value without checks.
     */
    public MasterData_Zona(){
        this.setId_MasterData_Zona(-1);
        this.zona = "";
    }

    public long getId_MasterData_Zona() {
        return id_MasterData_Zona;
    }

    public void setId_MasterData_Zona(long id_MasterData_Zona) {
        this.id_MasterData_Zona = id_MasterData_Zona;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public static String getTableName(){ return TABLE_NAME; }
}
