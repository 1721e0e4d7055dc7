/*
 * Abstract factory that hands out one data-access object per table. getDAOFactory turns one of the
 * three int constants into a concrete factory, and callers then get each DAO through the abstract
 * getters, so code written against this type does not depend on the storage engine.
 */
package com.jallavex.DAOFActory;

import com.jallavex.dao.MasterData_CategoriaDAO;
import com.jallavex.dao.MasterData_CategoriaProdDAO;
import com.jallavex.dao.MasterData_EstablecimientoDAO;
import com.jallavex.dao.MasterData_MarcaDAO;
import com.jallavex.dao.MasterData_ProductoDAO;
import com.jallavex.dao.MasterData_SupervisorDAO;
import com.jallavex.dao.MasterData_ZonaDAO;
import com.jallavex.dao.Table_Categoria_EstablecimientoDAO;
import com.jallavex.dao.Table_Producto_SupervisorDAO;
import com.jallavex.dao.Table_Supervisor_EstablecimientoDAO;

public  abstract  class DAOFactory {
    public static final int CLOUDSCAPE = 1;
    public static final int ORACLE = 2;
    public static final int SQLITE = 3;


    /**
     * Only SQLITE yields an object. CLOUDSCAPE, ORACLE and any other value return null, so a
     * caller that passes anything but 3 gets null back and must handle it.
     */
    public static DAOFactory getDAOFactory(int whichFactory) {

        switch (whichFactory){
            case CLOUDSCAPE:
                return null;
            case ORACLE:
                return null;
            case SQLITE:
                return new SQliteDAOFactory();
            default: return null;
        }
    }

    public abstract  MasterData_ProductoDAO getMasterData_ProductoDAO();
    public abstract MasterData_SupervisorDAO getMasterData_SupervisorDAO();
    public abstract Table_Producto_SupervisorDAO getTable_Producto_SupervisorDAO();
    public abstract  MasterData_CategoriaDAO getMasterData_CategoriaDAO();
    public abstract MasterData_EstablecimientoDAO getMasterData_EstablecimientoDAO();
    public abstract Table_Categoria_EstablecimientoDAO getTable_Categoria_EstablecimientoDAO();
    public abstract Table_Supervisor_EstablecimientoDAO getTable_Supervisor_EstablecimientoDAO();
    public abstract MasterData_ZonaDAO getMasterData_ZonaDAO();
    public abstract MasterData_CategoriaProdDAO getMasterData_CategoriaProdDAO();
    public abstract MasterData_MarcaDAO getMasterData_MarcaDAO();

}
