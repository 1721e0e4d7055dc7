/*
 * Holds one row of Table_Categoria_Establecimiento: a pair of long ids, id_MasterData_Categoria
 * and id_MasterData_Establecimiento, each starting at -1 through its field initializer. The
 * setters store any value without checks, and getTableName gives the table name without needing an
 * instance.
 */
package com.jallavex.DAOTablas;

public class Table_Categoria_Establecimiento {

    private static final String TABLE_NAME = "Table_Categoria_Establecimiento";

    private long id_MasterData_Categoria = -1;
    private long id_MasterData_Establecimiento = -1;

    public Table_Categoria_Establecimiento() {
    }

    public long getId_MasterData_Categoria() {
        return id_MasterData_Categoria;
    }

    public void setId_MasterData_Categoria(long id_MasterData_Categoria) {
        this.id_MasterData_Categoria = id_MasterData_Categoria;
    }

    public long getId_MasterData_Establecimiento() {
        return id_MasterData_Establecimiento;
    }

    public void setId_MasterData_Establecimiento(long id_MasterData_Establecimiento) {
        this.id_MasterData_Establecimiento = id_MasterData_Establecimiento;
    }

    public static String getTableName(){ return TABLE_NAME; }
}
