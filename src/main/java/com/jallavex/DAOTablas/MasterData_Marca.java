/*
 * Holds one MasterData_Marca row in memory: a long id and a marca String, with the table name
 * returned by the static getTableName.
 */
package com.jallavex.DAOTablas;

public class MasterData_Marca {

    private static final String TABLE_NAME = "MasterData_Marca";

    /**
     * Starts at -1 from this initializer, since the constructor only sets marca to an empty
     * String.
     */
    private long id_MasterData_Marca = -1;
    private String marca;

    public MasterData_Marca() {
        this.setMarca("");
    }

    public long getId_MasterData_Marca() {
        return id_MasterData_Marca;
    }

    public void setId_MasterData_Marca(long id_MasterData_Marca) {
        this.id_MasterData_Marca = id_MasterData_Marca;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public static String getTableName(){ return TABLE_NAME; }
}
