/*
 * Holds one MasterData_Categoria row in memory: a long id and a name String, with the table name
 * kept as a static constant.
 */
package com.jallavex.DAOTablas;

public class MasterData_Categoria {

    private static final String TABLE_NAME = "MasterData_Categoria";

    private long id_MasterData_Categoria;
    private String nombre;

    /**
     * A new instance starts with id -1 and an empty name, so getNombre returns null only if a
     * caller has passed null to setNombre.
     */
    public MasterData_Categoria(){
        this.setId_MasterData_Categoria(-1);
        this.nombre = "";
    }

    public long getId_MasterData_Categoria() {
        return id_MasterData_Categoria;
    }

    public void setId_MasterData_Categoria(long id_MasterData_Categoria) {
        this.id_MasterData_Categoria = id_MasterData_Categoria;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public static String getTableName(){ return TABLE_NAME; }
}
