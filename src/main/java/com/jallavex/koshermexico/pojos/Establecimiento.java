package com.jallavex.koshermexico.pojos;

import com.jallavex.DAOTablas.MasterData_Establecimiento;

/**
 * One establishment as the screens use it. It carries the same fields as the table row, which
 * ComandControllerEstablecimiento copies from and back into the DAO's MasterData_Establecimiento.
 */
public class Establecimiento extends MasterData_Establecimiento {
}
